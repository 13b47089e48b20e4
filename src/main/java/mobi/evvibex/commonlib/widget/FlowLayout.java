/*
 * Lays its children out left to right in rows, starting a new row when the next child would not
 * fit in the width left by the padding. setHorizontalSpacing and setVerticalSpacing give the gaps
 * in pixels between children of a row and between rows. Children with margin layout params also
 * keep their margins. Gone children take no place. With a wrap_content width the layout is as
 * wide as its widest row, and its height is the sum of the row heights.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Both onMeasure and onLayout walk the visible children in order and apply the same row-breaking
 * test, so the rows that set the measured height are the rows that get placed. Each child's width
 * and height include its margins, and spacing falls only between neighbours, never before the
 * first child or after the last. The layout-params overrides give children margin params, whether
 * they come from XML, from the default or from converted params.
 */
public class FlowLayout extends ViewGroup {

	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Gap in pixels between two children of the same row. */
	public void setHorizontalSpacing(int pixelSize) {
		horizontalSpacing = pixelSize;
		requestLayout();
	}

	/** Gap in pixels between two rows. */
	public void setVerticalSpacing(int pixelSize) {
		verticalSpacing = pixelSize;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int paddingH = getPaddingLeft() + getPaddingRight();
		int paddingV = getPaddingTop() + getPaddingBottom();
		// An UNSPECIFIED width leaves no limit, so every child stays on one row. Otherwise the
		// limit is the given size minus the horizontal padding.
		int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;

		int lineWidth = 0;
		int lineHeight = 0;
		int maxLineWidth = 0;
		int totalHeight = 0;
		boolean lineEmpty = true;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (child.getLayoutParams() instanceof MarginLayoutParams) {
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			} else {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
			int childWidth = child.getMeasuredWidth() + horizontalMargins(child);
			int childHeight = child.getMeasuredHeight() + verticalMargins(child);
			// A row that already holds a child breaks before a child that would overflow. For
			// example, with available 100, spacing 8 and row width 60, a 40-wide child gives 60 +
			// 8 + 40 = 108 > 100, so it starts the next row. A child wider than available still
			// takes a row of its own, because an empty row never breaks.
			if (!lineEmpty && lineWidth + horizontalSpacing + childWidth > available) {
				maxLineWidth = Math.max(maxLineWidth, lineWidth);
				// The row gap is added only here, when another row follows, so the total height
				// has no trailing gap.
				totalHeight += lineHeight + verticalSpacing;
				lineWidth = 0;
				lineHeight = 0;
				lineEmpty = true;
			}
			lineWidth += (lineEmpty ? 0 : horizontalSpacing) + childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
			lineEmpty = false;
		}
		// This closes the last row. With no visible children both sums stay 0, and the height is
		// just the padding, or the suggested minimum if that is larger.
		if (!lineEmpty) {
			maxLineWidth = Math.max(maxLineWidth, lineWidth);
			totalHeight += lineHeight;
		}

		// An EXACTLY width wins. Otherwise the width is the widest row plus padding, capped at the
		// AT_MOST size.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxLineWidth + paddingH;
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(totalHeight + paddingV, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		// This is the content right edge in the view's own coordinates. It must give the same
		// limit as available in onMeasure, or children would wrap differently from how they were
		// measured.
		int right = r - l - getPaddingRight();
		int x = left;
		int y = getPaddingTop();
		int lineHeight = 0;
		boolean lineEmpty = true;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth() + horizontalMargins(child);
			int childHeight = child.getMeasuredHeight() + verticalMargins(child);
			if (!lineEmpty && x + horizontalSpacing + childWidth > right) {
				x = left;
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
				lineEmpty = true;
			}
			if (!lineEmpty) {
				x += horizontalSpacing;
			}
			int childLeft = x;
			int childTop = y;
			// Only the left and top margins shift the child. The right and bottom margins take
			// effect through childWidth and childHeight, which advance x and the row height.
			if (child.getLayoutParams() instanceof MarginLayoutParams) {
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				childLeft += lp.leftMargin;
				childTop += lp.topMargin;
			}
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			x += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
			lineEmpty = false;
		}
	}

	private static int horizontalMargins(View child) {
		if (child.getLayoutParams() instanceof MarginLayoutParams) {
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			return lp.leftMargin + lp.rightMargin;
		}
		return 0;
	}

	private static int verticalMargins(View child) {
		if (child.getLayoutParams() instanceof MarginLayoutParams) {
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			return lp.topMargin + lp.bottomMargin;
		}
		return 0;
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		// Copying the margin params keeps any margins the child already had. Other params keep
		// only their width and height.
		if (p instanceof MarginLayoutParams) {
			return new MarginLayoutParams((MarginLayoutParams) p);
		}
		return new MarginLayoutParams(p);
	}
}

/*
 * Sizes a ListView to the full height of all its rows so it can sit inside a scrolling parent
 * without scrolling itself. A global-layout listener is added while the view is attached to a
 * window and removed on detach, and it rewrites the layout height from the first row.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

/**
 * [一个子ListView摊开在ScrollView中]
 */
public class InnerListViewFlat extends ListView{
	
	ViewTreeObserver.OnGlobalLayoutListener victim = new ViewTreeObserver.OnGlobalLayoutListener() {
		
		public void onGlobalLayout() {
			if(getAdapter()==null || getAdapter().getCount()<=0)return;
			View childView = getChildAt(0);
			if(childView==null)return;
			
			ViewGroup.LayoutParams params = getLayoutParams();
			int childHeight = childView.getMeasuredHeight() * getAdapter().getCount();
			if(params.height != childHeight){
				// Every row is taken to be as tall as the first: for example, 5 rows of 100px,
				// 10px padding top and bottom and 2px dividers give 500 + 20 + 8 = 528.
				params.height = childHeight + getPaddingTop() + getPaddingBottom() + (getDividerHeight() * (getAdapter().getCount() - 1));
			}
			setLayoutParams(params);
		}
	};
	
	public InnerListViewFlat(Context context) {
		super(context);
	}
	
	public InnerListViewFlat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(victim);
	}
	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeGlobalOnLayoutListener(victim);
		super.onDetachedFromWindow();
	}
	
}

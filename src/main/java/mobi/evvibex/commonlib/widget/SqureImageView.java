/*
 * Keeps the image square by its width: after each layout pass, if the measured width and height
 * differ, the layout height is set to the width, so a 300x200 view is laid out again at 300x300.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class SqureImageView extends ImageView {

	public SqureImageView(Context context) {
		super(context);
		init();
	}

	public SqureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SqureImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if(getMeasuredWidth() != getMeasuredHeight()){
					ViewGroup.LayoutParams params = getLayoutParams();
					// Width is also fixed to its measured value, replacing any wrap or match
					// setting.
					params.width = getMeasuredWidth();
					params.height = getMeasuredWidth();
					setLayoutParams(params);
				}
			}
		});
	}

}

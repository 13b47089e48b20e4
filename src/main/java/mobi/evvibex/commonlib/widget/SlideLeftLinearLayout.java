/*
 * A layout that starts hidden, shifted right by its own width, and slides left into view on
 * postOpen and back out on postClose. All scrolling is posted so it runs after measurement, when
 * the width is known. opend records the last requested state.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SlideLeftLinearLayout extends ScrollLinearLayout {

	static final String TAG = SlideLeftLinearLayout.class.getSimpleName();
	
	private int duration = 600;
	private boolean opend = false;
	
	public SlideLeftLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.post(new Runnable() {
			public void run() {
				scrollTo(-getMeasuredWidth(), 0);
			}
		});
	}
	
	public void setDuration(int duration){
		this.duration = duration;
	}
	
	public void postOpen(){
		post(new Runnable() {
			public void run() {
				smoothScrollTo(0, 0, duration);
				opend = true;
			}
		});
	}
	
	public void postClose(){
		post(new Runnable() {
			public void run() {
				smoothScrollTo(-getMeasuredWidth(), 0, duration);
				opend = false;
			}
		});
	}
	public boolean isOpend(){
		return opend;
	}
	
	
}

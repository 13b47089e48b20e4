/*
 * A panel that enters from below. Its content starts shifted down by height, or by the measured
 * height when height is not positive. postOpen, postClose and toggle slide it over the set
 * duration.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SlideUpLinearLayout extends ScrollLinearLayout {

	static final String TAG = SlideUpLinearLayout.class.getSimpleName();
	
	private int duration = 600;
	private boolean opend = false;
	private int height = -1;
	
	public SlideUpLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.post(new Runnable() {
			public void run() {
				scrollTo(0, - (height>0 ? height : getMeasuredHeight()));
			}
		});
	}
	
	public void setDuration(int duration){
		this.duration = duration;
	}
	/**
	 * Takes effect only above 0, and must be set before the constructor's posted scroll runs to
	 * change the starting offset.
	 */
	public void setHeight(int height){
		this.height = height;
	}
	
	public void postOpen(){
		post(new Runnable() {
			public void run() {
				smoothScrollTo(0, 0, duration);
				// opend is set when the scroll is requested, so toggle reverses a slide that is
				// still running.
				opend = true;
			}
		});
	}
	
	public void postClose(){
		post(new Runnable() {
			public void run() {
				smoothScrollTo(0, - (height>0 ? height : getMeasuredHeight()), duration);
				opend = false;
			}
		});
	}
	
	public void toggle(){
		if(opend){
			postClose();
		}else{
			postOpen();
		}
	}
	
	public boolean isOpend(){
		return opend;
	}
	
	
}

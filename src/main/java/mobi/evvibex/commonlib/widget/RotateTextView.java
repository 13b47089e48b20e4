/*
 * Draws the normal TextView content rotated about the view's centre and then shifted by an offset.
 * The angle and offsets come from setters or from unprefixed degrees, translateX and translateY
 * attributes read at inflation. onDraw applies them to the canvas around the inherited text
 * drawing.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RotateTextView extends TextView{

	private float degrees = 0;
	private PaintFlagsDrawFilter pd;
	private int translateX = 0;
	private int translateY = 0;

	/**
	 * Built without attributes, the view keeps default gravity and draws with zero rotation and
	 * offset.
	 */
	public RotateTextView(Context context) {
		super(context);
	}
	
	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDegree(attrs);
	}

	public RotateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDegree(attrs);
	}
	
	public void setDegrees(float degrees){
		this.degrees = degrees;
	}
	public void setTranslateX(int translateX){
		this.translateX = translateX;
	}
	public void setTranslateY(int translateY){
		this.translateY = translateY;
	}
	
	/**
	 * [初始化角度]
	 * @param attrs
	 */
	private void initDegree(AttributeSet attrs) {
		setGravity(Gravity.CENTER);
		// A null namespace reads attributes written without a prefix.
		String attrDeg = attrs.getAttributeValue(null, "degrees");
		String attrTransX = attrs.getAttributeValue(null, "translateX");
		String attrTransY = attrs.getAttributeValue(null, "translateY");
		if(attrDeg!=null){
			degrees = Float.valueOf(attrDeg);
		}
		if(attrTransX!=null){
			// The unit suffix is stripped and the rest must be an integer. For example, 16dp gives
			// 16, which becomes 32 at density 2.0, while 16.5dp throws NumberFormatException.
			translateX = dip2px(Integer.valueOf(attrTransX.replaceAll("dip", "").replaceAll("dp", "")));
		}
		if(attrTransY!=null){
			translateY = dip2px(Integer.valueOf(attrTransY.replaceAll("dip", "").replaceAll("dp", "")));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		if(pd==null){
			pd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG);
		}
		canvas.setDrawFilter(pd);
		canvas.rotate(degrees, getMeasuredWidth()/2, getMeasuredHeight()/2);
		// Applied after the rotation, this offset moves along the rotated axes, not the screen's.
		canvas.translate(translateX, translateY);
		super.onDraw(canvas);
		canvas.restore();
	}

	public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }
	
}

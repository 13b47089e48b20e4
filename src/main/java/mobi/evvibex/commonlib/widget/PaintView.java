/*
 * A text view that doubles as a freehand drawing pad. Each touch gesture records a stroke. Every
 * redraw paints a white background, then all recorded strokes in black, then the text on top.
 * getScreenshot returns the combined result as a bitmap.
 */
package mobi.evvibex.commonlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;

public class PaintView extends TextView {

    static final String TAG = "PaintView";
	private Rect rect = new Rect();
    private Path currentPath;
    private Paint paint = new Paint();
    private ArrayList<Path> paths = new ArrayList<Path>();
    
	public PaintView(Context context) {
		super(context);
		setClickable(true);
	}

	public PaintView(Context context, AttributeSet attr) {
		super(context, attr);
		setClickable(true);
	}
	
	public PaintView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		setClickable(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Left and top stay 0, so the white fill covers the whole measured view.
		rect.right = getMeasuredWidth();
		rect.bottom = getMeasuredHeight();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(rect, paint);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4.0f);
		paint.setAntiAlias(true);
		for(Path path : paths){
			canvas.drawPath(path, paint);
		}
		
		// Called last, so the text is painted over the background and the strokes.
		super.onDraw(canvas);
	}
	
	public Bitmap getScreenshot(){
		invalidate();
		setDrawingCacheEnabled(true);
		setDrawingCacheQuality(2 * 512 * 1024);
		// Dropping the old cache first makes the returned bitmap include strokes added since the
		// last capture.
		destroyDrawingCache();
		buildDrawingCache();
		return getDrawingCache();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		// Each press starts a new Path kept in paths, so earlier strokes stay drawn, and the moves
		// and the release that follow extend only this currentPath.
		case MotionEvent.ACTION_DOWN:
			Path path = new Path();
			paths.add(path);
			path.moveTo(x, y);
			currentPath = path;
			break;
		case MotionEvent.ACTION_MOVE:
			currentPath.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			currentPath.lineTo(x, y);
			break;
		}
		invalidate();
		// Returning true for every event keeps the rest of the gesture coming to this view.
		return true;
	}
	
}

/*
 * Round image view of the app package (MyCodeAct's head picture). It is the commonlib circle
 * image view under this package's name.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends mobi.evvibex.commonlib.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

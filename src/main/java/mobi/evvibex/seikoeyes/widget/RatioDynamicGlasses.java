/*
 * Subclasses DynamicGlassTexture without adding behaviour; each of its three constructors passes
 * its arguments straight to the matching superclass constructor.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.util.AttributeSet;

import mivero.com.dynamicglassvr.DynamicGlassTexture;

public class RatioDynamicGlasses extends DynamicGlassTexture {
    public RatioDynamicGlasses(Context context) {
        super(context);
    }

    public RatioDynamicGlasses(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatioDynamicGlasses(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

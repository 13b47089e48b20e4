/*
 * The same pull-to-refresh and load-more layout as RefreshLayout, under the name the physical
 * store order screen uses, with its own load listener type.
 */
package mobi.evvibex.commonlib.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class RefreshLayouts extends RefreshLayout {

    /**
     * Called when the list is pulled up at its end.
     */
    public interface OnLoadListener extends RefreshLayout.OnLoadListener {
    }

    public RefreshLayouts(Context context) {
        super(context);
    }

    public RefreshLayouts(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        super.setOnLoadListener(loadListener);
    }
}

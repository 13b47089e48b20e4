/* Stand-in for the percent-support layout library (not served): a plain RelativeLayout container.
 * The app only uses it as a view type (XML inflation and inherited View calls), so it adds no
 * percent sizing of its own. */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

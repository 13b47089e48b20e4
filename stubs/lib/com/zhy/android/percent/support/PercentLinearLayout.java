/* Stand-in for the percent-support layout library (not served): a plain LinearLayout container.
 * The app only uses it as a view type (XML inflation and inherited View calls), so it adds no
 * percent sizing of its own. */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

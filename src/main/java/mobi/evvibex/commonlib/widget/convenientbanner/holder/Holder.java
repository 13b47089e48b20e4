/*
 * createView builds an item view, and UpdateUI shows one position's data in it.
 */
package mobi.evvibex.commonlib.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    public View createView(Context context);

    public void UpdateUI(Context context, final int position, T data);
}

/*
 * Fragment shell: setContentView inflates the fragment's layout into contentView, which
 * onCreateView then binds and returns; context is the host activity, set in onAttach.
 */
package mobi.evvibex.seikoeyes.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

public class BaseFragment extends Fragment {

    protected View contentView;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 加载布局到 contentView
     */
    protected void setContentView(LayoutInflater inflater, int layoutId) {
        contentView = inflater.inflate(layoutId, null);
    }
}

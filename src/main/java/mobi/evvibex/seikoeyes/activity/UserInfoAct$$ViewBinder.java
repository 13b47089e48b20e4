/*
 * Connects UserInfoAct's view fields and click handling to its inflated layout. bind looks up each
 * view by resource id, casts it to the field's declared type and stores it on the target. For the
 * four row layouts and the back button it also installs a click listener that forwards to
 * target.onClick. unbind clears the same twelve fields, and bind must run after the layout is set,
 * since every lookup is required.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import mobi.evvibex.commonlib.widget.CircleImageView;
import mobi.evvibex.seikoeyes.R;

/**
 * The type parameter lets one binder fill the fields of UserInfoAct or any subclass of it.
 */
public class UserInfoAct$$ViewBinder<T extends UserInfoAct> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each view is cast to its field's type right after
		// it is found.
		View view;
		// findRequiredView fails with an exception quoting the description string when the id is
		// missing from the layout, so a renamed or removed view stops binding at once.
		view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
		target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
		view = (View) finder.findRequiredView(source, R.id.vi_userinfo_head, "field 'viUserinfoHead'");
		target.viUserinfoHead = (CircleImageView) finder.castView(view, R.id.vi_userinfo_head, "field 'viUserinfoHead'");
		// The description names both the field and the onClick method, so a lookup error points at
		// both uses of this view.
		view = (View) finder.findRequiredView(source, R.id.ll_userinfo_head, "field 'llUserinfoHead' and method 'onClick'");
		target.llUserinfoHead = (PercentLinearLayout) finder.castView(view, R.id.ll_userinfo_head, "field 'llUserinfoHead'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() { 
				// DebouncingOnClickListener ignores further debounced clicks until the main thread
				// posts its reset, so a quick double tap calls onClick once.
				@Override public void doClick( View p0 ) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.tv_userinfo_name, "field 'tvUserinfoName'");
		target.tvUserinfoName = (TextView) finder.castView(view, R.id.tv_userinfo_name, "field 'tvUserinfoName'");
		view = (View) finder.findRequiredView(source, R.id.ll_userinfo_name, "field 'llUserinfoName' and method 'onClick'");
		target.llUserinfoName = (PercentLinearLayout) finder.castView(view, R.id.ll_userinfo_name, "field 'llUserinfoName'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() { 
				@Override public void doClick( View p0 ) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.tv_userinfo_sex, "field 'tvUserinfoSex'");
		target.tvUserinfoSex = (TextView) finder.castView(view, R.id.tv_userinfo_sex, "field 'tvUserinfoSex'");
		view = (View) finder.findRequiredView(source, R.id.ll_userinfo_sex, "field 'llUserinfoSex' and method 'onClick'");
		target.llUserinfoSex = (PercentLinearLayout) finder.castView(view, R.id.ll_userinfo_sex, "field 'llUserinfoSex'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() { 
				@Override public void doClick( View p0 ) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.tv_userinfo_birthday, "field 'tvUserinfoBirthday'");
		target.tvUserinfoBirthday = (TextView) finder.castView(view, R.id.tv_userinfo_birthday, "field 'tvUserinfoBirthday'");
		view = (View) finder.findRequiredView(source, R.id.ll_userinfo_birthday, "field 'llUserinfoBirthday' and method 'onClick'");
		target.llUserinfoBirthday = (PercentLinearLayout) finder.castView(view, R.id.ll_userinfo_birthday, "field 'llUserinfoBirthday'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() { 
				@Override public void doClick( View p0 ) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.ib_userinfo_left, "field 'ibUserinfoLeft' and method 'onClick'");
		target.ibUserinfoLeft = (ImageButton) finder.castView(view, R.id.ib_userinfo_left, "field 'ibUserinfoLeft'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() { 
				@Override public void doClick( View p0 ) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.ll_titles, "field 'llTitles'");
		target.llTitles = (PercentRelativeLayout) finder.castView(view, R.id.ll_titles, "field 'llTitles'");
		view = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
		// vTop is declared as a plain View, so no cast is needed.
		target.vTop = view;
	}

	/**
	 * Only nulls the fields; the listeners set in bind stay attached to the views.
	 */
	@Override public void unbind(T target) {
		target.tvCenter = null;
		target.viUserinfoHead = null;
		target.llUserinfoHead = null;
		target.tvUserinfoName = null;
		target.llUserinfoName = null;
		target.tvUserinfoSex = null;
		target.llUserinfoSex = null;
		target.tvUserinfoBirthday = null;
		target.llUserinfoBirthday = null;
		target.ibUserinfoLeft = null;
		target.llTitles = null;
		target.vTop = null;
	}
}

/*
 * Connects an AboutMeAct to its layout. bind looks up the version text and four row views by id,
 * stores them in the activity's fields, and routes each row's clicks to the activity's onClick.
 * unbind clears those fields, so the activity no longer holds the views.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class AboutMeAct$$ViewBinder<T extends AboutMeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.ll_aboutme_glasses, "field 'llAboutmeGlasses' and method 'onClick'");
    target.llAboutmeGlasses = finder.castView(view, R.id.ll_aboutme_glasses, "field 'llAboutmeGlasses'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // starts only one screen. All four rows share target.onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aboutme_service, "field 'llAboutmeService' and method 'onClick'");
    target.llAboutmeService = finder.castView(view, R.id.ll_aboutme_service, "field 'llAboutmeService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aboutme_privacy, "field 'llAboutmePrivacy' and method 'onClick'");
    target.llAboutmePrivacy = finder.castView(view, R.id.ll_aboutme_privacy, "field 'llAboutmePrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aboutme_score, "field 'llAboutmeScore' and method 'onClick'");
    target.llAboutmeScore = finder.castView(view, R.id.ll_aboutme_score, "field 'llAboutmeScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.llAboutmeGlasses = null;
    target.llAboutmeService = null;
    target.llAboutmePrivacy = null;
    target.llAboutmeScore = null;
  }
}

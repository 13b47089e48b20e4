/*
 * Connects the single PhotoView of LookPhotoAct to its ivZoomimageview field by id, and clears
 * that field on unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

import uk.co.senab.photoview.PhotoView;

public class LookPhotoAct$$ViewBinder<T extends LookPhotoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_zoomimageview, "field 'ivZoomimageview'");
    target.ivZoomimageview = finder.castView(view, R.id.iv_zoomimageview, "field 'ivZoomimageview'");
  }

  /**
   * Once this returns, ivZoomimageview is null, so the activity must not touch it afterwards.
   */
  @Override
  public void unbind(T target) {
    target.ivZoomimageview = null;
  }
}

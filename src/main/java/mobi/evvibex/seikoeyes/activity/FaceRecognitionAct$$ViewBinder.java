/*
 * Looks up each FaceRecognitionAct view by id in source, casts it into the activity's matching
 * field, and attaches a click listener to the four container layouts that forwards to the
 * activity's onClick. unbind later nulls the same twelve fields. bind must therefore run before
 * the activity touches any of these fields, and the fields are null again after unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

public class FaceRecognitionAct$$ViewBinder<T extends FaceRecognitionAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, and castView fails if the view is
   * not of the field's type. The quoted description names the field in that error, so a layout
   * change shows up here at bind time rather than as a later null reference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_face_long, "field 'ivFaceLong'");
    target.ivFaceLong = finder.castView(view, R.id.iv_face_long, "field 'ivFaceLong'");
    view = finder.findRequiredView(source, R.id.tv_face_long, "field 'tvFaceLong'");
    target.tvFaceLong = finder.castView(view, R.id.tv_face_long, "field 'tvFaceLong'");
    view = finder.findRequiredView(source, R.id.ll_face_long, "field 'llFaceLong' and method 'onClick'");
    target.llFaceLong = finder.castView(view, R.id.ll_face_long, "field 'llFaceLong'");
    // Only the ll_ containers get listeners; the image and text views inside them are bound as
    // fields but are not made clickable here. DebouncingOnClickListener drops a rapid repeat
    // click, then doClick hands the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face_square, "field 'ivFaceSquare'");
    target.ivFaceSquare = finder.castView(view, R.id.iv_face_square, "field 'ivFaceSquare'");
    view = finder.findRequiredView(source, R.id.tv_face_square, "field 'tvFaceSquare'");
    target.tvFaceSquare = finder.castView(view, R.id.tv_face_square, "field 'tvFaceSquare'");
    view = finder.findRequiredView(source, R.id.ll_face_square, "field 'llFaceSquare' and method 'onClick'");
    target.llFaceSquare = finder.castView(view, R.id.ll_face_square, "field 'llFaceSquare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face_round, "field 'ivFaceRound'");
    target.ivFaceRound = finder.castView(view, R.id.iv_face_round, "field 'ivFaceRound'");
    view = finder.findRequiredView(source, R.id.tv_face_round, "field 'tvFaceRound'");
    target.tvFaceRound = finder.castView(view, R.id.tv_face_round, "field 'tvFaceRound'");
    view = finder.findRequiredView(source, R.id.ll_face_round, "field 'llFaceRound' and method 'onClick'");
    target.llFaceRound = finder.castView(view, R.id.ll_face_round, "field 'llFaceRound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face_oval, "field 'ivFaceOval'");
    target.ivFaceOval = finder.castView(view, R.id.iv_face_oval, "field 'ivFaceOval'");
    view = finder.findRequiredView(source, R.id.tv_face_oval, "field 'tvFaceOval'");
    target.tvFaceOval = finder.castView(view, R.id.tv_face_oval, "field 'tvFaceOval'");
    view = finder.findRequiredView(source, R.id.ll_face_oval, "field 'llFaceOval' and method 'onClick'");
    target.llFaceOval = finder.castView(view, R.id.ll_face_oval, "field 'llFaceOval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Drops the activity's references to all twelve views; the click listeners set in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.ivFaceLong = null;
    target.tvFaceLong = null;
    target.llFaceLong = null;
    target.ivFaceSquare = null;
    target.tvFaceSquare = null;
    target.llFaceSquare = null;
    target.ivFaceRound = null;
    target.tvFaceRound = null;
    target.llFaceRound = null;
    target.ivFaceOval = null;
    target.tvFaceOval = null;
    target.llFaceOval = null;
  }
}

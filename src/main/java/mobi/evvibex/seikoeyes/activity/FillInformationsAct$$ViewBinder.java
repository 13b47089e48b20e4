/*
 * Connects the views of FillInformationsAct's layout to the activity's fields and sends their
 * clicks to its onClick. bind looks up each id in the source, casts the view to the field's type
 * and stores it. Eight of these views also get a click listener that forwards to target.onClick,
 * which then switches on the view id. unbind clears every field that bind set, so the activity
 * must not touch those fields before bind or after unbind.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import mobi.evvibex.seikoeyes.R;

/**
 * The type parameter lets one binder fill any subclass of FillInformationsAct, because it only
 * writes fields and calls onClick, both declared there.
 */
public class FillInformationsAct$$ViewBinder<T extends mobi.evvibex.seikoeyes.activity.FillInformationsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_fillinfo_women, "field 'ivFillinfoWomen'");
    target.ivFillinfoWomen = finder.castView(view, R.id.iv_fillinfo_women, "field 'ivFillinfoWomen'");
    view = finder.findRequiredView(source, R.id.tv_fillinfo_women, "field 'tvFillinfoWomen'");
    target.tvFillinfoWomen = finder.castView(view, R.id.tv_fillinfo_women, "field 'tvFillinfoWomen'");
    view = finder.findRequiredView(source, R.id.ll_fillinfo_women, "field 'llFillinfoWomen' and method 'onClick'");
    target.llFillinfoWomen = finder.castView(view, R.id.ll_fillinfo_women, "field 'llFillinfoWomen'");
    // The debouncing listener lets a quick double tap on the row reach onClick only once. The row
    // view, not the icon or label inside it, receives the tap, and onClick tells the rows apart by
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fillinfo_man, "field 'ivFillinfoMan'");
    target.ivFillinfoMan = finder.castView(view, R.id.iv_fillinfo_man, "field 'ivFillinfoMan'");
    view = finder.findRequiredView(source, R.id.tv_fillinfo_man, "field 'tvFillinfoMan'");
    target.tvFillinfoMan = finder.castView(view, R.id.tv_fillinfo_man, "field 'tvFillinfoMan'");
    view = finder.findRequiredView(source, R.id.ll_fillinfo_man, "field 'llFillinfoMan' and method 'onClick'");
    target.llFillinfoMan = finder.castView(view, R.id.ll_fillinfo_man, "field 'llFillinfoMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For the two age options the clickable view is the TextView itself, with no surrounding row,
    // and it is cast to the field's TextView type.
    view = finder.findRequiredView(source, R.id.iv_fillinfo_yearone, "field 'ivFillinfoYearone' and method 'onClick'");
    target.ivFillinfoYearone = finder.castView(view, R.id.iv_fillinfo_yearone, "field 'ivFillinfoYearone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fillinfo_yeartwo, "field 'ivFillinfoYeartwo' and method 'onClick'");
    target.ivFillinfoYeartwo = finder.castView(view, R.id.iv_fillinfo_yeartwo, "field 'ivFillinfoYeartwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are declared as plain View, so the found view is stored without a cast.
    // They get no listener, and the activity only shows or hides them.
    target.vFillinfoYearone = finder.findRequiredView(source, R.id.v_fillinfo_yearone, "field 'vFillinfoYearone'");
    target.vFillinfoYeartwo = finder.findRequiredView(source, R.id.v_fillinfo_yeartwo, "field 'vFillinfoYeartwo'");
    view = finder.findRequiredView(source, R.id.iv_face_long, "field 'ivFaceLong'");
    target.ivFaceLong = finder.castView(view, R.id.iv_face_long, "field 'ivFaceLong'");
    view = finder.findRequiredView(source, R.id.tv_face_long, "field 'tvFaceLong'");
    target.tvFaceLong = finder.castView(view, R.id.tv_face_long, "field 'tvFaceLong'");
    view = finder.findRequiredView(source, R.id.ll_face_long, "field 'llFaceLong' and method 'onClick'");
    target.llFaceLong = finder.castView(view, R.id.ll_face_long, "field 'llFaceLong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face_square, "field 'ivFaceSquare'");
    target.ivFaceSquare = finder.castView(view, R.id.iv_face_square, "field 'ivFaceSquare'");
    view = finder.findRequiredView(source, R.id.tv_face_square, "field 'tvFaceSquare'");
    target.tvFaceSquare = finder.castView(view, R.id.tv_face_square, "field 'tvFaceSquare'");
    view = finder.findRequiredView(source, R.id.ll_face_square, "field 'llFaceSquare' and method 'onClick'");
    target.llFaceSquare = finder.castView(view, R.id.ll_face_square, "field 'llFaceSquare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face_round, "field 'ivFaceRound'");
    target.ivFaceRound = finder.castView(view, R.id.iv_face_round, "field 'ivFaceRound'");
    view = finder.findRequiredView(source, R.id.tv_face_round, "field 'tvFaceRound'");
    target.tvFaceRound = finder.castView(view, R.id.tv_face_round, "field 'tvFaceRound'");
    view = finder.findRequiredView(source, R.id.ll_face_round, "field 'llFaceRound' and method 'onClick'");
    target.llFaceRound = finder.castView(view, R.id.ll_face_round, "field 'llFaceRound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face_oval, "field 'ivFaceOval'");
    target.ivFaceOval = finder.castView(view, R.id.iv_face_oval, "field 'ivFaceOval'");
    view = finder.findRequiredView(source, R.id.tv_face_oval, "field 'tvFaceOval'");
    target.tvFaceOval = finder.castView(view, R.id.tv_face_oval, "field 'tvFaceOval'");
    view = finder.findRequiredView(source, R.id.ll_face_oval, "field 'llFaceOval' and method 'onClick'");
    target.llFaceOval = finder.castView(view, R.id.ll_face_oval, "field 'llFaceOval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivFillinfoWomen = null;
    target.tvFillinfoWomen = null;
    target.llFillinfoWomen = null;
    target.ivFillinfoMan = null;
    target.tvFillinfoMan = null;
    target.llFillinfoMan = null;
    target.ivFillinfoYearone = null;
    target.ivFillinfoYeartwo = null;
    target.vFillinfoYearone = null;
    target.vFillinfoYeartwo = null;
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

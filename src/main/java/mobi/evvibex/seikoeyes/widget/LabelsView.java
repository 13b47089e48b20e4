/*
 * A set of text labels laid out in rows, which the user can select. setLabels makes one label per
 * data item, its text given by the LabelTextProvider (all labels exist before the provider is
 * asked, so the provider may already call setSelects). The select type says how taps work:
 * NONE: labels cannot be selected; SINGLE: at most one label is selected, and tapping the selected
 * label clears it; SINGLE_IRREVOCABLY: exactly one label is selected (the first one until another
 * is chosen) and tapping it again changes nothing. Changing the select type clears the selection.
 * setSelects selects labels by position. Every change of a label's selection is reported to the
 * OnLabelSelectChangeListener. Selected labels are shown with the selected state of their text
 * colour and background.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.widget.FlowLayout;

public class LabelsView extends FlowLayout {

    public enum SelectType {
        NONE, SINGLE, SINGLE_IRREVOCABLY
    }

    /**
     * Gives the text a label shows for its data item.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /**
     * Told each time a label becomes selected or unselected.
     */
    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_STROKE = 0xFFCCCCCC;
    private static final int COLOR_FILL_SELECTED = 0xFF2D8CF0;

    private SelectType mSelectType = SelectType.NONE;
    private final ArrayList<Object> mLabels = new ArrayList<Object>();
    private final ArrayList<TextView> mSelectLabels = new ArrayList<TextView>();
    private OnLabelSelectChangeListener mOnSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalSpacing(dp(10));
        setVerticalSpacing(dp(10));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows one label per data item; the provider gives each label's text.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        innerClearAllSelect(false);
        removeAllViews();
        mLabels.clear();
        if (labels != null) {
            mLabels.addAll(labels);
            for (int i = 0; i < labels.size(); i++) {
                addView(newLabel(i));
            }
            for (int i = 0; i < labels.size(); i++) {
                TextView label = (TextView) getChildAt(i);
                label.setText(provider.getLabelText(label, i, labels.get(i)));
            }
        }
        if (mSelectType == SelectType.SINGLE_IRREVOCABLY && mSelectLabels.isEmpty()) {
            setSelects(0);
        }
    }

    private TextView newLabel(int position) {
        TextView label = new TextView(getContext());
        label.setPadding(dp(12), dp(6), dp(12), dp(6));
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, shape(COLOR_FILL_SELECTED, COLOR_FILL_SELECTED));
        background.addState(new int[0], shape(0x00000000, COLOR_STROKE));
        label.setBackground(background);
        label.setTag(position);
        label.setOnClickListener(mLabelClick);
        label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dp(4));
        drawable.setColor(fill);
        drawable.setStroke(Math.max(1, dp(1)), stroke);
        return drawable;
    }

    public void setSelectType(SelectType selectType) {
        if (selectType == null) {
            selectType = SelectType.NONE;
        }
        if (mSelectType != selectType) {
            mSelectType = selectType;
            innerClearAllSelect(true);
            if (mSelectType == SelectType.SINGLE_IRREVOCABLY && getChildCount() > 0) {
                setSelects(0);
            }
        }
    }

    /**
     * Selects the labels at these positions (with a single select type, the last one given).
     */
    public void setSelects(int... positions) {
        if (mSelectType == SelectType.NONE || positions == null || positions.length == 0) {
            return;
        }
        int position = -1;
        for (int p : positions) {
            if (p >= 0 && p < getChildCount()) {
                position = p;
            }
        }
        if (position < 0) {
            return;
        }
        TextView label = (TextView) getChildAt(position);
        if (!label.isSelected()) {
            for (TextView selected : new ArrayList<TextView>(mSelectLabels)) {
                setLabelSelect(selected, false);
            }
            setLabelSelect(label, true);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mOnSelectChangeListener = listener;
    }

    private final OnClickListener mLabelClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v instanceof TextView) || mSelectType == SelectType.NONE) {
                return;
            }
            TextView label = (TextView) v;
            if (label.isSelected()) {
                if (mSelectType == SelectType.SINGLE) {
                    setLabelSelect(label, false);
                }
                return;
            }
            for (TextView selected : new ArrayList<TextView>(mSelectLabels)) {
                setLabelSelect(selected, false);
            }
            setLabelSelect(label, true);
        }
    };

    private void innerClearAllSelect(boolean notify) {
        for (TextView selected : new ArrayList<TextView>(mSelectLabels)) {
            if (notify) {
                setLabelSelect(selected, false);
            } else {
                selected.setSelected(false);
            }
        }
        mSelectLabels.clear();
    }

    private void setLabelSelect(TextView label, boolean isSelect) {
        if (label.isSelected() == isSelect) {
            return;
        }
        label.setSelected(isSelect);
        if (isSelect) {
            mSelectLabels.add(label);
        } else {
            mSelectLabels.remove(label);
        }
        if (mOnSelectChangeListener != null) {
            int position = (Integer) label.getTag();
            mOnSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), isSelect, position);
        }
    }
}

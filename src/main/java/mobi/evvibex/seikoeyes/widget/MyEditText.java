/*
 * Compound input field built from an inflated layout: an EditText under a hint TextView, an
 * optional second hint below it, an optional clear icon, an underline and a read-only TextView. A
 * text watcher switches the hint and clear-icon visibility as the field moves between empty and
 * non-empty. A focus listener recolours the built-in line and any external underline. Most setters
 * only change flags that these listeners read, so they take effect on the next text or focus
 * change. setTextView puts the widget into display mode by hiding the EditText.
 */
package mobi.evvibex.seikoeyes.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.evvibex.seikoeyes.R;

public class MyEditText extends RelativeLayout {
    private Context context;
    public TextView tv_save_hint;    //未输入时提示内容
    public EditText et_save_content;    //要输入的内容
    private TextView tv_save_hint_24;    //下方的提示语,默认不显示
    private TextView tv_save_content;    //内容的TextView ，默认不显示
    private ImageView iv_et_dismiss;     //要不要清除输入框的图标控件,默认不显示
    /**
     * Only showLowerHint ever sets this, and only to true; once it is on, the lower hint reappears
     * each time the text becomes empty.
     */
    private boolean isVisibile = false;    //下方的提示语是否显示,默认不显示
    /**
     * Only setPwdDismiss sets this, and only to true; the watcher then shows the clear icon while
     * text is present.
     */
    private boolean isDismiss = false;    //要不要清除输入框的图标控件,默认不显示

    private View underLine, v_et_line;     //输入框下方的线条,默认自带线条的显示,自定义显示后默认线条不显示了
    private boolean isUnderLine = false;   //是否显示自定义的输入框下方的线条,默认不显示
    /**
     * When false, the focus listener always takes the unfocused hint_text branch.
     */
    private boolean isFalse = true;   //是否显示焦点后的输入框下方颜色

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }


    private void init() {
        // attachToRoot is true, so the inflated views become children of this layout, and
        // this.findViewById below finds them just as view.findViewById does.
        View view = LayoutInflater.from(context).inflate(R.layout.view_relativelayout_edittext, this, true);
        tv_save_hint = view.findViewById(R.id.tv_save_hint);
        et_save_content = view.findViewById(R.id.et_save_content);
        tv_save_hint_24 = view.findViewById(R.id.tv_save_hint_24);
        v_et_line = view.findViewById(R.id.v_et_line);
        iv_et_dismiss = findViewById(R.id.iv_et_dismiss);
        tv_save_content = findViewById(R.id.tv_save_content);
        //监听输入内容是否为空,控制UI显示和隐藏
        et_save_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself rather than s. Empty text brings back the main hint,
                // and the clear icon is changed only when isDismiss is on.
                if (et_save_content.getText().toString().length() > 0) {
                    tv_save_hint.setVisibility(GONE);
                    tv_save_hint_24.setVisibility(GONE);
                    if (isDismiss) {
                        iv_et_dismiss.setVisibility(VISIBLE);
                    }
                } else {
                    tv_save_hint.setVisibility(VISIBLE);
                    if (isVisibile) {
                        tv_save_hint_24.setVisibility(VISIBLE);
                    }
                    if (isDismiss) {
                        iv_et_dismiss.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //消除输入框的点击事件
        iv_et_dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which shows the hints again and hides the
                // clear icon.
                et_save_content.setText("");
            }
        });
        et_save_content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isFalse) {
                    v_et_line.setBackgroundColor(getResources().getColor(R.color.lint_gray));
                    if (isUnderLine) {
                        // underLine is non-null here because setUnderLine is the only place that
                        // sets isUnderLine, and it assigns underLine at the same time.
                        underLine.setBackgroundColor(getResources().getColor(R.color.lint_gray));
                    }
                } else {
                    v_et_line.setBackgroundColor(getResources().getColor(R.color.hint_text));
                    if (isUnderLine) {
                        underLine.setBackgroundColor(getResources().getColor(R.color.hint_text));
                    }
                }
            }
        });
    }

    //设置未输入时提示内容
    public void setHint(String hint) {
        if (tv_save_hint != null) {
            tv_save_hint.setText(hint);
        }
    }

    //设置密码
    public void setPassWord(boolean isPassWord) {
        if (isPassWord) {
            // This replaces any filters set earlier, so calling setPhone afterwards drops the
            // 14-character cap, and the reverse also holds.
            et_save_content.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(14) // 最多14个字符
            });
            et_save_content.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 设置密码
        }
    }

    //获取输入内容
    public String getText() {
        return et_save_content.getText().toString();
    }

    //获取去除首尾空格的输入内容
    public String getTextTrim() {
        return et_save_content.getText().toString().trim();
    }

    //设置要输入电话号码
    public void setPhone(boolean isPhone) {
        if (isPhone && et_save_content != null) {
            et_save_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps input at 11 characters, and TYPE_CLASS_NUMBER brings up a numeric keyboard.
            et_save_content.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(11)
            });
        }
    }


    //设置下方提示语的内容
    public void setVisibileText(String hint) {
        if (tv_save_hint_24 != null) {
            tv_save_hint_24.setText(hint);
        }
    }

    //显示下方的提示语
    public void showLowerHint(boolean isVisibile) {
        // Passing false does nothing: it neither hides the lower hint nor clears the flag.
        if (tv_save_hint_24 != null && isVisibile) {
            this.isVisibile = isVisibile;
            tv_save_hint_24.setVisibility(VISIBLE);
        }
    }

    //要不要输入框的X清除内容图标
    public void setPwdDismiss(boolean isDismiss) {
        // A false argument likewise leaves an earlier true in place.
        if (iv_et_dismiss != null && isDismiss) {
            this.isDismiss = isDismiss;
        }
    }

    //设置输入框下方的线条
    public void setUnderLine(View underLine) {
        this.underLine = underLine;
        isUnderLine = true;
        // Hides the built-in line because the external view takes over its colour changes in the
        // focus listener.
        v_et_line.setVisibility(GONE);
    }

    //是否显示焦点后的输入框下方颜色
    public void setFalse(boolean aFalse) {
        isFalse = aFalse;
    }

    public void setText(String name){
        // The concatenation turns a null name into the text "null". Setting the text also runs the
        // watcher, which hides the hints when the name is non-empty.
        et_save_content.setText(""+name);
    }

    //当前名字的设置，与输入框输入内容不同，非黑色时为灰色
    public void setTextView(String name, boolean isBlack) {
        // Hides the EditText and the main hint, and nothing in this class shows them again;
        // getText still returns the hidden field's content.
        tv_save_content.setVisibility(VISIBLE);
        et_save_content.setVisibility(GONE);
        tv_save_hint.setVisibility(GONE);
        tv_save_content.setText(""+name);
        if (isBlack) {
            tv_save_content.setTextColor(getResources().getColor(R.color.text_blacks));
        } else {
            tv_save_content.setTextColor(getResources().getColor(R.color.hint_text));
        }
    }
}

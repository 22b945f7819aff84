/*
 * An EditText with a trailing icon that appears only while it holds text; tapping the icon
 * switches the input between masked and visible password types. applyPasswordState loads the icon
 * for the current passwordHidden flag, hides it, registers the view as its own TextWatcher and
 * applies the matching input type. onTextChanged then shows the icon once text exists.
 * onTouchEvent flips the flag on a release over the icon, swaps the icon and input type, moves the
 * cursor and notifies the listener, while afterTextChanged can restrict input to ASCII letters and
 * digits.
 */
package com.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.yuan.basemodule.R;

/**
 * 显示隐藏密码
 */
public class ShowPassworkEditText extends AppCompatEditText implements TextWatcher {
    //当前按钮资源图片
    private Drawable clearDrawable;
    //该控件是否只能输入数字和字母
    private boolean numbersOrLetters;
    //隐藏密码按钮
    private int hideIconRes = R.drawable.ic_pwd_hide1;
    //显示密码按钮
    private int showIconRes = R.drawable.ic_pwd_show1;
    private int hideInputType = InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private int showInputType = InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    /**
     * Starts true, so the constructor's applyPasswordState applies the hide icon and
     * hideInputType.
     */
    private boolean passwordHidden = true;
    private OnClearListener clearListener;

    public int getHideInputType() {
        return hideInputType;
    }

    /**
     * 设置隐藏状态下输入框 inputType
     */
    public void setHideInputType(int hideInputType) {
        this.hideInputType = hideInputType;
    }

    public int getShowInputType() {
        return showInputType;
    }

    /**
     * 设置显示状态下输入框 inputType
     */
    public void setShowInputType(int showInputType) {
        this.showInputType = showInputType;
    }

    /**
     * Reapplying the state reloads the icon for the current flag, which stays hidden until the
     * next text change.
     */
    public void setHide(@DrawableRes int hideIconRes) {
        this.hideIconRes = hideIconRes;
        postInvalidate();
        applyPasswordState();
    }

    public void setShow(@DrawableRes int showIconRes) {
        this.showIconRes = showIconRes;
        postInvalidate();
        applyPasswordState();
    }

    public void setNumbersOrletters(boolean numbersOrLetters) {
        this.numbersOrLetters = numbersOrLetters;
    }

    public void setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public ShowPassworkEditText(Context context) {
        this(context, null);
    }

    public ShowPassworkEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowPassworkEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPasswordState();
    }

    private void applyPasswordState() {
        // The chosen resource must resolve to a drawable, and the bounds must be set because
        // setCompoundDrawables draws using bounds, not intrinsic size.
        clearDrawable = getResources().getDrawable(passwordHidden ? hideIconRes : showIconRes);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(this);
        if (passwordHidden) {
            //隐藏密码时
            setInputType(hideInputType);
        } else {
            setInputType(showInputType);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field hides the icon, so the toggle cannot be tapped until text is entered.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // getCompoundDrawables returns left, top, right, bottom, so only index 2, the right slot,
        // is replaced.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a visible icon and an ACTION_UP event can toggle, so one tap flips the state once.
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit band has the icon's width and ends at the right padding; with width 600,
            // padding 20 and icon 48, x must lie strictly between 532 and 580. The vertical
            // position is not checked.
            boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())) && (event.getX() < ((getWidth() - getPaddingRight())));
            if (isInnerWidth) {
                passwordHidden = !passwordHidden;
                if (passwordHidden) {
                    setClearDrawable(getResources().getDrawable(hideIconRes));
                    setInputType(hideInputType);
                } else {
                    setClearDrawable(getResources().getDrawable(showIconRes));
                    setInputType(showInputType);
                }
                // Uses the trimmed length, so with "ab  " the cursor lands at 2, before the
                // trailing spaces.
                setSelection(getText().toString().trim().length());
                // Fires on each visibility toggle, not when text is cleared.
                if (clearListener != null) {
                    clearListener.onClear();
                }
            }
        }
        return super.onTouchEvent(event);
    }
    @Override
    public void afterTextChanged(Editable s) {
        if(s.toString().isEmpty()){
            return;
        }
        //限制输入框内容只能是数字和英文之间相互拼接，不能输入中文和任何其它特殊字符
        if (numbersOrLetters && !s.toString().matches("[A-Za-z0-9]+")) {
            String str = s.toString();
            //获取第一个非法字符的位置
            int position = str.length() - str.replaceFirst("^[A-Za-z0-9]*", "").length();
            //删除该非法字符，进行刷新
            s.delete(position, position + 1);
            setSelection(s.length());
        }
    }

    public interface OnClearListener {
        void onClear();
    }

    public Drawable getClearDrawable() {
        return clearDrawable;
    }

    /**
     * 输入设置按钮图片
     * 动态修改每次setInputType都要
     */
    public void setClearDrawable(Drawable clearDrawable) {
        postInvalidate();
        // applyPasswordState runs first and resets clearDrawable, so the passed drawable must be
        // assigned afterwards or it would be overwritten.
        applyPasswordState();
        this.clearDrawable = clearDrawable;
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(length() > 0);
    }
}

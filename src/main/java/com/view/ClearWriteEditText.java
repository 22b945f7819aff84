/*
 * An EditText with a trailing clear icon that appears while there is text and focus, clears the
 * field when tapped, and can optionally reject anything but ASCII letters and digits. The
 * constructor registers the view as its own TextWatcher and focus listener, so onTextChanged and
 * onFocusChange toggle the right compound drawable. onTouchEvent checks whether an ACTION_UP lands
 * in the icon's horizontal band. Callers are notified through ClearListener and
 * FocusChangeListener, because the platform focus-listener slot is taken by the view itself.
 */
package com.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.yuan.basemodule.R;

/**
 * @Description: 1.自定义清除按钮<br/>
 * 2.自定义获取焦点
 */
public class ClearWriteEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearDrawable;  // 删除按钮的引用
    private ClearListener clearListener;
    private FocusChangeListener focusChangeListener;
    //控制是否只能输入数字或字母
    private boolean numbersOrLettersOnly;
    /**
     * Interface definition for a callback to be invoked when a view is clear.
     */
    public interface ClearListener {
        void onClear();
    }

    /**
     * Interface definition for a callback to be invoked when the focus
     * state of a view changed.
     */
    public interface FocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }

    public void setNumbersOrletters(boolean flag) {
        numbersOrLettersOnly=flag;
    }
    public void setOnClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    /**
     * Gap in px between the text and the icon; it also widens the tappable band around the icon in
     * onTouchEvent.
     */
    private int clearIconPadding = 5;

    public ClearWriteEditText(Context context) {
        this(context, null);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        // Passes editTextStyle as the default style attribute so the view keeps the platform
        // edit-text look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWriteEditText(Context context, AttributeSet fset, int defStyle) {
        super(context, fset, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        clearDrawable = getResources().getDrawable(R.drawable.ic_del);
        // Bounds must be set because setCompoundDrawables draws each drawable at its own bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        //默认设置不可见，不需要的可以注释掉
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the icon whenever text is present, including text set while the view is unfocused.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.toString().isEmpty()){
            return;
        }
        //判断输入格式
        if (numbersOrLettersOnly) {
            // Only the first invalid character is removed. That delete fires this watcher again, so it
            // repeats until the text matches or is empty, e.g. pasting "a-b" removes "-",
            // leaving "ab".
            if(!s.toString().matches("[A-Za-z0-9]+")){
                String temp = s.toString();
                int i = 0;
                // Finds the first character outside the class. One must exist because the
                // whole-string match failed on non-empty text, so the loop stays within range.
                while (String.valueOf(temp.charAt(i)).matches("[A-Za-z0-9]")) {
                    i++;
                }
                s.delete(i, i + 1);
                // Keeps the cursor at the end after the deletion.
                setSelection(s.length());
            }

        }
    }
    protected void setClearIconVisible(boolean visible) {
        Drawable rightDrawable;
        if (visible) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        // Keeps the left, top and bottom drawables and replaces only the right one at index 2.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);

        setCompoundDrawablePadding(clearIconPadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Hit band in view x coordinates. For example, width 400, right padding 20, icon
                // width 40 and padding 5 give 335 < x < 385.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth() - clearIconPadding))
                        && (event.getX() < ((getWidth() - getPaddingRight()) +clearIconPadding ));
                if (isInnerWidth) {
                    this.setText("");
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                }
            }
        }

        // Super still runs after a clear, so normal cursor and focus handling continue.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    /*
     * 设置焦点改变监听事件
     */
    public void setOnFocusChangeListener(FocusChangeListener listener) {
        // This overloads rather than overrides View.setOnFocusChangeListener. Passing a
        // View.OnFocusChangeListener to the platform method would replace this view as its own
        // focus listener and stop the icon toggling.
        this.focusChangeListener = listener;
    }

    public Drawable getClearDrawable() {
        return clearDrawable;
    }

    /*
     * 设置清除图标
     */
    public void setClearDrawable(Drawable drawable) {
        clearDrawable = drawable;
        // A newly set drawable is shown the next time setClearIconVisible(true) runs; the drawable
        // currently displayed stays until then.
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                    clearDrawable.getIntrinsicHeight());
        }
    }
}

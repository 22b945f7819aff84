/*
 * A TextView that decides which touches it consumes from the ClickableSpans in its text and how
 * long the finger was down. If linkIsResponseLongClick is set, the text is null or not Spannable,
 * or it has no clickable spans, every event returns false and goes back to the parent. Otherwise a
 * DOWN is consumed only when it lands on a span and stores touchDownTime. The matching UP is then
 * handed to TextView's own handling for presses of 500 ms or less, and left unconsumed for longer
 * ones.
 */
package com.view;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ControlClickSpanTextView extends AppCompatTextView {
    private boolean linkIsResponseLongClick=false;
    private long touchDownTime;

    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置超链接控件的长按事件是否响应子view的操作
     */
    public void setLinkIsResponseLongClick(boolean linkIsResponseLongClick) {
        this.linkIsResponseLongClick = linkIsResponseLongClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isResponseLongClick;
        CharSequence text = getText();
        if(text == null){
            return false;
        }
        //不拦截长按事件直接分发
        if (linkIsResponseLongClick) {
            return false;
        }
        if (text instanceof Spannable) {
            int len=text.length();
            ClickableSpan[] spans=((Spannable)text).getSpans(0,len,ClickableSpan.class);
            if(spans==null||spans.length==0){
                isResponseLongClick=false;
            }else{
                isResponseLongClick = false;
                // DOWN records the time and is consumed when it lands on a clickable span, so the
                // release reaches this view.
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    //手指按下的时间
                    touchDownTime=System.currentTimeMillis();
                    // Maps the touch point to a character offset; an empty-range getSpans at that
                    // offset finds the spans covering it.
                    int off = getOffsetForPosition(event.getX(), event.getY());
                    isResponseLongClick = ((Spannable)text).getSpans(off, off, ClickableSpan.class).length > 0;
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    //手指抬起时间
                    if(System.currentTimeMillis()-touchDownTime>500){
                        //如果手指按下抬起时间大于500，认为是长按
                        //不消耗点击事件
                        return false;
                    }else {
                        return super.onTouchEvent(event);
                    }
                }
            }
            // Reached for DOWN, MOVE and other actions; true only for DOWN on a clickable span.
            return isResponseLongClick;
        }
        return false;
    }

}

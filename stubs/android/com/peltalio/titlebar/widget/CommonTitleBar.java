// Stand-in for CommonTitleBar: status-bar filler plus a bar with left, centre and right views that report clicks as actions.
package com.peltalio.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Layout attributes (app:, by name): leftType / rightType = none | textView | imageButton (default textView),
 * leftText, leftImageResource, centerText, rightText, rightImageResource, titleBarColor.
 * Actions: 1 left text, 2 left button, 3 right text, 4 right button, 9 centre text.
 */
public class CommonTitleBar extends RelativeLayout {
    private final View statusBarFill, bottomLine;
    private final RelativeLayout bar;
    private View rightView;
    private TextView leftTextView, rightTextView;
    private ImageButton leftImageButton, rightImageButton;
    private final TextView centerTextView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Type values here are 1 for a text view and 2 for an image button, and any other value
        // adds nothing. The library's customView type (3) is not built, and neither is any centre
        // view other than text.
        int leftType = 1, rightType = 1, leftImage = 0, rightImage = 0;
        String leftText = null, centerText = null, rightText = null;
        setBackgroundColor(Color.WHITE);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            switch (attrs.getAttributeName(i)) {
                case "leftType": leftType = attrs.getAttributeIntValue(i, 1); break;
                case "rightType": rightType = attrs.getAttributeIntValue(i, 1); break;
                case "leftImageResource": leftImage = attrs.getAttributeResourceValue(i, 0); break;
                case "rightImageResource": rightImage = attrs.getAttributeResourceValue(i, 0); break;
                case "leftText": leftText = text(attrs, i); break;
                case "centerText": centerText = text(attrs, i); break;
                case "rightText": rightText = text(attrs, i); break;
                case "titleBarColor":
                    int res = attrs.getAttributeResourceValue(i, 0);
                    setBackgroundColor(res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, Color.WHITE));
                    break;
            }
        }
        statusBarFill = new View(context);
        statusBarFill.setId(View.generateViewId());
        // The filler is given height 0 and nothing resizes it, so it takes no room. The library
        // sizes it to the status bar height when it fills the status bar.
        addView(statusBarFill, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        bar = new RelativeLayout(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        barParams.addRule(BELOW, statusBarFill.getId());
        addView(bar, barParams);

        if (leftType == 1) {
            leftTextView = add(bar, new TextView(context), ALIGN_PARENT_START, 1);
            leftTextView.setText(leftText);
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(leftImage != 0 ? context.getDrawable(leftImage) : backArrow(), null, null, null);
        } else if (leftType == 2) {
            leftImageButton = add(bar, new ImageButton(context), ALIGN_PARENT_START, 2);
            if (leftImage != 0) leftImageButton.setImageResource(leftImage);
            else leftImageButton.setImageDrawable(backArrow());
        }
        centerTextView = add(bar, new TextView(context), CENTER_IN_PARENT, 9);
        centerTextView.setText(centerText);
        centerTextView.setTextColor(Color.BLACK);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        if (rightType == 1) {
            rightView = rightTextView = add(bar, new TextView(context), ALIGN_PARENT_END, 3);
            rightTextView.setText(rightText);
        } else if (rightType == 2) {
            rightView = rightImageButton = add(bar, new ImageButton(context), ALIGN_PARENT_END, 4);
            if (rightImage != 0) rightImageButton.setImageResource(rightImage);
        }
        bottomLine = new View(context);
        // The bottom line's colour and visibility are fixed here; the library reads them from
        // showBottomLine and bottomLineColor.
        bottomLine.setBackgroundColor(0xFFDDDDDD);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        bar.addView(bottomLine, lineParams);
    }

    private String text(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? getContext().getString(res) : attrs.getAttributeValue(i);
    }

    private <V extends View> V add(RelativeLayout bar, V view, int rule, int action) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        if (rule != CENTER_IN_PARENT) params.addRule(CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setBackground(null);
        if (view instanceof TextView) ((TextView) view).setGravity(Gravity.CENTER_VERTICAL);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClicked(v, action, null);
        });
        bar.addView(view, params);
        return view;
    }

    private ShapeDrawable backArrow() {
        Path path = new Path();
        path.moveTo(15, 4);
        path.lineTo(7, 12);
        path.lineTo(15, 20);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2);
        arrow.getPaint().setColor(Color.DKGRAY);
        arrow.setIntrinsicWidth(dp(24));
        arrow.setIntrinsicHeight(dp(24));
        return arrow;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setStatusBarColor(int color) {
        statusBarFill.setBackgroundColor(color);
    }

    public void setRightView(View view) {
        bar.removeView(rightView);
        rightView = view;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        bar.addView(view, params);
    }

    public View getButtomLine() {
        return bottomLine;
    }

    public View getViewStatusBarFill() {
        return statusBarFill;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public interface OnTitleBarActionListener extends OnTitleBarListener {
    }
}

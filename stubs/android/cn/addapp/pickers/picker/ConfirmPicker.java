// Stand-in for the addapp pickers' confirm dialog: a top bar (cancel, title, submit) over the picker's wheels, in a Dialog.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmPicker {
    protected final Activity activity;
    private final Dialog dialog;
    private final LinearLayout root, topBar;
    private final View topLine;
    private final TextView cancelView, titleView, submitView;
    private View body;
    private int topHeightDp = 40;

    protected ConfirmPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        topBar = new LinearLayout(activity);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = text("取消", Gravity.START);
        titleView = text("", Gravity.CENTER);
        submitView = text("确定", Gravity.END);
        topBar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        topBar.addView(submitView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        topLine = new View(activity);
        topLine.setBackgroundColor(0xFFDDDDDD);
        cancelView.setOnClickListener(v -> dialog.dismiss());
        submitView.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
    }

    private TextView text(String value, int gravity) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    /** The wheels, built once. */
    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    /** The wheels without the top bar, for embedding in another layout. */
    public View getContentView() {
        if (body == null) body = makeCenterView();
        return body;
    }

    public void show() {
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeightDp)));
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, topLine.getMinimumHeight())));
        root.addView(getContentView());
        dialog.setContentView(root, new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public void setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void setAnimationStyle(int animationStyle) {
        dialog.getWindow().setWindowAnimations(animationStyle);
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTextSize(int titleTextSizeSp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        topBar.setBackgroundColor(topBackgroundColor);
    }

    public void setTopHeight(int topHeightDp) {
        this.topHeightDp = topHeightDp;
    }

    public void setTopLineColor(int topLineColor) {
        topLine.setBackgroundColor(topLineColor);
    }

    public void setTopLineHeight(int topLineHeight) {
        topLine.setMinimumHeight(topLineHeight);
    }

    public void setCancelTextColor(int cancelTextColor) {
        cancelView.setTextColor(cancelTextColor);
    }

    public void setCancelTextSize(int cancelTextSizeSp) {
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSizeSp);
    }

    public void setSubmitTextColor(int submitTextColor) {
        submitView.setTextColor(submitTextColor);
    }

    public void setConfirmTextColor(int submitTextColor) {
        submitView.setTextColor(submitTextColor);
    }

    public void setSubmitTextSize(int submitTextSizeSp) {
        submitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, submitTextSizeSp);
    }

    public void setBackgroundColor(int backgroundColor) {
        root.setBackgroundColor(backgroundColor);
    }
}

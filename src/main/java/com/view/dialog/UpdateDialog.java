/*
 * An update prompt with title, content, an optional size line, confirm and cancel labels, and an
 * embedded RxProgressBar exposed through getProgressBar. The constructor inflates the layout and
 * caches its views. Cancel dismisses the dialog, while confirm has no action until
 * setSureClickListener is called.
 */
package com.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuan.basemodule.R;

public class UpdateDialog extends BaseDialog {
    private TextView contentText, cancelText, sureText,titleText,sizeText;

    private ImageView titleImage;

    private RxProgressBar progressBar;
    public RxProgressBar getProgressBar() {
        return this.progressBar;
    }
    /**
     * The title view becomes visible only here; its starting visibility comes from the layout.
     */
    public void setTitle(String text) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(text);
    }
    public void setContent(String text) {
        contentText.setText(text);
    }
    public void setSureText(String text) {
        sureText.setText(text);
    }
    public TextView getSureText() {
        return sureText;
    }

    public TextView getCancelText() {
        return cancelText;
    }

    public void setSureClickListener(View.OnClickListener listener) {
        sureText.setOnClickListener(listener);
    }


    /**
     * A null or empty size hides the row; otherwise the row shows a fixed prefix plus the given
     * size. Without a tv_size view in the layout this does nothing.
     */
    public void setSize(String size) {
        if (sizeText != null){
            if (TextUtils.isEmpty(size)){
                sizeText.setVisibility(View.GONE);
            }else {
                sizeText.setText("大小：" + size);
            }
        }
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_false_update, null);
        titleImage = inflate.findViewById(R.id.image_title);
        sureText = inflate.findViewById(R.id.tv_sure);
        cancelText = inflate.findViewById(R.id.tv_cancel);
        contentText = inflate.findViewById(R.id.tv_content);
        progressBar = inflate.findViewById(R.id.flikerbar);
        contentText.setTextIsSelectable(true);
        titleText = inflate.findViewById(R.id.tv_title);
        sizeText = inflate.findViewById(R.id.tv_size);
        cancelText.setOnClickListener(this::onCancelClick);
        // 设置自定义布局
        setContentView(inflate);
    }
    private void onCancelClick(View view) {
        dismiss();
    }
    public UpdateDialog(Activity context) {
        super(context);
        initView();
    }
}

/*
 * A dialog showing one image view with a close control. The constructor inflates the layout from
 * the context that BaseDialog stored. The image is supplied afterwards, either through Glide with
 * any model object or through GlideUtils with a resource id. The close control cancels rather than
 * dismisses, so an attached cancel listener is notified.
 */
package com.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.util.GlideUtils;
import com.yuan.basemodule.R;

public class ScaleImageDialog extends BaseDialog {
    private ImageView richImageView;
    private int imageResId;


    public ScaleImageDialog(Activity context) {
        super(context);
        initView();
    }

    public void setImageClickListener(View.OnClickListener listener) {
        richImageView.setOnClickListener(listener);
    }

    public void loadImage(Object imageRes, boolean flag){
        Glide.with(getContext()).load(imageRes).into(richImageView);
    }

    public void setImageResId(int imageResIdRes){
        this.imageResId = imageResIdRes;
        GlideUtils.loadImage(getContext(),imageResId,richImageView);
    }

    private void initView() {
        // Uses the context field that initWindow set during the super call.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_scaleview, null);
        richImageView = inflate.findViewById(R.id.rx_scale_view);
        inflate.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        // 设置自定义布局
        setContentView(inflate);
    }
    private void onCloseClick(View view) {
        this.cancel();
    }

}

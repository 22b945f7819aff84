/*
 * Provides a pull-to-refresh header for SmartRefreshLayout that plays a frame animation in a
 * centred image. The refresh layout drives it through the RefreshHeader callbacks. onStateChanged
 * starts the animation when the state becomes None or PullDownToRefresh. onFinish stops it and
 * returns 500 as the delay, in milliseconds, before the header closes. The other callbacks are
 * left empty, so drag progress and primary colours do not change the header.
 */
package com.view.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.util.AppUtils;
import com.yuan.basemodule.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LoadingHeader extends RelativeLayout implements RefreshHeader {

    private ImageView imageView;

    private AnimationDrawable frameAnimation;

    public LoadingHeader(Context context) {
        super(context);
        initView(context);
    }

    public LoadingHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // The view is added before its layout params are read because addView gives it default
        // RelativeLayout params. If they were read earlier, getLayoutParams would return null and
        // the cast and field writes would fail.
        this.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = AppUtils.dp2px(context, 240);
        layoutParams.height = AppUtils.dp2px(context, 80);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.refresh_header));
        // The cast requires the refresh_header drawable to be an AnimationDrawable; otherwise
        // construction throws ClassCastException.
        frameAnimation = (AnimationDrawable) imageView.getBackground();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content as it is pulled, rather than
        // keeping it fixed behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (frameAnimation != null) {
            if (frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
        }
        // The refresh layout waits this many milliseconds after the finish call before closing the
        // header.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only None and PullDownToRefresh start the animation, and start does not restart a
        // running one. Other states leave it running until onFinish stops it.
        switch (newState) {
            case None:
                if (frameAnimation != null) {
                    frameAnimation.start();
                }
                break;
            case PullDownToRefresh:
                if (frameAnimation != null) {
                    frameAnimation.start();
                }
                break;
        }

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int headerHeight, int extendHeight, int height) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The header is its own view, and this is the view the refresh layout puts into its
        // hierarchy.
        return this;
    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int oldWidth, int oldHeight) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}

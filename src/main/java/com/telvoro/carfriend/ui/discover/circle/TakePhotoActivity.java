/*
 * Hosts a full-screen JCameraView that takes a photo or records a video and returns the file paths
 * to the caller. The mode extra, default 258, is passed to setFeatures. A photo is saved as a PNG
 * and returned with take_photo true. A recording returns its video path plus a saved first-frame
 * PNG, with take_photo false. Both results finish with RESULT_OK, while the back control finishes
 * without setting a result, so the caller gets RESULT_CANCELED. onResume and onPause are forwarded
 * to the camera view.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.util.BitmapUtils;
import com.util.StoragePaths;
import com.telvoro.carfriend.R;

import unnamed.CaptureListener;
import unnamed.StatusBarUtil;

public class TakePhotoActivity extends AppCompatActivity {

    private JCameraView cameraView;
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle save) {
        super.onCreate(save);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.setTransparent(getWindow());
        StatusBarUtil.setLightMode(getWindow());
        setContentView(R.layout.activity_take_photo);
        context=this;
        initCamera();
    }

    private void initCamera() {
        cameraView= (JCameraView) findViewById(R.id.cameraView);
        int mode = getIntent().getIntExtra("mode", 258);
        cameraView.setFeatures(mode);
        cameraView.setSaveVideoPath(StoragePaths.getVideoPath(this));
        cameraView.setLeftClickListener(() -> {
            onBackClicked();
        });
        cameraView.setJCameraLisenter(new CaptureListener() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                // Photo files go to the video directory and are named by the current time in
                // milliseconds.
                String path = StoragePaths.getVideoPath(context) + System.currentTimeMillis() + ".png";
                BitmapUtils.saveBitmap(bitmap, path);
                Intent intent=new Intent();
                intent.putExtra("take_photo",true);
                intent.putExtra("path", path);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

            @Override
            public void onRecordEnd(String path, Bitmap firstFrame) {
                String framePath = StoragePaths.getVideoPath(context) + System.currentTimeMillis() + ".png";
                BitmapUtils.saveBitmap(firstFrame, framePath);
                Intent intent=new Intent();
                intent.putExtra("take_photo",false);
                intent.putExtra("path", path);
                intent.putExtra("firstFramePath", framePath);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    private void onBackClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cameraView is assigned in onCreate through initCamera; the null check skips forwarding
        // if it is not set yet.
        if (cameraView!=null) {
            cameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraView!=null) {
            cameraView.onPause();
        }
    }
}

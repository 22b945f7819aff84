// Stand-in for CameraLibrary's JCameraView: a back and a shutter button; the shutter hands on to the system camera app.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cjt2325.cameralibrary.listener.ClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.CaptureListener;

public class JCameraView extends FrameLayout {
    /** BUTTON_STATE_ONLY_CAPTURE: photos only; other features record video. */
    private static final int ONLY_CAPTURE = 0x101;

    private int features = ONLY_CAPTURE;
    private String videoDir;
    private ClickListener leftClickListener;
    private CaptureListener listener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        back.setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        ImageView shutter = new ImageView(context);
        shutter.setImageResource(android.R.drawable.ic_menu_camera);
        shutter.setOnClickListener(v -> shoot());
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setSaveVideoPath(String dir) {
        videoDir = dir;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setJCameraLisenter(CaptureListener listener) {
        this.listener = listener;
    }

    /** onResume: the system camera app owns the camera, nothing to reopen. */
    public void onResume() {
    }

    /** onPause: the system camera app owns the camera, nothing to release. */
    public void onPause() {
    }

    private void shoot() {
        // So BUTTON_STATE_BOTH records video only here, whereas the library takes a photo on a tap
        // and records on a long press.
        boolean photo = features == ONLY_CAPTURE;
        ComponentActivity activity = (ComponentActivity) getContext();
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("JCameraView#" + System.nanoTime(),
                new ActivityResultContracts.StartActivityForResult(), r -> {
                    launcher[0].unregister();
                    if (r.getResultCode() != android.app.Activity.RESULT_OK || r.getData() == null || listener == null) return;
                    if (photo) {
                        // Without EXTRA_OUTPUT the camera app puts only a small thumbnail in the
                        // "data" extra, so this bitmap is far smaller than the full-size capture
                        // the library delivers.
                        Bitmap bitmap = r.getData().getParcelableExtra("data");
                        if (bitmap != null) listener.onCaptured(bitmap);
                    } else if (r.getData().getData() != null) {
                        recorded(r.getData().getData());
                    }
                });
        launcher[0].launch(new Intent(photo ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE));
    }

    /** Copies the recorded video into the save folder and reports it with its first frame. */
    private void recorded(Uri video) {
        File file = new File(videoDir, "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContext().getContentResolver().openInputStream(video);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            return;
        }
        Bitmap frame = null;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(file.getAbsolutePath());
            frame = r.getFrameAtTime(0);
            r.release();
        } catch (IOException | RuntimeException ignored) {
        }
        listener.onRecordEnd(file.getAbsolutePath(), frame);
    }
}

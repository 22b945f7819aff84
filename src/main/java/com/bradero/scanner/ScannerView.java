/*
 * Drives a legacy Camera preview into a SurfaceView and decodes frames on one background thread.
 * The camera opens only once startScan has been called and the surface exists, whichever happens
 * second. Frames are skipped while one is still being decoded or after a result, and results and
 * face bitmaps are posted back to the UI thread. Each frame tries ZXing first, then face
 * detection, then plate recognition.
 */
package com.bradero.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera scanner: shows the camera preview and reads each frame for a QR/bar code (result type 0),
 * a licence plate (type 4) or a face (handed to the face listener), as enabled. After a result it
 * pauses until restartPreviewAfterDelay.
 */
@SuppressWarnings("deprecation")
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnFaceDataListener {
        void onFaceData(Bitmap bitmap);
    }

    private final SurfaceView preview;
    /**
     * One thread decodes frames one at a time; together with busy, at most one frame is queued or
     * running.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private Camera camera;
    /**
     * Both flags must be true for openCamera to proceed.
     */
    private boolean surfaceReady, started;
    /**
     * volatile because the decoder thread writes them while camera callbacks read them; busy drops
     * frames during decoding, and paused drops them after a result until restartPreviewAfterDelay
     * clears it.
     */
    private volatile boolean busy, paused;
    private int cameraDirection;
    private boolean enableZXing = true, enableFace, enableLicensePlate;
    private ScanResultListener callback;
    private OnFaceDataListener faceListener;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(ScanResultListener callback) {
        this.callback = callback;
    }

    public void setOnFaceDataLinstener(OnFaceDataListener listener) {
        this.faceListener = listener;
    }

    /** The frame drawn over the preview; the whole frame is read. */
    public void setViewFinder(FramingRectProvider viewFinder) {
    }

    public void setShouldAdjustFocusArea(boolean adjust) {
    }

    public void setSaveBmp(boolean save) {
    }

    public void setRotateDegree90Recognition(boolean rotate) {
    }

    public void setEnableZXing(boolean enable) {
        enableZXing = enable;
    }

    public void setEnableFace(boolean enable) {
        enableFace = enable;
    }

    public void setEnableLicensePlate(boolean enable) {
        enableLicensePlate = enable;
    }

    /** 0 the back camera, 1 the front one; takes effect at the next startScan. */
    public void setCameraDirection(int direction) {
        cameraDirection = direction;
    }

    public void startScan() {
        started = true;
        // Clearing paused here resumes reading even after an earlier result.
        paused = false;
        openCamera();
    }

    public void stopScan() {
        started = false;
        if (camera != null) {
            // The preview callback is removed before release so no further frames arrive.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void restartPreviewAfterDelay(long delayMs) {
        // Only paused is cleared, after delayMs on the UI thread; the camera keeps running while
        // paused, so nothing has to reopen.
        postDelayed(() -> paused = false, delayMs);
    }

    private void openCamera() {
        // Called from both startScan and surfaceCreated; it returns early until both have happened
        // and does nothing while a camera is open.
        if (!started || !surfaceReady || camera != null) return;
        int wanted = cameraDirection == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Opens the first camera with the wanted facing; if none has it, no camera opens and
        // nothing is reported.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                try {
                    camera = Camera.open(i);
                    // The display is turned 90 degrees, but the frames handed to onPreviewFrame
                    // keep the sensor's orientation.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(preview.getHolder());
                    camera.setPreviewCallback(this);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    // A half-opened camera is released and the field cleared, so a later startScan
                    // can try again.
                    if (camera != null) camera.release();
                    camera = null;
                }
                return;
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (paused || busy || data == null) return;
        // The preview size is captured here, before the buffer goes to the decoder thread.
        Camera.Size size = cam.getParameters().getPreviewSize();
        // busy is set before submitting, so frames arriving mid-decode are dropped; the finally
        // block clears it even if decoding throws.
        busy = true;
        decoder.execute(() -> {
            try {
                readFrame(data, size.width, size.height);
            } finally {
                busy = false;
            }
        });
    }

    private void readFrame(byte[] nv21, int width, int height) {
        if (enableZXing) {
            try {
                // The whole frame is the luminance source, since NV21 starts with the full Y
                // plane; no crop is applied.
                String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false)))).getText();
                deliver(0, text);
                return;
            } catch (Exception notFound) {
                // no code in this frame
            }
        }
        // The JPEG conversion is skipped when neither face nor plate reading is on.
        if (!enableFace && !enableLicensePlate) return;
        Bitmap frame = toBitmap(nv21, width, height);
        // Faces are looked for only with a listener set; without one the frame goes to plate
        // recognition if that is enabled. FaceDetector needs an RGB_565 bitmap, which toBitmap
        // supplies.
        if (enableFace && faceListener != null
                && new FaceDetector(frame.getWidth(), frame.getHeight(), 1).findFaces(frame, new FaceDetector.Face[1]) > 0) {
            // Paused on the decoder thread before posting, so no further frame is read while the
            // listener runs.
            paused = true;
            OnFaceDataListener listener = faceListener;
            // The listener is copied to a local so a later setOnFaceDataLinstener does not change
            // who receives this frame.
            post(() -> listener.onFaceData(frame));
        } else if (enableLicensePlate) {
            try {
                String plate = BitmapDecoder.recognizeLicensePlate(getContext(), frame);
                // A null plate means none was found, and the next frame is tried.
                if (plate != null) deliver(4, plate);
            } catch (Exception ignored) {
                // not recognised
            }
        }
    }

    /**
     * Sets paused before posting; the callback field is read on the UI thread, so a callback set
     * after the result still receives it.
     */
    private void deliver(int type, String content) {
        paused = true;
        IdCardResult result = new IdCardResult();
        result.type = type;
        result.content = content;
        post(() -> {
            if (callback != null) callback.result(result);
        });
    }

    /**
     * Converts NV21 through an in-memory JPEG at quality 90 into an RGB_565 Bitmap.
     */
    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, jpeg);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size(), opts);
    }

    /** Saves a frame as a JPEG in the app's cache and returns its path (null on failure). */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The millisecond timestamp names the file, so two saves in the same millisecond write the
        // same path.
        File file = new File(context.getCacheDir(), "scan_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopScan();
        // stopScan clears started, so it is set back to true and the next surfaceCreated reopens
        // the camera.
        started = true;
    }
}

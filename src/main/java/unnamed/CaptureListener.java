package unnamed;

import android.graphics.Bitmap;

/** What the camera view took: a photo, or a recorded video with its first frame. */
public interface CaptureListener {
    void onCaptured(Bitmap bitmap);

    void onRecordEnd(String path, Bitmap firstFrame);
}

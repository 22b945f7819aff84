// Stand-in for CameraLibrary's click callback.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}

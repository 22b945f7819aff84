// Stand-in for ShareSDK's OnekeyShare: there is no ShareSDK service here, so a share reports an error to its callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    /**
     * setTitle and the other content setters drop their argument in this stub, unlike ShareSDK's
     * OnekeyShare, where they fill in what is shared.
     */
    public void setTitle(String title) {
    }

    public void setTitleUrl(String url) {
    }

    public void setUrl(String url) {
    }

    public void setAddress(String address) {
    }

    public void setSilent(boolean silent) {
    }

    public void setText(String text) {
    }

    public void setImageData(Bitmap image) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        if (callback == null) return;
        Platform p = ShareSDK.getPlatform(platform);
        callback.onError(p, Platform.ACTION_SHARE, new IllegalStateException(platform + ": ShareSDK is not available"));
    }
}

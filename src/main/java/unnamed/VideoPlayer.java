package unnamed;

import android.widget.ImageView;

/**
 * A screen that plays a chat video when its bubble is tapped (ChatActivity).
 */
public interface VideoPlayer {
    void playVideo(String videoUrl, String videoCoverUrl, ImageView videoCover);
}

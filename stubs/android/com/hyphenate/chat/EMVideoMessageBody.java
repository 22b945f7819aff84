// Stand-in for the Hyphenate IM SDK (in-process replacement): video message body.
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final Uri localThumbUri;
    private final int duration;
    String thumbnailUrl;

    public EMVideoMessageBody(Uri localUri, Uri localThumbUri, int duration) {
        super(localUri);
        this.localThumbUri = localThumbUri;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return fileLength();
    }

    public Uri getLocalThumbUri() {
        return localThumbUri;
    }

    public String getLocalThumb() {
        if (localThumbUri == null) return null;
        return "file".equals(localThumbUri.getScheme()) ? localThumbUri.getPath() : localThumbUri.toString();
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}

// Stand-in for the Hyphenate IM SDK (in-process replacement): base of the bodies that carry a file.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    Uri localUri;
    String remoteUrl;

    EMFileMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    static Uri uriOf(String path) {
        return path == null ? null : path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /** The local file path (or the content URI's text when the file has no path). */
    public String getLocalUrl() {
        if (localUri == null) return null;
        return "file".equals(localUri.getScheme()) ? localUri.getPath() : localUri.toString();
    }

    public String getFileName() {
        return localUri == null ? null : localUri.getLastPathSegment();
    }

    /** The file's address on the in-process server: the sender's copy stays where it was sent from. */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    long fileLength() {
        String path = getLocalUrl();
        return path == null ? 0 : new File(path).length();
    }
}

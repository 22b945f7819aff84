// Stand-in for the Hyphenate IM SDK (in-process replacement): image message body.
package com.hyphenate.chat;

import android.net.Uri;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(Uri localUri) {
        super(localUri);
    }

    /** No separate thumbnail is made: the image itself serves as one. */
    public String thumbnailLocalPath() {
        return getLocalUrl();
    }
}

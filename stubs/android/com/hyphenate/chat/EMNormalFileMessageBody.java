// Stand-in for the Hyphenate IM SDK (in-process replacement): plain file message body.
package com.hyphenate.chat;

import android.net.Uri;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(Uri localUri) {
        super(localUri);
    }

    public long getFileSize() {
        return fileLength();
    }
}

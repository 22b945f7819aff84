// Stand-in for the Hyphenate IM SDK (in-process replacement): voice message body.
package com.hyphenate.chat;

import android.net.Uri;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(Uri localUri, int length) {
        super(localUri);
        this.length = length;
    }

    /** Length in seconds. */
    public int getLength() {
        return length;
    }
}

// Stand-in for the Hyphenate IM SDK (in-process replacement): base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody implements Cloneable {
    /** The recipient's copy of this body. */
    EMMessageBody copy() {
        try {
            return (EMMessageBody) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

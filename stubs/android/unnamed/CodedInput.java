// Stand-in for protobuf-micro's CodedInputStreamMicro used by the push SDK's messages, which is not served: reads with protobuf-javalite.
package unnamed;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class CodedInput {
    private final CodedInputStream in;

    private CodedInput(CodedInputStream in) {
        this.in = in;
    }

    public static CodedInput newInstance(byte[] data) {
        return new CodedInput(CodedInputStream.newInstance(data));
    }

    /** The next tag, or 0 at the end of the input or of the enclosing message. */
    public int readTag() {
        try {
            return in.readTag();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    public boolean skipField(int tag) {
        try {
            return in.skipField(tag);
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    public boolean readBool() {
        try {
            return in.readBool();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    public int readInt32() {
        try {
            return in.readInt32();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    public long readInt64() {
        try {
            return in.readInt64();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    public int readUInt32() {
        try {
            return in.readUInt32();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    public long readUInt64() {
        try {
            return in.readUInt64();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    public String readString() {
        try {
            return in.readString();
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    public ImmutableBytes readBytes() {
        try {
            return ImmutableBytes.of(in.readByteArray());
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /** Reads a length-prefixed message into message; it must end exactly at its length. */
    public void readMessage(ProtoMessage message) {
        try {
            int oldLimit = in.pushLimit(in.readRawVarint32());
            message.mergeFrom(this);
            in.checkLastTagWas(0);
            in.popLimit(oldLimit);
        } catch (IOException e) {
            throw invalid(e);
        }
    }

    /**
     * Unlike CodedInputStreamMicro, whose reads throw a checked IOException, this stub turns each
     * read failure into an unchecked IllegalArgumentException, so callers cannot catch bad data as
     * IOException.
     */
    private static IllegalArgumentException invalid(IOException e) {
        return new IllegalArgumentException("Invalid protobuf data", e);
    }
}

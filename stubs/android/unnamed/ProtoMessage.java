// Stand-in for the push SDK's protobuf-micro message base, which is not served: encoding is done by protobuf-javalite.
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage {

    public abstract void writeTo(CodedOutput output) throws IOException;

    /** Computes the encoded size now and caches it. */
    public abstract int computeSize();

    /** The cached size, computed once if there is none yet. */
    public abstract int getSerializedSize();

    public abstract ProtoMessage mergeFrom(CodedInput input);

    /** Parses data into this message; malformed data throws IllegalArgumentException. */
    public ProtoMessage mergeFrom(byte[] data) {
        return mergeFrom(CodedInput.newInstance(data));
    }

    /** Skips a field this message does not know; false for an end-group tag, which ends the message. */
    protected boolean parseUnknownField(CodedInput input, int tag) {
        return input.skipField(tag);
    }

    public byte[] toByteArray() {
        byte[] result = new byte[computeSize()];
        CodedOutput output = CodedOutput.newInstance(result);
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new IllegalStateException("Writing to a byte array failed", e);
        }
        output.checkNoSpaceLeft();
        return result;
    }
}

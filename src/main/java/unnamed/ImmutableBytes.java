/*
 * Wraps a byte array that nothing outside can change: factories copy their input, toByteArray
 * returns a copy, equals compares contents, and the hash is cached.
 */
package unnamed;

public final class ImmutableBytes {

    public static final ImmutableBytes EMPTY;

    static {
        EMPTY = new ImmutableBytes(new byte[0]);
    }

    /**
     * Zero means not yet computed; racing threads just compute and store the same value.
     */
    private volatile int hash = 0;
    private final byte[] bytes;

    private ImmutableBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ImmutableBytes of(byte[] bytes) {
        return ofRange(bytes, 0, bytes.length);
    }

    public static ImmutableBytes ofRange(byte[] bytes, int offset, int length) {
        // Copying keeps later writes to the caller's array out; a range outside it makes arraycopy
        // throw.
        byte[] buffer = new byte[length];
        System.arraycopy(bytes, offset, buffer, 0, length);
        return new ImmutableBytes(buffer);
    }

    public int length() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ImmutableBytes)) return false;
        ImmutableBytes other = (ImmutableBytes) o;

        byte[] bytes = this.bytes;
        int length = bytes.length;
        byte[] otherBytes = other.bytes;
        if (length != otherBytes.length) return false;
        for (int i = 0; i < length; i++) {
            if (bytes[i] != otherBytes[i]) return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int h = hash;

        if (h == 0) {
            byte[] bytes = this.bytes;
            // Seeded with length, then h*31+byte: bytes {1, 2} give 2, 63, 1955.
            h = length();

            for (int i = 0; i < bytes.length; i++) {
                h = h * 31 + bytes[i];
            }
            // A computed zero becomes 1, else the cache would never be hit.
            if (h == 0) h = 1;
            hash = h;
        }

        return h;
    }

    /**
     * Safe way to get copy of underlying byte array.
     */
    public byte[] toByteArray() {
        byte[] bytes = this.bytes;
        int length = bytes.length;
        byte[] copy = new byte[length];
        System.arraycopy(bytes, 0, copy, 0, length);
        return copy;
    }
}

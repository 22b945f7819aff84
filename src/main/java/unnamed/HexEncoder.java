/*
 * Each byte becomes two digits, high nibble first; the 0xF masks drop sign bits, so byte -1 gives
 * "ff".
 */
package unnamed;

/**
 * Lower-case hex of a byte array.
 */
final class HexEncoder {
    static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}

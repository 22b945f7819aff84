/*
 * RSA-encrypts a byte array of any length with a Base64 X.509 public key. It splits the data into
 * chunks that each fit one PKCS#1 operation, joins the cipher blocks, and Base64-encodes the
 * result. Any failure is printed and gives null.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaEncryptor {
    private static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    // PKCS#1填充所需字节
    private static int PADDING_SIZE = 11;

    private static int KEY_SIZE = 2048;

    // 密钥字节数
    private static int KEY_SIZE_BYTES = KEY_SIZE / 8;

    /**
     * A 2048-bit key gives 256 bytes per cipher block; PKCS#1 v1.5 padding takes 11 of them,
     * leaving 245 plaintext bytes per chunk.
     */
    private static int MAX_BLOCK_SIZE = KEY_SIZE_BYTES - PADDING_SIZE;

    public static String encryptByPublicKey(String publicKey, byte[] data) {
        // The ceiling of length over 245, used only to size the buffer. For example, 500 bytes
        // gives 2 + 1 = 3 chunks of 245, 245 and 10 bytes, and 768 cipher bytes; empty input gives
        // zero chunks and encodes an empty array.
        final int maxLen = data.length / MAX_BLOCK_SIZE
                + (data.length % MAX_BLOCK_SIZE != 0 ? 1 : 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream(
                maxLen * KEY_SIZE_BYTES);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(
                    Base64.decode(publicKey, Base64.DEFAULT));
            KeyFactory fac = KeyFactory.getInstance("RSA");
            PublicKey pub = fac.generatePublic(spec);
            cipher.init(Cipher.ENCRYPT_MODE, pub);
            for (int i = 0; i < data.length; i += MAX_BLOCK_SIZE) {
                int inputLen = data.length - i;
                if (inputLen > MAX_BLOCK_SIZE)
                    inputLen = MAX_BLOCK_SIZE;
                // Each doFinal encrypts one chunk on its own, and the cipher can be reused because
                // doFinal returns it to its initialized state.
                byte[] result = cipher.doFinal(data, i, inputLen);
                out.write(result);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }
}

/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding through one shared
 * cipher setup. encrypt outputs a fresh random 16-byte IV followed by the ciphertext, and decrypt
 * expects exactly that layout and the same key.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * The key must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
     */
    private static Cipher createCipher(byte[] secretKey, int opMode, IvParameterSpec iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        SecretKeySpec seckeySpec = new SecretKeySpec(secretKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(opMode, seckeySpec, iv);
        return cipher;
    }

    /**
     * Cipher mode 2 is DECRYPT_MODE; if raw has fewer than 16 bytes, building the IV spec throws
     * IllegalArgumentException.
     */
    public static byte[] decrypt(byte[] secretKey, byte[] raw) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // the first 16 bytes are the IV that encrypt put before the ciphertext
        Cipher cipher = createCipher(secretKey, 2, new IvParameterSpec(raw, 0, 16));
        // A wrong key or altered bytes usually fail the padding check with BadPaddingException.
        return cipher.doFinal(raw, 16, raw.length - 16);
    }

    public static byte[] encrypt(byte[] secretKey, byte[] clear) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        // Mode 1 is ENCRYPT_MODE; because each call draws a new IV, encrypting the same input
        // twice gives different output.
        Cipher cipher = createCipher(secretKey, 1, new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(clear);
        // Output is 16 bytes plus the padded length: 20 clear bytes pad to 32, giving 48 bytes.
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }
}

/*
 * Round-trips text through AesCipher, which works on byte arrays, and AesUtil, which works on
 * Base64 strings, then checks the length and randomness of RsaUtil's output. The AES calls pass
 * 16-byte keys; AesUtil.encrypt returns null for a shorter key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import cn.zalretro.adsuyi.crypto.AesUtil;
import cn.zalretro.adsuyi.crypto.RsaUtil;

/** The AES helpers (AesCipher: a random IV sent before the ciphertext; AesUtil: key as IV) round-trip and refuse another key; RSA seals with the embedded 1024-bit key. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void aesHelpersRoundTripAndRefuseAnotherKey() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = AesCipher.encrypt(key, "车友会".getBytes(StandardCharsets.UTF_8));
        assertEquals("车友会", new String(AesCipher.decrypt(key, sealed), StandardCharsets.UTF_8));

        String text = AesUtil.encrypt("{\"id\":7}", "k3y-k3y-k3y-k3y!");
        assertEquals(32, Base64.decode(text, Base64.NO_WRAP).length);
        // Decrypting with the same 16-character key gives back the exact JSON text.
        assertEquals("{\"id\":7}", AesUtil.decrypt(text, "k3y-k3y-k3y-k3y!"));
        // Whatever AesUtil.decrypt returns for the wrong key, null or garbled text, must differ
        // from the original.
        assertNotEquals("{\"id\":7}", AesUtil.decrypt(text, "other-key-16byte"));
        assertNull(AesUtil.encrypt("x", "short"));
    }

    @Test
    public void aesCipherNeverSealsTheSameTextTheSameWay() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8), text = "车友会".getBytes(StandardCharsets.UTF_8);
        // The same key and text give different output on each call, because every call draws a
        // fresh random IV.
        assertNotEquals(Base64.encodeToString(AesCipher.encrypt(key, text), Base64.NO_WRAP), Base64.encodeToString(AesCipher.encrypt(key, text), Base64.NO_WRAP));
    }

    @Test
    public void rsaSealsOneKeySizedBlockAndNeverTheSameTwice() {
        String a = RsaUtil.encrypt("machine-1"), b = RsaUtil.encrypt("machine-1");
        // 128 bytes is one RSA block for a 1024-bit key (1024 / 8).
        assertEquals(128, Base64.decode(a, Base64.NO_WRAP).length);
        // Sealing the same input twice gives different output, because RSA encryption padding is
        // randomized.
        assertNotEquals(a, b);
        // Empty input gives null, not a sealed empty block.
        assertNull(RsaUtil.encrypt(new byte[0]));
    }
}

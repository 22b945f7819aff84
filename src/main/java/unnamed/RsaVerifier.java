/*
 * Checks a Base64 SHA1-with-RSA signature over the UTF-8 bytes of a string, using a Base64 X.509
 * public key. It gives true only when verification succeeds; a bad key, bad Base64 or any other
 * exception is printed and gives false.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class RsaVerifier {
    public static boolean verify(String str, String sig, String pubKey) {
        boolean result = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(pubKey, Base64.DEFAULT);
            PublicKey pubKeyLast = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
            signature.initVerify(pubKeyLast);
            signature.update(str.getBytes("UTF-8"));
            result = signature.verify(Base64.decode(sig, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

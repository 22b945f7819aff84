// Stand-in for the config SDK's package check, which is not served: the app's own signing certificate, as a
// SHA-256 hex digest, must equal the signature given; no certificate or no signature fails.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

class PackageVerifier {

    boolean verify(Context context, String signature) {
        if (context == null || signature == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature certificate : info.signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.toByteArray());
                if (signature.equalsIgnoreCase(HexEncoder.encode(digest))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}

/*
 * Resolves a config path to an Android string resource. The path's UTF-8 bytes are hashed with
 * SHA-256 and passed to HexEncoder, and the result is prefixed to form a resource name, which is
 * looked up in the app's own package. Any failure along the way, from building the key to a
 * missing resource, returns the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class StringResourceResolver implements PathResolver {
    private final Context context;

    StringResourceResolver(Context context) {
        this.context = context;
    }

    @Override
    public String resolve(String path, String defValue) {
        String key = buildKey(path);
        if(TextUtils.isEmpty(key)){
            return defValue;
        }
        String pkg = context.getPackageName();
        int resId = context.getResources().getIdentifier(key, "string", pkg);
        // getIdentifier returns 0 when the package has no string resource of that name.
        if(resId == 0){
            return defValue;
        }
        try{
            // A NotFoundException raised while reading the string also yields the default.
            return context.getResources().getString(resId);
        }catch (Resources.NotFoundException e){
            return defValue;
        }
    }

    private static String buildKey(String path){
        try {
            byte[] bytes = path.getBytes("UTF-8");
            byte[] hash = sha256(bytes);
            String hex = HexEncoder.encode(hash);
            return "agc_" + hex;
        }catch (UnsupportedEncodingException e){
            return "";
        }catch (NoSuchAlgorithmException e){
            return "";
        }
    }

    private static byte[] sha256(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        return messageDigest.digest(bytes);
    }
}

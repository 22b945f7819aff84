package cn.zalretro.adsuyi.crypto;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * 加密
     */
    public static String encrypt(String content, String key) {
        try {
            content = padToBlockSize(content);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec(key.getBytes(), 0, 16);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encryptedData = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("AesUtil", "encrypt failed", e);
            return null;
        }
    }

    /**
     * 解密
     */
    public static String decrypt(String content, String key) {
        try {
            content = padToBlockSize(content);
            byte[] bytes = key.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            IvParameterSpec iv = new IvParameterSpec(bytes, 0, 16);
            SecretKeySpec skeySpec = new SecretKeySpec(bytes, "AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = Base64.decode(content, Base64.NO_WRAP);
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, "UTF-8").trim();
        } catch (Exception ex) {
            Log.e("AesUtil", "decrypt failed", ex);
            return null;
        }
    }

    /**
     * 字符处理
     */
    private static String padToBlockSize(String content){
        if(null==content){
            return null;
        }else{
            int contentLenth = content.length();
            while (contentLenth%16 != 0){
                content = content+"\n";
                contentLenth = content.length();
            }
            return content;
        }
    }
}

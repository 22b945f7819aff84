package cn.zalretro.adsuyi.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    /**
     * 加密
     */
    public static String encrypt(String data) {
        if(data != null) {
            try {
                return encrypt(data.getBytes("UTF-8"));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 加密
     */
    public static String encrypt(byte[] data) {
        if(data != null && data.length > 0) {
            try {
                String publicKeyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDigM1h06aICfs/quj7MYpoqDuwWgy4X06/WM1TVVCr6G5O0Q6t9Yzag/OptS5wOQv4O1GRSKswfcrG+/Gkn1izED0g0N3pcoZ1yzuSnajQp5b9WldcgyjWif6dxxvnGP7/pIVe22ruV3wQ0j3Hol0KX/WpzjxvdQmi6nY4+pokcQIDAQAB";
                byte[] publicKeyBuff = Base64.decode(publicKeyString, Base64.NO_WRAP);
                X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBuff);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
                Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] encryptedData = cipher.doFinal(data);
                return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 解密
     */
    public static String decrypt(String data) {
        if(data != null) {
            byte[] dataBytes = Base64.decode(data, Base64.NO_WRAP);
            return decrypt(dataBytes);
        }
        return null;
    }

    /**
     * 解密
     */
    public static String decrypt(byte[] data) {
        if(data != null && data.length > 0) {
            try {
                String publicKeyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDigM1h06aICfs/quj7MYpoqDuwWgy4X06/WM1TVVCr6G5O0Q6t9Yzag/OptS5wOQv4O1GRSKswfcrG+/Gkn1izED0g0N3pcoZ1yzuSnajQp5b9WldcgyjWif6dxxvnGP7/pIVe22ruV3wQ0j3Hol0KX/WpzjxvdQmi6nY4+pokcQIDAQAB";
                byte[] publicKeyBuff = Base64.decode(publicKeyString, Base64.NO_WRAP);
                X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBuff);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
                Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] decryptedData = cipher.doFinal(data);
                String result = new String(decryptedData, "UTF-8");
                return result;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

}

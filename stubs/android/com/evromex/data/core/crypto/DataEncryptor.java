// Stand-in for the evromex data-report module's body encryption, which is not served: AES (the ad SDK's AesUtil) under a random key of this process, as no server reads it.
package com.evromex.data.core.crypto;

import cn.zalretro.adsuyi.crypto.AesUtil;

import java.security.SecureRandom;

public class DataEncryptor {
    private static final String KEY = randomKey();

    private static String randomKey() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String encrypt(String content) {
        return AesUtil.encrypt(content, KEY);
    }
}

package com.util;

import android.content.Context;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;

/** Checks and masks the words of the app's sensitive-word list (res array sensitive_words). */
public class SensitiveWordFilter {

    private static String[] words;

    /** Reads the word list once (later calls keep it). */
    public static synchronized void loadSensitiveWords(Context context) {
        if (words == null) words = context.getResources().getStringArray(R.array.sensitive_words);
    }

    private static String[] words() {
        loadSensitiveWords(RentApp.getContext());
        return words;
    }

    public static boolean containsSensitiveWord(String text) {
        if (text == null) return false;
        for (String w : words()) if (!w.isEmpty() && text.contains(w)) return true;
        return false;
    }

    /** Each sensitive word replaced by as many mask characters. */
    public static String maskSensitiveWords(String text, char mask) {
        if (text == null) return null;
        for (String w : words()) {
            if (w.isEmpty()) continue;
            StringBuilder m = new StringBuilder();
            for (int i = 0; i < w.length(); i++) m.append(mask);
            text = text.replace(w, m);
        }
        return text;
    }
}

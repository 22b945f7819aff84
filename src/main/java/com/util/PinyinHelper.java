package com.util;

import android.content.Context;
import android.icu.text.Transliterator;

/** Pinyin (no tones, lower case, no spaces) of Chinese text, for A-Z indexes; other characters are kept. */
public class PinyinHelper {

    private static Transliterator transliterator;

    public static synchronized String toPinyin(Context context, String text) {
        if (text == null) return "";
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}

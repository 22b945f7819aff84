// Stand-in for the Hyphenate IM SDK (in-process replacement): Chinese characters to pinyin, handed on to Android's ICU transliterator.
package com.hyphenate.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private Transliterator transliterator;

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public static class Token {
        /** The upper-case pinyin of a Chinese character, or the other text itself. */
        public String target;

        Token(String target) {
            this.target = target;
        }
    }

    /** One token for each Chinese character, one for each run of other characters. */
    public synchronized ArrayList<Token> get(String input) {
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        ArrayList<Token> tokens = new ArrayList<>();
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += Character.charCount(cp);
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                if (other.length() > 0) tokens.add(new Token(other.toString()));
                other.setLength(0);
                tokens.add(new Token(transliterator.transliterate(ch).trim().toUpperCase(Locale.US)));
            } else {
                other.append(ch);
            }
        }
        if (other.length() > 0) tokens.add(new Token(other.toString()));
        return tokens;
    }
}

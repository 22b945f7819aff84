package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji, other pictographs and line breaks from a nickname as it is typed or pasted. */
public class NicknameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL && c != '\n' && c != '\r') {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}

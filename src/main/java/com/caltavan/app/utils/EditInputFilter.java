package com.caltavan.app.utils;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Filter for the free-text fields (handler name, remarks): emoji and other pictographs are dropped
 * as they are typed or pasted, since the ledger keeps plain text.
 */
public class EditInputFilter {

    public static final InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; ) {
                // Steps by code point, so a surrogate pair (most emoji) is kept or dropped whole,
                // never split.
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (kept == null) {
                        // The first emoji copies everything before it. Until then kept stays null
                        // and nothing is allocated.
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.appendCodePoint(cp);
                }
                i += len;
            }
            // null keeps the input as typed
            return kept == null ? null : new SpannableStringBuilder(kept);
        }
    };

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) // emoticons, pictographs, flags
                || (cp >= 0x2600 && cp <= 0x27BF) // miscellaneous symbols and dingbats
                || (cp >= 0xFE00 && cp <= 0xFE0F) // variation selectors
                || cp == 0x200D // zero-width joiner of emoji sequences
                || (cp >= 0xE0020 && cp <= 0xE007F); // tag characters
    }
}

package com.caltavan.app.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * EditText that only takes the characters a pattern allows: each typed or pasted character must
 * match the pattern on its own, the others are dropped. With no pattern set, any input is taken.
 */
public class RegexEditText extends AppCompatEditText {
    /** Chinese characters only. */
    public static final String REGEX_CHINESE = "[\\u4e00-\\u9fa5]";
    /** Names of people and companies: Chinese characters, letters, digits and brackets. */
    public static final String REGEX_NAME = "[\\u4e00-\\u9fa5a-zA-Z0-9()（）]";

    private Pattern pattern;

    private final InputFilter regexFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (pattern == null) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            // Each char is tested alone, so a surrogate pair is checked as two halves. Neither
            // half matches REGEX_CHINESE or REGEX_NAME, so such characters are dropped.
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (pattern.matcher(String.valueOf(c)).matches()) {
                    kept.append(c);
                }
            }
            // null keeps the input as typed
            return kept.length() == end - start ? null : kept;
        }
    };

    public RegexEditText(Context context) {
        super(context);
        // Passes the filters set during construction through setFilters again, now that
        // regexFilter exists, so it goes first.
        setFilters(getFilters());
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    /**
     * The pattern's filter always comes first, also when callers set their own filters later.
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        List<InputFilter> all = new ArrayList<>();
        // null while the TextView constructor sets its filters; the constructors redo it
        if (regexFilter != null) {
            all.add(regexFilter);
        }
        for (InputFilter filter : filters) {
            // Skips regexFilter when a caller passes the current filters back, so it is never
            // added twice.
            if (filter != regexFilter) {
                all.add(filter);
            }
        }
        super.setFilters(all.toArray(new InputFilter[0]));
    }

    /**
     * Sets the pattern one character must match, e.g. REGEX_NAME; null lifts the restriction.
     */
    public void setRegex(String regex) {
        // The filter reads pattern only as input arrives, so a new pattern applies to later input;
        // text already in the field is not rechecked.
        pattern = regex == null ? null : Pattern.compile(regex);
    }
}

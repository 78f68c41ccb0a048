/*
 * Stand-in for Kalle's Headers: header names (case-insensitive) with their values.
 */
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Headers {

    private final Map<String, List<String>> mValues = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Replaces the values of the header; a null value removes it, as there is nothing to send.
     */
    public Headers set(String name, String value) {
        mValues.remove(name);
        if (value != null) {
            add(name, value);
        }
        return this;
    }

    public Headers add(String name, String value) {
        List<String> values = mValues.get(name);
        if (values == null) {
            values = new ArrayList<>();
            mValues.put(name, values);
        }
        values.add(value);
        return this;
    }

    public Set<Map.Entry<String, List<String>>> entrySet() {
        return mValues.entrySet();
    }
}

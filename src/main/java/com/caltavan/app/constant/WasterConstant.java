package com.caltavan.app.constant;

import android.content.Context;

import com.caltavan.app.R;

/**
 * Display names for the waste form and weight unit ids. The arrays waster_form and weight_unit are
 * indexed by id (index 0 is the "not set" entry); an id outside them gives "".
 */
public class WasterConstant {

    public static String getWasterFormById(Context context, int id) {
        return byId(context, R.array.waster_form, id);
    }

    public static String getWeightUnitById(Context context, int id) {
        return byId(context, R.array.weight_unit, id);
    }

    private static String byId(Context context, int arrayId, int id) {
        String[] names = context.getResources().getStringArray(arrayId);
        // Both bounds are checked, so a negative id, or id 7 against a 5-entry array, gives ""
        // instead of throwing.
        return id >= 0 && id < names.length ? names[id] : "";
    }
}

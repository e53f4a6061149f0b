/*
 * Wraps an ErrorCounterDatabaseHelper, created once per instance from the Context that
 * ClientConfig passes in.
 */
package com.dorvovex.tv.cache;

import android.content.Context;

public class ErrorCounterStore {

    private ErrorCounterDatabaseHelper errorCounterHelper;

    ErrorCounterStore(Context context) {
        errorCounterHelper = new ErrorCounterDatabaseHelper(context);
    }

}

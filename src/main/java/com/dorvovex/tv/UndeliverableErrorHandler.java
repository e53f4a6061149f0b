/*
 * Logs each throwable it receives as a warning, logging getCause() instead when the throwable is a
 * c.a.c.e_2.
 */
package com.dorvovex.tv;

import android.util.Log;

class UndeliverableErrorHandler implements c.a.d.d_2<Throwable> {
    final Application application;

    UndeliverableErrorHandler(Application application) {
        this.application = application;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.w("Application", "Undeliverable exception received" + (throwable instanceof c.a.c.e_2 ? throwable.getCause() : throwable));
    }
}

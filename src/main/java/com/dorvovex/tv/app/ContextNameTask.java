/*
 * Wraps DeviceInfo.getDeviceId in a Callable so that the lookup for the given context can run as a
 * deferred task.
 */
package com.dorvovex.tv.app;

import android.content.Context;

import java.util.concurrent.Callable;

final class ContextNameTask implements Callable<String> {

    final Context context;


    ContextNameTask(Context context) {
        this.context = context;
    }

    @Override
    public String call() throws Exception {
        return DeviceInfo.getDeviceId(context);
    }
}

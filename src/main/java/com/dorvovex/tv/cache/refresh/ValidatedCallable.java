package com.dorvovex.tv.cache.refresh;

import android.content.Context;

import com.dorvovex.tv.util.NetworkUtils;

import java.util.concurrent.Callable;

/**
 * A Callable wrapper that runs its enclosed task, unless the device is connected
 * and a refresh is forced or the cache is no longer valid; then it fails instead.
 *
 * @param <T> return type of the enclosed task
 */
class ValidatedCallable<T> implements Callable<T> {

    interface Validator {
        boolean isValid();
    }

    private final Loader<T> task;
    private final Validator validator;
    private final boolean forceRefresh;
    private final Context context;

    ValidatedCallable(Loader<T> task, Validator validator, Context context, boolean forceRefresh) {
        this.task = task;
        this.validator = validator;
        this.forceRefresh = forceRefresh;
        this.context = context;
    }

    /**
     * Offline, the task always runs, whether the cache is valid or not. When connected, a forced
     * refresh or an invalid cache throws before the task runs. ErrorRecoveryFunction ignores the
     * exception itself.
     */
    @Override
    public T call() throws Exception {
        if(NetworkUtils.isConnected(context)){
            // Checked first, so forcing throws even while the cache is still valid.
            if (forceRefresh) {
                throw new Exception("Force refresh!");
            }

            if (!validator.isValid()) {
                throw new Exception("Cache not valid!");
            }
        }

        return task.run();
    }
}

// Stand-in for Play services' result callback; hands on to the app's implementation, which no result ever reaches here.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}

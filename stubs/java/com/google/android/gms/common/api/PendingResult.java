// Stand-in for Play services' pending result; none exists, as no cast device is ever found.
package com.google.android.gms.common.api;

public interface PendingResult<R> {
    void setResultCallback(ResultCallback<? super R> callback);
}

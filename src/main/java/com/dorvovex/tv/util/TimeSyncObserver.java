/*
 * Observer that receives the server timestamp and hands any nonzero value to
 * DateUtils.setClockOffset. A zero timestamp is ignored, leaving the existing offset in place, and
 * errors are only logged under TimeChangeReceiver's tag.
 */
package com.dorvovex.tv.util;

import com.dorvovex.tv.session.timestamp.TimestampValue;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TimeSyncObserver implements Observer<TimestampValue> {

    @Override
    public void onSubscribe(Disposable d) { }

    @Override
    public void onNext(TimestampValue timestampValue) {
        if (timestampValue.getTimestamp() != 0) {
            DateUtils.setClockOffset(timestampValue.getTimestamp());
        }
    }

    @Override
    public void onComplete() { }

    @Override
    public void onError(Throwable e) {
        Logger.error(TimeChangeReceiver.TAG, "Failed to sync time", e);
    }

}

/*
 * Collects Disposables so they can be disposed together and checked by position.
 */
package com.dorvovex.tv.util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DisposableList {

    private List<Disposable> disposables = new ArrayList<>();

    public void disposeAll() {
        // Disposes from the newest entry back to the oldest, skipping nulls and entries already
        // disposed. The list is not cleared, so size() still counts every entry afterwards.
        for (int index = disposables.size() - 1; index >= 0; index-- ) {
            Disposable subscription = disposables.get(index);
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public boolean isDisposedAt(int pos) {
        boolean disposed = false;

        // An index past the end, or a null entry, reports false instead of throwing.
        if (disposables != null && disposables.size() > pos) {
            Disposable subs = disposables.get(pos);
            if (subs != null) {
                disposed = subs.isDisposed();
            }
        }

        return disposed;
    }

    public int size() {
        if (disposables == null) {
            disposables = new ArrayList<>();
        }

        return disposables.size();
    }
}

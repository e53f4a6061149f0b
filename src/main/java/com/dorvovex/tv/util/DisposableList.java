package com.dorvovex.tv.util;

import c.a.b.b_2;

import java.util.ArrayList;
import java.util.List;

public class DisposableList {

    private List<b_2> disposables = new ArrayList<>();

    public void disposeAll() {
        // Entries are disposed newest first, and null or already disposed entries are skipped. The
        // list is not emptied, so size() still counts them.
        for (int index = disposables.size() - 1; index >= 0; index-- ) {
            b_2 subscription = disposables.get(index);
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    public void add(b_2 disposable) {
        disposables.add(disposable);
    }

    /**
     * An out-of-range index or a null entry reads as false, but a negative pos throws.
     */
    public boolean isDisposedAt(int pos) {
        boolean disposed = false;

        if (disposables != null && disposables.size() > pos) {
            b_2 subs = disposables.get(pos);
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

/*
 * Reports a Boolean login outcome to a SessionListener, calling onLoggedIn for true and
 * onLoggedOut for false. It also adds the handle given to a(b_2) to a DisposableList when one was
 * supplied.
 */
package com.dorvovex.tv.api;

import c.a.b.b_2;
import c.a.o;
import com.dorvovex.tv.util.DisposableList;

class LoadingObserver implements o<Boolean> {

    final DisposableList loading;

    final AuthManager owner;
    final AuthManager.SessionListener callback;

    LoadingObserver(AuthManager authManager, DisposableList disposables, AuthManager.SessionListener listener) {
        owner = authManager;
        loading = disposables;
        callback = listener;
    }

    /**
     * Completion triggers no callback; the listener hears only from the value and error methods.
     */
    @Override
    public void A() {

    }

    @Override
    public void a(b_2 waitingForStuff) {
        // With a null list, the handle is not recorded anywhere.
        if (loading != null) {
            loading.add(waitingForStuff);
        }
    }

    @Override
    public void a(Boolean restored) {
        // restored is unboxed here, so a null value throws.
        if(restored) {
            callback.onLoggedIn();
        }
        else {
            callback.onLoggedOut();
        }
    }

    /**
     * An error ends in onLoggedOut, the same as a false result, so the listener cannot tell the two
     * apart.
     */
    @Override
    public void a(Throwable e) {
        callback.onLoggedOut();
    }
}

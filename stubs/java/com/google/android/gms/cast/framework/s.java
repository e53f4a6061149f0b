// Stand-in for the Cast SDK's session manager under its shortened name; no cast device is ever found, so there is never a session or a session event.
package com.google.android.gms.cast.framework;

/** Short names: a() current cast session (getSession() the current session), a(boolean) end the current session, a(t) / b(t) add / remove a listener. */
public final class s {
    s() {
    }

    /**
     * Always null, whereas the Cast SDK returns the connected cast session, if any.
     */
    public e_2 a() {
        return null;
    }

    public Session getSession() {
        return null;
    }

    public void a(boolean stopCasting) {
    }

    public void a(t listener) {
    }

    public void b(t listener) {
    }
}

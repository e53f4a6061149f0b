// Stand-in for the Cast SDK's session listener; hands on to the app's implementation, which no session event ever reaches here.
package com.google.android.gms.cast.framework;

/** Short names as the app implements them: b(Session, String) started, b(Session, int) ended. */
public interface SessionManagerListener extends t {
    void a(Session session);

    void a(Session session, String sessionId);

    void a(Session session, int error);

    void onSessionResumed(Session session, boolean wasSuspended);

    void b(Session session);

    void b(Session session, String sessionId);

    void b(Session session, int error);

    void c(Session session, int error);

    void d(Session session, int reason);
}

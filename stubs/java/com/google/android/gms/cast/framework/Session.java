// Stand-in for the Cast SDK's session; none exists, as no cast device is ever found.
package com.google.android.gms.cast.framework;

public abstract class Session {
    public abstract boolean isActive();

    public abstract boolean isDisconnected();
}

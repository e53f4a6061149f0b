// Stand-in for the Cast SDK's session provider; none exists, as no cast device is ever found.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}

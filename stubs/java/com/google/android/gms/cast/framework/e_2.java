// Stand-in for the Cast SDK's cast session under its shortened name; none exists, as no cast device is ever found.
package com.google.android.gms.cast.framework;

public abstract class e_2 extends CastSession {
}

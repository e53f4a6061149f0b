// Stand-in for the Cast SDK's session listener under its shortened name; its callbacks are in SessionManagerListener.
package com.google.android.gms.cast.framework;

public interface t {
}

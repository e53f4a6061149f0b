// Stand-in for AppCenter's crash module; hands on to nothing (named only as a module to start).
package com.microsoft.appcenter.crashes;

public final class Crashes {
    private Crashes() {
    }
}

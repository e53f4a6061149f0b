// Stand-in for AppCenter's analytics module; hands on to nothing (named only as a module to start).
package com.microsoft.appcenter.analytics;

public final class Analytics {
    private Analytics() {
    }
}

// Stand-in for AppCenter's release details; hands on to nothing (no release is ever offered).
package com.microsoft.appcenter.distribute;

public final class ReleaseDetails {
    private ReleaseDetails() {
    }
}

// Stand-in for Play services' call status; none exists, as no cast device is ever found.
package com.google.android.gms.common.api;

/** Short name: h() isSuccess. */
public interface Status {
    boolean h();
}

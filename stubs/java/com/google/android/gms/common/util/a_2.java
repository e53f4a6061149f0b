// Stand-in for Play services' array utilities under its shortened name; does the work itself.
package com.google.android.gms.common.util;

/** Short name: a(int[], int) contains. */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(int[] array, int value) {
        if (array != null) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }
}

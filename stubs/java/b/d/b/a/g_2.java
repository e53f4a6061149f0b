// Stand-in for the player's renderers factory under its shortened name; names the player's renderers, which render nothing.
package b.d.b.a;

import android.content.Context;

public class g_2 {
    /** The renderers' track types, by index: 2 video, 1 audio, 3 text. */
    final int[] types = {2, 1, 3};

    public g_2(Context context) {
    }
}

// Stand-in for a ContextCompat-like colour helper; hands on to the platform Context.
package support.v4.content.compat;

import android.content.Context;

public class ColorCompat {
    public static int getColor(Context context, int id) { return context.getColor(id); }
}

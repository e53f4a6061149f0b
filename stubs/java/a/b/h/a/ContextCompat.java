// Stand-in for the support library's ContextCompat (in its shortened package); hands on to the platform Context.
package a.b.h.a;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) { return context.getColor(id); }
}

// Stand-in for the support library's ContextCompat (shortened name); hands on to the platform Context.
package a.b.h.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/** a(Context, int) colour, b(Context, int) colour state list, c(Context, int) drawable, a(Context, String) permission check. */
public class a_2 {
    public static int a(Context context, int id) { return context.getColor(id); }
    public static ColorStateList b(Context context, int id) { return context.getColorStateList(id); }
    public static Drawable c(Context context, int id) { return context.getDrawable(id); }
    public static int a(Context context, String permission) { return context.checkSelfPermission(permission); }
}

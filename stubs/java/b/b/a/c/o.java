// Stand-in for the image loader's transformation under its shortened name; hands on to the platform's Bitmap and Canvas.
package b.b.a.c;

import android.graphics.Bitmap;

/** Transforms a loaded bitmap for a target of the given size. */
public interface o {
    Bitmap a(Bitmap source, int width, int height);
}

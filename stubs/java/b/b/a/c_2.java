// Stand-in for the image loader (Glide) under its shortened name; loads image URLs for real through OkHttp and BitmapFactory, with a disk cache in the app's cache folder.
package b.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/** Short names: b(Context) with, a() asBitmap, a(String) load. */
public final class c_2 {
    private static c_2 instance;
    final Context context;
    final File cacheDir;

    private c_2(Context context) {
        this.context = context;
        // Nothing ever evicts files from this folder, unlike the loader's disk cache, which drops
        // its least recently used entries past a size limit.
        this.cacheDir = new File(context.getCacheDir(), "image_cache");
    }

    public static synchronized c_2 b(Context context) {
        if (instance == null) {
            instance = new c_2(context.getApplicationContext());
        }
        return instance;
    }

    public k<Bitmap> a() {
        return new k<>(this, true);
    }

    public k<Drawable> a(String url) {
        return new k<Drawable>(this, false).a(url);
    }
}

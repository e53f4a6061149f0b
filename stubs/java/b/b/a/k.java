// Stand-in for the image loader's request builder under its shortened name; fetches through OkHttp (or its disk cache), decodes with BitmapFactory and hands the image to the target.
package b.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import b.b.a.c.a_2;
import b.b.a.c.b.z;
import b.b.a.c.o;
import b.b.a.g.a.h;
import b.b.a.g.d_2;
import b.b.a.g.e_2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Short names: a(String) load, a(e_2) apply options, a(c_2) transition, a(d_2) listener, a(ImageView) and a(h) into.
 * A newer request into the same view replaces the older one, whose result is then dropped.
 */
public final class k<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<ImageView, k<?>> CURRENT = new WeakHashMap<>();

    private final c_2 loader;
    private final boolean asBitmap;
    private final e_2 options = new e_2();
    private String url;
    private d_2<T> listener;

    k(c_2 loader, boolean asBitmap) {
        this.loader = loader;
        this.asBitmap = asBitmap;
    }

    public k<T> a(String url) {
        this.url = url;
        return this;
    }

    public k<T> a(e_2 options) {
        this.options.apply(options);
        return this;
    }

    public k<T> a(b.b.a.c.d.c.c_2 transition) {
        return this;
    }

    public k<T> a(d_2<T> listener) {
        this.listener = listener;
        return this;
    }

    public void a(final ImageView view) {
        // The older request still fetches and caches its image, and only its result is dropped.
        // The loader clears and cancels the older request instead.
        CURRENT.put(view, this);
        // Unlike the loader's into(ImageView), this neither picks a transformation from the view's
        // scale type nor checks that it runs on the main thread.
        if (options.placeholder() != 0) {
            view.setImageResource(options.placeholder());
        }
        start(new h<T>() {
            @Override
            public void a(T resource, b.b.a.g.b.d_2<? super T> transition) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((BitmapDrawable) resource);
                }
            }
        }, view);
    }

    public <Y extends h<T>> Y a(Y target) {
        start(target, null);
        return target;
    }

    private void start(final h<T> target, final ImageView view) {
        if (url == null) {
            failed(target, view, new z("No image URL", null));
            return;
        }
        final String model = url;
        final File file = new File(loader.cacheDir, UUID.nameUUIDFromBytes((model + "|" + options.signature()).getBytes(StandardCharsets.UTF_8)).toString());
        WORKERS.execute(() -> {
            try {
                a_2 source = a_2.DATA_DISK_CACHE;
                byte[] data;
                if (file.exists()) {
                    data = Files.readAllBytes(file.toPath());
                } else if (options.onlyFromCache()) {
                    throw new IOException("Not in the image cache: " + model);
                } else {
                    data = fetch(model);
                    loader.cacheDir.mkdirs();
                    Files.write(file.toPath(), data);
                    source = a_2.REMOTE;
                }
                // Decodes at full size; the loader downsamples to the target's size while
                // decoding.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + model);
                }
                a_2 from = source;
                MAIN.post(() -> ready(target, view, bitmap, from));
            } catch (IOException | RuntimeException e) {
                MAIN.post(() -> failed(target, view, new z(e.getMessage(), e)));
            }
        });
    }

    private static byte[] fetch(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }

    @SuppressWarnings("unchecked")
    private void ready(h<T> target, ImageView view, Bitmap bitmap, a_2 source) {
        if (view != null && CURRENT.get(view) != this) {
            return;
        }
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight();
        for (o transformation : options.transformations()) {
            bitmap = transformation.a(bitmap, width, height);
        }
        T resource = asBitmap ? (T) bitmap : (T) new BitmapDrawable(loader.context.getResources(), bitmap);
        // isFirstResource is always true and the transition always null, because there is no
        // thumbnail and no animation.
        if (listener == null || !listener.a(resource, url, target, source, true)) {
            target.a(resource, null);
        }
    }

    private void failed(h<T> target, ImageView view, z error) {
        if (view != null && CURRENT.get(view) != this) {
            return;
        }
        if ((listener == null || !listener.a(error, url, target, true)) && view != null && options.error() != 0) {
            view.setImageResource(options.error());
        }
    }
}

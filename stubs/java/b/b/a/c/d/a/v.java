// Stand-in for the image loader's rounded corners under its shortened name; draws with the platform's Canvas.
package b.b.a.c.d.a;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import b.b.a.c.o;

public final class v implements o {
    private final int radius;

    public v(int radius) {
        // Any radius is taken here, including zero or less; the loader's rounded corners rejects a
        // radius that is not above zero.
        this.radius = radius;
    }

    @Override
    public Bitmap a(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }
}

/*
 * Text span that applies a given Typeface object, rather than a font family name, to the text it
 * covers. Drawing and measuring both go through applyStyle, so the measured width matches the
 * drawn glyphs.
 */
package com.dorvovex.tv.widget.font;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
public class FontTypefaceSpan extends TypefaceSpan {
    /**
     * Set once in the constructor and used for every draw and measure pass.
     */
    private final Typeface typeface;

    public FontTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    // Fakes bold and italic that the paint had but the new typeface lacks.
    private static void applyStyle(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Keeps only the style bits the old typeface had and the new one lacks; for example, an
        // old BOLD_ITALIC (3) with a new BOLD (1) gives 3 & ~1 = 2, so only italic is faked.
        int need = oldStyle & ~tf.getStyle();
        if ((need & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((need & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyStyle(ds, typeface);
    }

    /**
     * Uses the same styling as drawing, so layout reserves room for faked bold or skewed text.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface);
    }
}

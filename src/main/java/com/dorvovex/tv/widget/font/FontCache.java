/*
 * Loads typefaces from the app's assets and caches them by file name, so each font file is read
 * only once per process. getFontFileName turns an integer style code into a file name that callers
 * can pass to loadTypeface.
 */
package com.dorvovex.tv.widget.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    private static final String tag = FontCache.class.getSimpleName();

    /**
     * The map is static and is never cleared, so loaded typefaces live as long as the class does.
     */
    private static Map<String, Typeface> fontCache = new HashMap<>();

    private FontCache() {}

    private static final String FONTS_PATH = "fonts/";

    /**
     * On a cache miss the font is read from the fonts folder of the assets and stored under its
     * bare name, so a later call with the same name returns that same object.
     */
    public static Typeface loadTypeface(AssetManager assetManager, String fontName) {
        if (fontCache.containsKey(fontName)) {
            return fontCache.get(fontName);
        } else {
            try {
                Typeface typeface = Typeface.createFromAsset(assetManager, FONTS_PATH + fontName);
                fontCache.put(fontName, typeface);
                return typeface;
            }
            catch (RuntimeException e) {
                throw new RuntimeException("Cannot create typeface for font with name: " + fontName, e);
            }
        }
    }

    /**
     * Codes 0 to 9 each map to their own file; any other code, negative ones included, falls back
     * to the same file as code 2.
     */
    public static String getFontFileName(int fontStyle) {
        switch (fontStyle) {
            case 0:
                return "ArchitectsDaughter.ttf";
            case 1:
                return "TheSansB-W4SemiLight.ttf";
            case 2:
                return "TheSansB-W5Plain.ttf";
            case 3:
                return "TheSansB-W6SemiBold.ttf";
            case 4:
                return "TheSansB-W7Bold.ttf";
            case 5:
                return "TheSerifB-W5Plain.otf";
            case 6:
                return "TheSerifB-W6SemiBold.ttf";
            case 7:
                return "TheSansDorvovex55_TT.ttf";
            case 8:
                return "TheSansDorvovex57_TT.ttf";
            case 9:
                return "TheSerifB-W5PlainItalic.otf";
            default:
                return "TheSansB-W5Plain.ttf";
        }
    }
}

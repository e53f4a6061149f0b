// Stand-in for the image loader's request options under its shortened name; holds what the request builder applies.
package b.b.a.g;

import b.b.a.c.o;
import b.b.a.h.b_2;

/**
 * Short names: a(boolean) only from the disk cache, a(int) placeholder, b(int) error image, a(b_2) signature,
 * a(o...) transformations; d() makes new options. b() and c() are presets that change nothing this loader does.
 * Setters change these options and return them; applying options onto a request copies only what was set.
 */
public class e_2 {
    private Boolean onlyFromCache;
    private Integer placeholder;
    private Integer error;
    private String signature;
    private o[] transformations;

    public static e_2 d() {
        return new e_2();
    }

    public e_2 b() {
        return this;
    }

    public e_2 c() {
        return this;
    }

    public e_2 a(boolean onlyFromCache) {
        this.onlyFromCache = onlyFromCache;
        return this;
    }

    public e_2 a(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public e_2 b(int error) {
        this.error = error;
        return this;
    }

    public e_2 a(b_2 signature) {
        this.signature = signature.key;
        return this;
    }

    public e_2 a(o... transformations) {
        this.transformations = transformations;
        return this;
    }

    /**
     * Returns nothing here, while the loader's apply returns the options so that calls can be
     * chained.
     */
    public void apply(e_2 other) {
        if (other.onlyFromCache != null) onlyFromCache = other.onlyFromCache;
        if (other.placeholder != null) placeholder = other.placeholder;
        if (other.error != null) error = other.error;
        if (other.signature != null) signature = other.signature;
        if (other.transformations != null) transformations = other.transformations;
    }

    public boolean onlyFromCache() {
        return onlyFromCache != null && onlyFromCache;
    }

    public int placeholder() {
        return placeholder == null ? 0 : placeholder;
    }

    public int error() {
        return error == null ? 0 : error;
    }

    public String signature() {
        return signature == null ? "" : signature;
    }

    public o[] transformations() {
        return transformations == null ? new o[0] : transformations;
    }
}

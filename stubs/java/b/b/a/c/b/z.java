// Stand-in for the image loader's load failure under its shortened name; hands on to Exception.
package b.b.a.c.b;

public final class z extends Exception {
    public z(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the player's DRM session under its shortened name; holds its error type.
package b.d.b.a.d;

public interface q {
    /** A DRM session error. */
    class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }
    }
}

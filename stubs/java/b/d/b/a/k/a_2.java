// Stand-in for the player's adaptive track selection under its shortened name; holds its factory.
package b.d.b.a.k;

public final class a_2 {
    private a_2() {
    }

    /** The factory the track selector is built with; the stand-in selects without adapting. */
    public static final class a_3 {
    }
}

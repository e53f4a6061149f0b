// Stand-in for the player's track group array under its shortened name; holds the groups a manifest names.
package b.d.b.a.i;

/** Short names: b the length, a(int) a group. */
public final class A {
    public final int b;
    private final y[] groups;

    public A(y... groups) {
        this.groups = groups;
        this.b = groups.length;
    }

    public y a(int index) {
        return groups[index];
    }
}

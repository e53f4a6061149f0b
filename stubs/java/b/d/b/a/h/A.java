// Stand-in for the player's download track key under its shortened name; a period, group and track index.
package b.d.b.a.h;

public final class A {
    public final int period;
    public final int group;
    public final int track;

    public A(int period, int group, int track) {
        this.period = period;
        this.group = group;
        this.track = track;
    }
}

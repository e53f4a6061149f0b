// Stand-in for the player's stream key under its shortened name; a period, group and track index of a downloaded stream.
package b.d.b.a.h;

public final class z {
    public final int period;
    public final int group;
    public final int track;

    public z(int period, int group, int track) {
        this.period = period;
        this.group = group;
        this.track = track;
    }
}

// Stand-in for the player's playback parameters under its shortened name; the speed moves the stand-in's clock.
package b.d.b.a;

public final class z {
    public final float speed;

    /**
     * There is no check that speed is positive, unlike ExoPlayer's PlaybackParameters, which
     * rejects zero or negative speeds.
     */
    public z(float speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "z(speed " + speed + ")";
    }
}

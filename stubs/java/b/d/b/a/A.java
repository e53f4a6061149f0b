// Stand-in for the player's interface under its shortened name; holds the event listener that the app implements.
package b.d.b.a;

public interface A {
    /**
     * Short names as the app implements them: a(L, Object, int) timeline changed, a(h_2) error,
     * a(TrackGroupArray, TrackSelectionArray) tracks changed, a(z) playback parameters changed,
     * a(boolean) loading changed, a(boolean, int) state changed (1 idle, 2 buffering, 3 ready, 4 ended),
     * b(int) position discontinuity, d() seek processed.
     */
    interface b_2 {
        void a(L timeline, Object manifest, int reason);

        void a(h_2 error);

        void a(b.d.b.a.i.A trackGroups, b.d.b.a.k.l trackSelections);

        void a(z playbackParameters);

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void b(int reason);

        void d();
    }
}

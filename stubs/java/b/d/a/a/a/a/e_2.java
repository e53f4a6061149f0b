// Stand-in for the ad SDK's ad event under its shortened name; never raised, as no ad is loaded.
package b.d.a.a.a.a;

public interface e_2 {
    b_2 getType();

    /** Told of each ad event. */
    interface a_2 {
        void a(e_2 event);
    }

    enum b_2 {
        /**
         * The SDK has many more ad event types, such as STARTED and COMPLETED, and none of them
         * exist here.
         */
        LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, SKIPPED, CLICKED
    }
}

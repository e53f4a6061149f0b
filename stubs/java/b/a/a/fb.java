// Stand-in for the analytics SDK's visitor id under its shortened name; holds the authentication states.
package b.a.a;

public final class fb {
    private fb() {
    }

    public enum a_2 {
        /**
         * The visitor service's real enum also has unknown and logged-out states; only
         * authenticated exists here.
         */
        VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED
    }
}

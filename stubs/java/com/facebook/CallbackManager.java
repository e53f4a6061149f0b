// Stand-in for Facebook's result router; hands on to nothing, as the login stand-in reports its result at once.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            // Ignores every result and returns false, whereas Facebook's manager passes login
            // results to registered callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}

/*
 * Builds two untitled one-button dialogs, one for a failed login and one for declined terms,
 * through the inherited createSimpleDialog with an OK label and true for its flag.
 */
package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.dorvovex.tv2.R;

public final class LoginDialogs extends DialogFactory {

    public static Dialog loginFailed(Activity activity) {

        return createSimpleDialog(activity, null, activity.getResources().getString(R.string.login_failed_message), true, activity.getResources().getString(R.string.ok));

    }

    public static Dialog termsDeclined(Activity activity) {
        return createSimpleDialog(activity, null, activity.getResources().getString(R.string.terms_declined), true, activity.getResources().getString(R.string.ok));
    }

}

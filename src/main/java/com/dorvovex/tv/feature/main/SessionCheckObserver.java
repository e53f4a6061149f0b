/*
 * Acts on the result of a session validity check for MainActivity. A valid session binds the
 * notification service, while an invalid one or a failed check reports an error and logs the user
 * out.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;

import java.net.HttpURLConnection;

class SessionCheckObserver implements c.a.o<Boolean> {

    final MainActivity activity;

    SessionCheckObserver(MainActivity activit) {
        this.activity = activit;
    }

    @Override
    public void a(Throwable e) {
        // A failure counts as an invalid session, so it goes through the same report and logout.
        Logger.error(MainActivity.TAG, "Session validation failed!", e);
        a(false);
    }

    @Override
    public void a(Boolean isValid) {
        if (!isValid) {
            boolean isInvalidSession = AppPreferences.getInstance().isLastLoginRequestError();
            // For example, when the last login request failed the code is ERROR_4010 and the
            // detail ends in "Account/Login : 403"; otherwise it is ERROR_4020 with "undefined".
            // The code's name is joined straight to "Account" with no separator.
            ErrorCode errorCode = isInvalidSession ? ErrorCode.ERROR_4010 : ErrorCode.ERROR_4020;
            String status = isInvalidSession ? String.valueOf(HttpURLConnection.HTTP_FORBIDDEN) : "undefined";
            String fullCode = errorCode.getName() + "Account/Login : " + status;
            ErrorInfo error = new ErrorInfo(errorCode, fullCode);

            ErrorReporter.getInstance().startErrorService(error);

            this.activity.logout();
        } else {
            activity.bindNotificationService();
        }
    }

    @Override
    public void a(c.a.b.b_2 d) {
        // Registered in the activity's disposableList rather than in a presenter's container.
        activity.disposableList.add(d);
    }

    @Override
    public void A() {
    }
}

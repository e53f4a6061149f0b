/*
 * Shows that a call refused with 403 because the backend does not know the session is sent again
 * once after the token is refreshed, and that a second 403 soon after reaches the caller as an
 * error. Both calls go through contentService.fetchPage.
 */
package com.dorvovex.tv.http;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.stream.api.model.StreamProtocol;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ForbiddenRetryInterceptorTest extends AppTest {

    @Test
    public void forbiddenCallIsRetriedOnceWithARefreshedToken() {
        Host.signedIn();
        // The backend no longer knows the app's session.
        ServiceLocator.authManager.getSession().setIdentifier("ended");
        // Gets a result only if the retry succeeded; the token must then differ from the ended
        // one.
        assertNotNull(ServiceLocator.contentService.fetchPage(1, StreamProtocol.DASH, 0).h());
        assertNotEquals("Bearer ended", ServiceLocator.authManager.getToken());

        // Within 15 minutes a second 403 comes back as it is.
        ServiceLocator.authManager.getSession().setIdentifier("ended-again");
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing.
        assertTrue(ServiceLocator.contentService.fetchPage(1, StreamProtocol.DASH, 0).materialize().blockingFirst().isOnError());
    }
}

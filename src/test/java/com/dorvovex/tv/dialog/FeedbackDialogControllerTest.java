/*
 * Walks the rating entry in Settings through both answers. Yes must launch a VIEW intent; no leads
 * to a feedback form whose send button starts a mail. The mail arrives wrapped in another intent,
 * so the test reads the inner intent from EXTRA_INTENT and checks its mailto address and the
 * account details in its body.
 */
package com.dorvovex.tv.dialog;

import android.content.Intent;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackDialogControllerTest extends AppTest {

    @Test
    public void ratingLeadsToTheStoreOrToAFeedbackMail() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "More");
        Host.tapText(main, "Settings");

        Host.tap(main, R.id.text_rating);
        Host.tap(main, R.id.yes_button);
        // getNextStartedActivity consumes the intent for the yes answer, so the later peek can
        // only see the mail.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        Host.tap(main, R.id.text_rating);
        Host.tap(main, R.id.no_button);
        Host.tapText(main, main.getString(R.string.feedback_popup_send_button));
        assertTrue(Host.settleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + main.getString(R.string.feedback_popup_email_address), mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must carry the account's service identifier and base package, each followed by
        // a comma.
        assertTrue(body.contains("ServiceIdentifier: SRV-100234,"));
        assertTrue(body.contains("BasePackage: basic,"));
    }
}

/*
 * Runs the startup screen. A splash shows a random loading quote whose views slide in, while
 * StartPresenter drives the startup sequence and calls back through the StartView methods. When
 * the welcome is ready, the splash fades out, tracking runs, and the welcome views fade in.
 * welcomeViews and presenter are package-visible so the listener classes in this package can reach
 * them. onResume refreshes the quote and the terms text, which restarts the presenter sequence;
 * openMain saves terms acceptance and hands the deep-link host to MainActivity.
 */
package com.dorvovex.tv.feature.startup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.facebook.x;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;
import com.microsoft.appcenter.distribute.DistributeListener;
import com.microsoft.appcenter.distribute.ReleaseDetails;
import com.dorvovex.tv.BaseActivity;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.playback.drm.PlayerFragmentNavigator;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackingCallback;
import com.dorvovex.tv.constants.FeatureFlags;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.dialog.LoginDialogs;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.login.WebLoginFragment.LoginHost;
import com.dorvovex.tv.tutorial.TutorialFragment;
import com.dorvovex.tv2.R;

import support.v4.content.compat.ColorCompat;
import vendor.appsdk.core.SdkLauncher;
import vendor.identity.core.UserIdentity;
import vendor.notice.core.NoticeManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Random;

public class StartActivity extends BaseActivity implements LoginHost, TermsFragment.TermsListener, StartView, TrackingCallback, DialogInterface.OnDismissListener, DistributeListener {

    /**
     * Assigned in onCreate; read directly by LayoutListener, CheckedChangeListener and
     * ScrollClickListener, so those listeners depend on onCreate having run.
     */
    WelcomeViewHolder welcomeViews;

    private PlayerFragmentNavigator sessionHandler;
    /**
     * Host part of the launching intent's data URI, taken in onCreate or onNewIntent. It stays
     * null when no data is present and is forwarded to MainActivity as "DEEP_LINKING_PATH".
     */
    private String deepLinkPath;

    StartPresenter presenter;

    private Handler handler = new Handler();
    private Runnable pendingRunnable;

    private StartupViewHolder splashViews;

    private void cancelPendingCallbacks() {
        if (handler != null && pendingRunnable != null)
            handler.removeCallbacks(pendingRunnable);
    }

    /**
     * The same index i is used for both arrays so each quote stays paired with its detail, which
     * requires the details array to be at least as long as the quotes array. The slide distance is
     * the logo's height plus its bottom margin; with a height of 200 and a margin of 40, both
     * views start 240 px lower.
     */
    private void showLoadingQuote() {
        Random random = new Random();
        String[] details = getResources().getStringArray(R.array.loadingQuoteDetails);
        String[] quotes = getResources().getStringArray(R.array.loadingQuote);
        int i = random.nextInt(quotes.length);

        splashViews.getQuote().setText(quotes[i]);
        splashViews.getDetail().setText(details[i]);

        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) splashViews.getDorvovexView().getLayoutParams();
        int distance = params.height + params.bottomMargin;

        animateSlideIn(splashViews.getSpinnerContainer(), distance, 0);
        // The detail starts 800 ms later, which is exactly when the spinner's 800 ms slide ends.
        animateSlideIn(splashViews.getDetail(), distance, 800);
    }

    /**
     * Moves the view from distance pixels below its place back to zero offset. Fill-after holds
     * the final position until SlideAnimationListener makes the view visible and clears the
     * animation.
     */
    private void animateSlideIn(View v, int distance, long delay) {
        TranslateAnimation anim = new TranslateAnimation(
                0,
                0,
                distance,
                0);
        anim.setDuration(800);
        anim.setFillAfter(true);
        anim.setStartOffset(delay);
        anim.setAnimationListener(new SlideAnimationListener(this, v));
        v.startAnimation(anim);
    }

    /**
     * Despite the name, this changes the play-intro text: with a network it shows the play icon at
     * the end edge and the intro label, and without one it removes every drawable and shows the
     * no-connection text.
     */
    private void updateLoginButton(boolean networkAvailable) {
        if (networkAvailable) {
            welcomeViews.getPlayIntroText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_play, 0);
            welcomeViews.getPlayIntroText().setText(R.string.play_intro);
        } else {
            welcomeViews.getPlayIntroText().setCompoundDrawables(null, null, null, null);
            welcomeViews.getPlayIntroText().setText(R.string.no_connection);
        }
    }

    /**
     * Reads the whole details.html asset, sizing the buffer with available(), and decodes it with
     * the platform default charset. Then each {TITLE…}/{TEXT…} placeholder is swapped for its
     * string resource. "{TITLE}" cannot match "{TITLE1}", so the replacement order does not
     * matter. If opening or reading throws IOException, the method returns null.
     */
    final String loadDetailsHtml() {
        String modified = null;

        try (InputStream stream = getAssets().open("details.html")) {
            byte[] byteData = new byte[stream.available()];
            stream.read(byteData);
            modified = new String(byteData);

            modified = modified.replace("{TITLE}", getString(R.string.login_Details_Title));

            modified = modified.replace("{TITLE1}", getString(R.string.login_Details_Title1));
            modified = modified.replace("{TITLE2}", getString(R.string.login_Details_Title2));
            modified = modified.replace("{TITLE3}", getString(R.string.login_Details_Title3));
            modified = modified.replace("{TITLE4}", getString(R.string.login_Details_Title4));
            modified = modified.replace("{TITLE5}", getString(R.string.login_Details_Title5));

            modified = modified.replace("{TEXT1}", getString(R.string.login_Details_Text_Part1));
            modified = modified.replace("{TEXT2}", getString(R.string.login_Details_Text_Part2));
            modified = modified.replace("{TEXT3}", getString(R.string.login_Details_Text_Part3));
            modified = modified.replace("{TEXT4}", getString(R.string.login_Details_Text_Part4));
            modified = modified.replace("{TEXT5}", getString(R.string.login_Details_Text_Part5));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return modified;
    }

    private void initFacebook() {
        try {
            x.a("YOUR_FACEBOOK_APP_ID");
            x.c(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LayoutListener removes itself after the first layout pass. The play-intro text starts hidden
     * (GONE).
     */
    private void bindListeners() {
        welcomeViews.getAcceptTermsText().setOnClickListener(new OpenTermsListener(this));
        welcomeViews.getScrollView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        welcomeViews.getTermsCheckBox().setOnCheckedChangeListener(new CheckedChangeListener(this));
        welcomeViews.getLoginText().setOnClickListener(new LoginClickListener(this));
        welcomeViews.getPlayIntroText().setOnClickListener(new VideoClickListener(this));
        welcomeViews.getPlayIntroText().setVisibility(View.GONE);
    }

    /**
     * Ignores screen and returns a new empty map, which onDone passes on as the tracking
     * parameters.
     */
    public HashMap<String, Object> createParams(String screen) {
        return new HashMap<>();
    }

    /**
     * updateTermsText also restarts the presenter sequence, so regaining or losing the connection
     * both restart it.
     */
    @Override
    public void onConnectionRestored2() {
        super.onConnectionRestored2();
        updateTermsText();
    }

    /**
     * On failure the user stays on this screen with an error dialog; on success the login state is
     * tracked before moving on.
     */
    @Override
    public void setLoginState(boolean success) {
        if (!success) {
            //login error
            LoginDialogs.loginFailed(this);
            return;
        }

        // Login is now done.
        NavigationTracker.getInstance().trackState("login", "login", null);
        openMain();
    }

    @Override
    public void onConnectionLost2() {
        super.onConnectionLost2();
        updateTermsText();
    }

    /**
     * Enables login only when the checkbox is checked and the device is connected, the same rule
     * CheckedChangeListener applies. The span position comes from the unreplaced format string,
     * which is valid because the text before {LINK} is unchanged. For "Accept the {LINK}" with
     * link "terms", the position is 11 and the span covers 11–16. When the placeholder is missing
     * (−1) or comes first, the first link-length characters are colored.
     */
    private void updateTermsText() {
        updateLoginButton(NetworkUtils.isConnected(getApplication()));
        welcomeViews.getLoginText().setEnabled(welcomeViews.getTermsCheckBox().isChecked() && NetworkUtils.isConnected(getApplication()));

        // This runs on every resume, on every connection change, and (through onDismiss) whenever
        // a dialog is dismissed.
        presenter.startSequence();

        String formatString = String.valueOf(getText(R.string.accept_terms));
        String linkString = String.valueOf(getText(R.string.accept_terms_link));
        int position = formatString.indexOf("{LINK}");

        final String string = formatString.replaceAll("\\{LINK\\}", linkString);

        final SpannableString result = new SpannableString(string);
        result.setSpan(new ForegroundColorSpan(ColorCompat.getColor(this, R.color.blue_17)), position <= 0 ? 0 : position, position <= 0 ? linkString.length() : position + linkString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        welcomeViews.getAcceptTermsText().setText(result);
    }

    @Override
    public void setAccepted(boolean accepted) {
        welcomeViews.getTermsCheckBox().setChecked(accepted);
    }

    /**
     * Returning false tells the App Center Distribute SDK to show its own default update dialog.
     */
    @Override
    public boolean onReleaseAvailable(Activity updateActivity, ReleaseDetails details) {
        return false;
    }

    /**
     * Stops the interactor first so no further presenter callbacks arrive during the transition.
     * Saving terms acceptance makes the next onCreate hide the terms container. finish() removes
     * this screen from the back stack.
     */
    @Override
    public void openMain() {
        presenter.stopInteractor();

        welcomeViews.getScrollView().setVisibility(View.INVISIBLE);

        AppPreferences.getInstance().setTermsAccepted(true);

        final Intent intent = new Intent(StartActivity.this, MainActivity.class);
        intent.putExtra("DEEP_LINKING_PATH", deepLinkPath);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    // region :: welcome section (home screen)
    @Override
    public void onWelcomeVisible() {
        // Proceeds only while the splash is fully opaque. Once animateOut starts fading the root,
        // repeated calls return early, so the transition runs once.
        if (splashViews.getRoot().getAlpha() != 1) return;
        welcomeViews.getScrollView().setVisibility(View.VISIBLE);

        animateOut(new AnimationEndListener(this));

        onDone();
        animateWelcomeIn();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSheet(String channelId, Asset basic) {
        // Delegates to the navigator; note that the argument order is swapped, asset first and
        // channel id second.
        sessionHandler.playWelcome(basic, channelId);
    }

    /**
     * After a 700 ms delay, both views animate over 1000 ms to full opacity and zero vertical
     * offset. The description's WelcomeInfoAnimatorListener receives its animation events.
     */
    public void animateWelcomeIn() {

        welcomeViews.getAirView().animate()
                .setStartDelay(700)
                .setDuration(1000)
                .alpha(1)
                .translationY(0).start();

        welcomeViews.getDescriptionContainer().animate().alpha(1)
                .setStartDelay(700)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(1000)
                .translationY(0)
                .setListener(new WelcomeInfoAnimatorListener(this)).start();

    }

    public String getSource() {
        return "";
    }

    /**
     * Timeline: the spinner and detail are hidden at once, the logo fades over 0–600 ms, and the
     * air view rises by half its top over 600–1300 ms while it shrinks to 66% and fades (a top of
     * 300 gives −150). The root fades over 1000–1500 ms, and then the listener is called.
     */
    public void animateOut(Animator.AnimatorListener listener) {
        hideSplashViews();

        splashViews.getDorvovexView().animate()
                .alpha(0)
                .setDuration(600)
                .start();

        splashViews.getAirView().animate()
                .alpha(0)
                .translationY(-(splashViews.getAirView().getTop() / 2))
                .scaleX(0.66f)
                .scaleY(0.66f)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(600)
                .setDuration(700)
                .start();

        splashViews.getRoot().animate()
                .alpha(0)
                .setDuration(500)
                .setStartDelay(1000)
                .setListener(listener)
                .start();

    }

    public void hideSplashViews() {
        splashViews.getSpinnerContainer().setVisibility(View.INVISIBLE);
        splashViews.getDetail().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNotice() {
        NoticeManager.getInstance(getApplicationContext()).show();
    }

    @Override
    public void showTutorial() {
        TutorialFragment
            .newInstance()
                .show(getSupportFragmentManager(), "tutorial");
    }

    /**
     * Initializes UserIdentity, then clears the navigation stack so "welcome" is tracked as a
     * fresh root screen, with this activity as the callback.
     */
    @Override // from trackingCallback
    public void onDone() {
        UserIdentity.initialize(getApplicationContext());

        String source = getSource();
        HashMap<String, Object> params = createParams("welcome");
        NavigationTracker.getInstance().clearStack();
        NavigationTracker.getInstance().trackScreen("welcome", source, params, this);
    }
    // end-region

    // region :: Activity Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls that build the view holders below.
        setContentView(R.layout.activity_start);
        initFacebook();

        presenter = new StartPresenter(this);

        final Uri data = getIntent().getData();
        if (data != null)
            deepLinkPath = data.getHost();

        splashViews = new StartupViewHolder(findViewById(R.id.fragment_splash_screen));
        welcomeViews = new WelcomeViewHolder(findViewById(R.id.fragment_welcome_screen));

        // A user who accepted before gets a hidden terms container and a pre-checked box, so login
        // is enabled whenever the device is connected.
        if (AppPreferences.getInstance().isTermsAccepted()) {
            welcomeViews.getTermsContainer().setVisibility(View.GONE);
            welcomeViews.getTermsCheckBox().setChecked(true);
        } else
            welcomeViews.getTermsContainer().setVisibility(View.VISIBLE);

        sessionHandler = new PlayerFragmentNavigator(getSupportFragmentManager());
        bindListeners();

        //init hockeyapp
        if(FeatureFlags.FALSE_FLAG) {
            Distribute.setListener(this);
            SdkLauncher.start(getApplication(), getResources().getString(R.string.hockey_app_key), Analytics.class, Crashes.class, Distribute.class);
        } else {
            SdkLauncher.start(getApplication(), getResources().getString(R.string.hockey_app_key), Analytics.class, Crashes.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without data leaves the earlier deep-link host in place.
        if (intent.getData() != null)
            deepLinkPath = intent.getData().getHost();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In multi-window mode the interactor keeps running while the activity is paused.
        if (!DeviceInfo.isMultiWindow(this))
            presenter.stopInteractor();
        cancelPendingCallbacks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume picks a new quote, replays the slide-in, and restarts the presenter
        // sequence through updateTermsText.
        showLoadingQuote();
        Distribute.d(FeatureFlags.FALSE_FLAG.booleanValue());
        updateTermsText();
    }

    // endregion

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restarts the startup sequence whenever a dialog that reports to this listener is
        // dismissed.
        presenter.startSequence();
    }
}

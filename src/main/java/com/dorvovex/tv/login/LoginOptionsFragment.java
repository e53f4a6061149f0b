/*
 * Bottom sheet offering login choices. Three options fetch a login URL from UrlBuilder with a
 * source key and hand it to WebLoginStarter, which opens WebLoginFragment and closes this sheet.
 * The fourth option asks for an activation id and logs in through SessionController, whose outcome
 * comes back through the LoginOptionsView callbacks. The controller is created in setupDialog and
 * disposed in onDestroyView.
 */
package com.dorvovex.tv.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.constants.FeatureFlags;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginOptionsFragment extends BottomSheetDialogFragment implements View.OnClickListener, LoginOptionsView {

    /**
     * Created in setupDialog; it is null before that, which onDestroyView checks.
     */
    SessionController sessionPresenter;

    /**
     * Holds the last text entered in the activation dialog; starts empty.
     */
    String activationId = "";

    /**
     * Does nothing when the fragment has no activity. It inflates the single-field layout with
     * plain text input and attaches a listener under the login label and one under the cancel
     * label.
     */
    private void showActivationIdDialog() {
        Activity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.login_activation_id_dialog, null, false);
            EditText editText = (EditText) dialogLayout.findViewById(R.id.input_text);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

            builder.b(dialogLayout);

            builder.b(activity.getString(R.string.login), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Blank input cancels the dialog instead of starting a login: for example, "
                    // " is rejected, while "abc" goes to loginWithSessionToken.
                    activationId = editText.getText().toString();
                    if (!StringUtils.isNullOrBlank(activationId)) {
                        sessionPresenter.loginWithSessionToken(activationId);
                    } else {
                        dialog.cancel();
                    }
                }
            });

            builder.a(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.c();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps a late login result from reaching this sheet after its views are
        // gone.
        if (sessionPresenter != null) {
            sessionPresenter.dispose();
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // A new controller is created on each dialog setup; its result callbacks land in
        // onLoginFailed and onLoginSucceeded below.
        sessionPresenter = new SessionController(this);
        View contentView = View.inflate(getContext(), R.layout.fragment_login_options, null);
        dialog.setContentView(contentView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The content height is known only once the dialog has been shown, so it is handed
                // to the parent's BottomSheetBehavior at that point.
                BottomSheetBehavior.from((View) contentView.getParent()).b(contentView.getHeight());

            }
        });
        // The service account row is visible only when FeatureFlags.FALSE_FLAG is false; its click
        // listener is attached either way.
        if (!FeatureFlags.FALSE_FLAG) {
            contentView.findViewById(R.id.text_login_with_service_account_id).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.text_login_with_service_account_id).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.text_login_tv_subscription).setOnClickListener(this);
        contentView.findViewById(R.id.text_login_mobile_subscription).setOnClickListener(this);
        contentView.findViewById(R.id.text_login_no_subscription).setOnClickListener(this);
        contentView.findViewById(R.id.text_login_with_service_account_id).setOnClickListener(this);
    }

    @Override
    public void onLoginFailed() {
        // The host activity must implement WebLoginFragment.LoginHost or the cast throws; with no
        // activity attached, the result is dropped.
        if (getActivity() != null) {
            ((WebLoginFragment.LoginHost) getActivity()).setLoginState(false);
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        c.a.k<String> loginObservable;
        // The source defaults to loginTriage, matching the TV subscription case, and is later
        // mapped by WebLoginFragment.getTrackingSection. For example, the mobile option sets
        // loginNatel, which is tracked as natel-infinity-mobile-number-input-login.
        String source = "loginTriage";
        switch (v.getId()) {
            case R.id.text_login_tv_subscription:
                loginObservable = UrlBuilder.loginUrlObservable(getContext(), "loginTriage");
                break;
            case R.id.text_login_mobile_subscription:
                loginObservable = UrlBuilder.loginUrlObservable(getContext(), "loginNatel");
                source = "loginNatel";
                break;
            case R.id.text_login_no_subscription:
                loginObservable = UrlBuilder.loginUrlObservable(getContext(), "withoutSubscription");
                source = "withoutSubscription";
                break;
            // The activation id path opens its own dialog and fetches no URL, so it returns before
            // the shared chain below.
            case R.id.text_login_with_service_account_id:
                showActivationIdDialog();
                return;
            default:
                return;
        }
        // Schedulers.io() and then AndroidSchedulers.mainThread() are passed into the chain, and
        // WebLoginStarter receives the URL together with the source key.
        loginObservable
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .c(new WebLoginStarter(LoginOptionsFragment.this, source));
    }

    @Override
    public void onLoginSucceeded() {
        // Same as onLoginFailed, but it reports a logged-in state before dismissing.
        if (getActivity() != null) {
            ((WebLoginFragment.LoginHost) getActivity()).setLoginState(true);
            dismiss();
        }
    }
}

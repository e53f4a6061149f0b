package com.dorvovex.tv.feature.startup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.webutils.ObservableWebView;
import com.dorvovex.tv2.R;

/**
 * Terms page, shown either to accept or decline, or read-only when the about flag is set.
 */
@TrackedPage( "terms_and_conditions" )
public class TermsFragment extends BaseSessionFragment {

	/**
	 * The accept and decline listeners cast getActivity() to this type, so the host must implement
	 * it.
	 */
	public interface TermsListener {

		/**
		 * sets if the user accepted or declined the terms and conditions
		 *
		 * @param accepted  <code>true</code> if we accept the terms and conditions
		 */
		void setAccepted(boolean accepted);
	}

	/**
	 * creates a new TermsFragment. The about flag is required to show if we are in about mode or not.
	 *
	 * @param about  <code>true</code> if we are in about mode (readonly) <code>false</code> otherwise
	 */
	public static TermsFragment newInstance(boolean about) {
		TermsFragment fragment = new TermsFragment();
		Bundle args = new Bundle();
		// Kept in the arguments so the flag survives fragment recreation.
		args.putBoolean("key_about", about);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_terms_conditions, container, false);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);

		// Requires creation through newInstance, otherwise getArguments() is null.
		boolean about = getArguments().getBoolean("key_about");

		ObservableWebView terms = (ObservableWebView) view.findViewById(R.id.web_view);
		// Picks the asset by language code, for example localized/de/terms.html.
		terms.loadUrl(String.format("file:///android_asset/localized/%s/terms.html", LanguageUtils.getCurrentLanguage()));

		View acceptBtn = view.findViewById(R.id.text_accept);
		View declineBtn = view.findViewById(R.id.text_decline);
		TextView backBtn = (TextView) view.findViewById(R.id.text_back);

		acceptBtn.setOnClickListener(new AcceptClickListener(this));
		declineBtn.setOnClickListener(new DeclineClickListener(this));

		// In read-only mode MainActivity's navigation is enabled, and accept and decline are
		// hidden.
		if (about) { // read mode
			if (getActivity() != null && getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).getNavigation().setEnabled(true);
			}
			backBtn.setOnClickListener(new BackClickListener(this, "back", "back"));
		} else {
			// In accept mode there is no scroll listener, and the back text is neither clickable
			// nor shows an arrow.
			terms.setOnScrollChangeListener((ObservableWebView.OnScrollChangeListener) null);
			backBtn.setOnClickListener(null);
		}

		acceptBtn.setVisibility(about ? View.GONE : View.VISIBLE);
		declineBtn.setVisibility(about ? View.GONE : View.VISIBLE);
		backBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(about ? R.drawable.arrow_back : 0, 0, 0, 0);
	}

	@Override
	public Dialog n(Bundle savedInstanceState) {
		// Full-screen dialog on phones, default dialog size on tablets.
		return !DeviceInfo.isTablet() ? new Dialog(getActivity(), R.style.dialog_full_screen) : new Dialog(getActivity());
	}
}

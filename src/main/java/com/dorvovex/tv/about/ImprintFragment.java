/*
 * Shows the imprint screen. The overridden a(LayoutInflater, ...) inflates fragment_imprint and
 * sets legal_notice_address from the HTML string resource. a(View, Bundle) then wires the back
 * button and sets that same view's text to the plain string built by getAddressText().
 */
package com.dorvovex.tv.about;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

@TrackedPage("imprint")
public class ImprintFragment extends ConnectionAwareFragment {

	public static ImprintFragment newInstance() {
		return new ImprintFragment();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.a(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_imprint, container, false);

		TextView legalNoticeAddress = (TextView) view.findViewById(R.id.legal_notice_address);
		// The two-argument Html.fromHtml exists only from Android N (API 24); older devices use
		// the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			legalNoticeAddress.setText(Html.fromHtml(c(R.string.legal_notice_address), Html.FROM_HTML_MODE_LEGACY));
		} else {
			legalNoticeAddress.setText(Html.fromHtml(c(R.string.legal_notice_address)));
		}

		return view;
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		view.findViewById(R.id.text_back).setOnClickListener(new ImprintBackClickListener(this, "back", "back"));

		CustomTextView addressText = (CustomTextView) view.findViewById(R.id.legal_notice_address);
		addressText.setText(getAddressText());
	}

	/**
	 * Joins fixed lines with "\n"; the three newlines in a row leave two empty lines between the
	 * head office line and the postal block.
	 */
	private String getAddressText() {
		StringBuilder builder = new StringBuilder();
		builder.append("Example Media Company");
		builder.append("\n");
		builder.append("Head office: Sampleville");
		builder.append("\n");
		builder.append("\n");
		builder.append("\n");
		builder.append("Postal address:");
		builder.append("\n");
		builder.append("Example Media Company");
		builder.append("\n");
		builder.append("Sample Street 1");
		builder.append("\n");
		builder.append("1000 Sampletown");
		return builder.toString();
	}
}

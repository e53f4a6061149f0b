/*
 * Shows the third-party software screen: a(LayoutInflater, ...) inflates fragment_3rdparty, and
 * a(View, Bundle) wires the back button and loads the acknowledgements text bundled with the app
 * into a WebView.
 */
package com.dorvovex.tv.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv2.R;

@TrackedPage("third-party-software")
public class ThirdPartyFragment extends ConnectionAwareFragment {

	public static ThirdPartyFragment newInstance() {
		return new ThirdPartyFragment();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.a(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_3rdparty, container, false);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		view.findViewById(R.id.text_back).setOnClickListener(new ThirdPartyBackClickListener(this, "back", "back"));
		WebView videoView = (WebView) view.findViewById(R.id.web_view);
		videoView.loadUrl("file:///android_asset/acknowledgements.txt");
	}
}

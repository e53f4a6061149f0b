/*
 * After each finished page load, runs a script that lets page code written for window.webkit reach
 * the bridge registered by SportFragment.
 */
package com.dorvovex.tv.sport;

import android.content.Context;
import android.webkit.WebView;

import com.dorvovex.tv.BaseWebViewClient;

public class SportWebViewClient extends BaseWebViewClient{

	SportWebViewClient(Context context, WebView webView) {
		super(context, webView);
	}

	@Override
	public void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		// The alias and the window.enableMobileClick() call run only when window.webkit is absent;
		// any exception is printed and swallowed.
		try {
			// Exposes the JS bridge under the webkit message handler path the page expects
			webview.evaluateJavascript("javascript:(function(){" +
					"if(!window.webkit){" +
					"window.webkit = {};" +
					"window.webkit.messageHandlers = {};" +
					"window.webkit.messageHandlers.DorvovexTeleclubMessage = window.DorvovexTeleclubMessage;" +
					"window.enableMobileClick();}})()  ", null);
		} catch (Exception e)	{
			e.printStackTrace();
		}
	}
}

/*
 * Drives page loading for one WebView: each page start lays a loading overlay over the WebView
 * inside its parent, and each page finish hides that overlay and clears the cache. URLs containing
 * the portal address go to an outside activity instead of loading in place. Certificate errors
 * cancel the load, and other load errors are only logged.
 */
package com.dorvovex.tv;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.util.webutils.PlaybackInfoProvider;
import com.dorvovex.tv2.R;

public abstract class BaseWebViewClient extends WebViewClient {
	private static final String TAG = "com.dorvovex.tv.h";

	private WebView webView;
	private Context context;

	private View loadingView = null;
	private boolean showLoading = true;

	public BaseWebViewClient(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	private void hideLoadingView() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a javascript: URL that calls window.setCookies with six string arguments in a fixed
	 * order. Each value passes through jsString, so no value can close the single-quoted literal,
	 * and a null getter result becomes the text null.
	 */
	public String buildCookieScript(PlaybackInfoProvider provider) {
		return "javascript:(function(){ window.setCookies('" + jsString(provider.getCategory()) + "','"
				+ jsString(provider.getTimestamp()) + "','"
				+ jsString(provider.getPosition()) + "','"
				+ jsString(provider.getTitle()) + "','"
				+ jsString(provider.getUserId()) + "','"
				+ jsString(provider.getDeviceId()) + "'); })()";
	}

	/**
	 * Letters and digits pass through unchanged, and every other char becomes a backslash-u escape
	 * with four hex digits.
	 */
	private static String jsString(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				// OR-ing with 0x10000 forces five hex digits and substring(1) drops the leading 1,
				// so a quote, 0x27, gives 10027 and then 0027.
				sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
			}
		}
		return sb.toString();
	}

	/**
	 * On first use this inflates the overlay and adds it to the WebView's parent at that parent's
	 * current width and height, so the WebView must already sit in a ViewGroup.
	 */
	protected void showLoadingView() {
		if (loadingView == null) {
			loadingView = View.inflate(context, R.layout.view_login_loading, null);
			((ViewGroup) webView.getParent()).addView(loadingView,
					((View) webView.getParent()).getWidth(),
					((View) webView.getParent()).getHeight());
		}
		// The top margin equals the WebView's top offset, so the overlay starts where the WebView
		// starts. The cast assumes the parent hands out RelativeLayout.LayoutParams.
		loadingView.setVisibility(View.VISIBLE);
		((RelativeLayout.LayoutParams) loadingView.getLayoutParams()).setMargins(0, webView.getTop(), 0, 0);
	}

	/**
	 * Returns true, which keeps the WebView from loading the URL, for any non-blank URL containing
	 * the portal address, even when context is null or no activity handles it. Every other URL
	 * returns false and loads in place.
	 */
	protected boolean openExternalUrl(String url) {
		if (!StringUtils.isNullOrBlank(url) && url.contains("https://www.portal.example/")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				if (context != null) {
					context.startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
				Logger.log(TAG, "could not open " + url);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		Logger.log(TAG, "onPageFinished: " + url);
		super.onPageFinished(view, url);
		if (showLoading){
			hideLoadingView();
		}
		// clearCache(true) drops disk files as well, so every finished page leaves the cache
		// empty.
		view.clearCache(true);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.log(TAG, "onPageStarted: " + url);
		super.onPageStarted(view, url, favicon);
		if (showLoading) {
			showLoadingView();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.log(TAG, "onReceivedError: " + failingUrl + " errorCode: " + errorCode);
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		Logger.log(TAG, "onReceivedError: " + error);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any certificate error aborts the load
		Toast.makeText(context, "SSL Error", Toast.LENGTH_SHORT).show();
		handler.cancel();
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
		Logger.log(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());
		return openExternalUrl(request.getUrl().toString());
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		Logger.log(TAG, "shouldOverrideUrlLoading: " + url);
		return openExternalUrl(url);
	}


}

/*
 * Bridge object exposed to page JavaScript. It turns posted messages into JsCallback calls: a
 * reload, an external URL, or an action.
 */
package com.dorvovex.tv.util.webutils;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    WebView webView;
    private Context context;
    private JsCallback callback;

    public JsBridge(Context context, WebView webView, JsCallback callback) {
        this.context = context;
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * Runs on a thread other than the UI thread, hence stopLoading goes through webView.post. A
     * message that is neither "setCookies" nor valid JSON is printed and ignored.
     */
    @JavascriptInterface
    public void postMessage(String key) {
        Log.i("MsgFromWV", "message ----" + key);
        if (key.equals("setCookies")) {
            callback.reload();
        } else {
            JSONObject json;
            try {
                json = new JSONObject(key);
                // optString gives "" for a missing identifier, so such a message takes this
                // branch.
                if (json.optString("identifier").startsWith("https://www.portal.example/") == false) {
                    // Posted before the fields are read, so a missing field still stops loading
                    // before the JSONException aborts the action.
                    webView.post(new StopLoadingTask(this));

                    callback.handleAction(json.get("assetType").toString(), json.get("identifier").toString(), json.get("sectionType").toString());
                } else
                    callback.openUrl(json.get("identifier").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

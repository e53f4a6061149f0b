/*
 * Participant WebView client that also keeps a reference to its owning ParticipantFragment; all
 * navigation and script behaviour comes from BaseWebViewClient.
 */
package com.dorvovex.tv.participant;

import android.content.Context;
import android.webkit.WebView;

class FragmentWebViewClient extends BaseWebViewClient {

    final ParticipantFragment fragment;

    FragmentWebViewClient(ParticipantFragment fragment, Context context, WebView webView, ParticipantView participantView) {
        super(context, webView, participantView);
        this.fragment = fragment;
    }
}

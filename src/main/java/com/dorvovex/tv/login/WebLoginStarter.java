/*
 * Receives the fetched login URL, opens WebLoginFragment in non-settings mode, then dismisses the
 * options sheet. The token field carries the source key, for example loginNatel, which becomes
 * loginSource.
 */
package com.dorvovex.tv.login;

import io.reactivex.functions.Consumer;

class WebLoginStarter implements Consumer<String> {

    final LoginOptionsFragment fragment;

    final String token;

    WebLoginStarter(LoginOptionsFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void accept(String url) throws Exception{
        WebLoginFragment.newInstance(url, false, token).show(fragment.aa(), "webLogin");
        fragment.dismiss();
    }
}

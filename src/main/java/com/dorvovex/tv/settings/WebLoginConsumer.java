/*
 * Takes the pairing login URL and shows a WebLoginFragment for it, tagged webLogin, on
 * parent.aa().
 */
package com.dorvovex.tv.settings;

import c.a.d.d_2;

import com.dorvovex.tv.login.WebLoginFragment;

class WebLoginConsumer implements d_2<String> {

    private final SettingsFragment parent;

    WebLoginConsumer(SettingsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void accept(String url) throws Exception {
        WebLoginFragment.newInstance(url, true, "pair")
                .show(parent.aa(), "webLogin");
    }
}

/*
 * Presenter contract for the Teleclub page: a JsCallback that can also start loading the page.
 */
package com.dorvovex.tv.teleclub;

import com.dorvovex.tv.util.webutils.JsCallback;

public interface TeleclubPresenter extends JsCallback {

    void loadTeleclub();

}

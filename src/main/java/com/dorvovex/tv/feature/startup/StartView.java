/*
 * Operations StartActivity provides for the startup flow: welcome display, notices, the welcome
 * sheet, the tutorial, and opening the main screen.
 */
package com.dorvovex.tv.feature.startup;

import android.content.Context;

import com.dorvovex.tv.model.content.Asset;

public interface StartView {

    void onWelcomeVisible();

    Context getContext();

    void showNotice();

    void showSheet(String id, Asset mediaGroup);

    void openMain();

    void showTutorial();
}

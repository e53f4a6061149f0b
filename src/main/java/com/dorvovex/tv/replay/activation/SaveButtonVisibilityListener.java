/*
 * Callback the channel adapter uses to show or hide a save button.
 */
package com.dorvovex.tv.replay.activation;

interface SaveButtonVisibilityListener {
    void hideSaveButton();

    void showSaveButton();
}

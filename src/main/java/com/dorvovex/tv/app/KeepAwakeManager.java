/*
 * Keeps one lazily created instance that shows or hides a DisasterModeDialog built from the first
 * MainActivity passed in. Later getInstance calls ignore their argument until resetInstance clears
 * the instance. After that, the next call builds a new dialog for the activity it is given.
 */
package com.dorvovex.tv.app;

import com.dorvovex.tv.dialog.DisasterModeDialog;
import com.dorvovex.tv.feature.main.MainActivity;

public class KeepAwakeManager {
    private static KeepAwakeManager instance;
    private DisasterModeDialog screenPresenter;

    public static KeepAwakeManager getInstance(MainActivity context){
        if (instance == null){
            instance = new KeepAwakeManager(context);
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public void setAwake(boolean isAwake) {
        if(isAwake) {
            screenPresenter.show();
        } else {
            screenPresenter.hide();
        }
    }

    private KeepAwakeManager(MainActivity context) {
        screenPresenter = new DisasterModeDialog(context);
    }
}

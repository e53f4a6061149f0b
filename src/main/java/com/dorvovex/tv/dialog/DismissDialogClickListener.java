/*
 * View click listener that dismisses the dialog given at construction; the DisasterModeDialog
 * owner is stored but onClick does not use it.
 */
package com.dorvovex.tv.dialog;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final DisasterModeDialog owner;
    final Dialog dialog;

    DismissDialogClickListener( DisasterModeDialog owner, Dialog dialog )
    {

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v )
    {

        dialog.dismiss();
    }
}

/*
 * Click listener that only dismisses the dialog; VodDialogs uses it for an OK button.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

final class InfoDismissListener implements DialogInterface.OnClickListener {

    InfoDismissListener()
    {

    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}

/*
 * Click listener that only dismisses its dialog, whichever button was pressed.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {

    ConfirmDismissListener()
    {

    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {

        dialog.dismiss();
    }
}

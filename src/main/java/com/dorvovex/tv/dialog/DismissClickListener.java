/*
 * Click listener used by createSimpleDialog; any button click only dismisses the dialog.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    DismissClickListener()
    {

    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {

        dialog.dismiss();
    }
}

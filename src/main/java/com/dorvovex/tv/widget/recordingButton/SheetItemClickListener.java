/*
 * Handles a tap on one row of RecordingActionsSheet. It calls the sheet's listener for that row's
 * action id, then closes the dialog.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.app.Dialog;
import android.view.View;

class SheetItemClickListener implements View.OnClickListener {

    final RecordingActionsSheet sheet;
    final Integer actionId;
    final Dialog dialog;

    SheetItemClickListener(RecordingActionsSheet sheet, Integer actionId, Dialog dialog) {
        this.sheet = sheet;
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the sheet at tap time, so it must have been set through
        // setListener. Ids 4 and 7 both reach onArchive, and any other id calls nothing.
        switch (actionId) {
            case 4: // archive
            case 7: // unarchive
                sheet.listener.onArchive();
                break;
            case 5: // delete
                sheet.listener.onDelete();
                break;
            case 8: // share
                sheet.listener.onShare();
                break;
            case 3: // download
                sheet.listener.onDownload();
                break;
            default:
                break;
        }
        // The dialog is dismissed in every case, including ids that call nothing.
        dialog.dismiss();
    }

}

/*
 * Dialog button listener for ShowErrorDialogAction: any click, whatever the button index, goes to
 * the action's PlayerStartCallback.onCancel.
 */
package com.dorvovex.tv.playback.drm;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final ShowErrorDialogAction action;

  CancelClickListener(ShowErrorDialogAction action) {
    this.action = action;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    action.callback.onCancel();
  }
}

package com.dorvovex.tv.playback.drm;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
  final ShowErrorDialogAction action;

  RetryClickListener(ShowErrorDialogAction action) {
    this.action = action;
  }

  /**
   * Forwards the click to onStart. The dialog and the button index are ignored.
   */
  @Override public void onClick(DialogInterface dialogInterface, int i) {
    action.callback.onStart();
  }
}

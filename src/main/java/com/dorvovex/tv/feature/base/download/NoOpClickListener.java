/*
 * Dialog click handler that does nothing; it is the second button of the low-storage warning in
 * PlaybackActions, which ends the flow there.
 */
package com.dorvovex.tv.feature.base.download;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(final DialogInterface dialog, final int which) {

    // NOP
  }
}

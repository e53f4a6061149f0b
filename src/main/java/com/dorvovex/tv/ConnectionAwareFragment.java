/*
 * Fragment base whose every resume syncs shared MainActivity UI. It shows the navigation unless
 * isPipEnabled, selects the navigation item given by getWarningLayoutState, and shows the
 * connection warning only when NetworkUtils reports no connection. It then calls restoreCurrent on
 * the content router if more than one ConnectionAwareFragment in the fragment list passes za().
 * Subclasses override getWarningLayoutState and isPipEnabled. Two keyboard helpers are included.
 */
package com.dorvovex.tv;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.m;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.List;

public class ConnectionAwareFragment extends BaseTrackedFragment {

    private void updateWarningVisibility() {
        // The default state of -1 skips this check entirely.
        if (mainActivity != null && getWarningLayoutState() != -1) {
            List<m> fragmentList = mainActivity.k().c();
            int foregroundFragmentCount = 0;
            for (m fragment : fragmentList) {
                // Counts only non-null entries that pass za() and are ConnectionAwareFragment.
                // Example: two such entries give 2, which triggers restoreCurrent.
                if (fragment == null || !fragment.za() || !(fragment instanceof ConnectionAwareFragment)) {
                    continue;
                }
                foregroundFragmentCount++;
            }
            // more than one visible fragment of this kind: restore the current one
            FragmentNavigator fragmentNavigator = mainActivity.getContentRouter();
            if (fragmentNavigator != null && foregroundFragmentCount > 1) {
                fragmentNavigator.restoreCurrent();
            }
        }
    }

    @Override
    public void Ga() {
        super.Ga();
        if (mainActivity == null) {
            return;
        }
        // Runs after super.Ga(), which has already shown the navigation, so this hides it again
        // when isPipEnabled is true.
        mainActivity.getNavigation().setVisible(!isPipEnabled());
        mainActivity.getNavigation().selectItem(getWarningLayoutState());
        TextView warningView = (CustomTextView) mainActivity.findViewById(R.id.warning_connection_message);
        if (getContext() != null && warningView != null) {
            warningView.setVisibility(NetworkUtils.isConnected(getContext()) ? View.GONE : View.VISIBLE);
        }
        updateWarningVisibility();
    }

    public int getWarningLayoutState() {
        return -1;
    }

    public void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public boolean isPipEnabled() {
        return false;
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when oa() is null; otherwise it hides the keyboard using the root view's
        // window token.
        if (imm != null && oa() != null && oa().getRootView() != null) {
            imm.hideSoftInputFromWindow(oa().getRootView().getWindowToken(), 0);
        }
    }
}

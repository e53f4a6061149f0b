/*
 * Handles events from a BaseSessionFragment's subscription. Download shows the connection warning
 * view, Key hides it, and any other event is ignored.
 */
package com.dorvovex.tv;

import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.model.Download;
import com.dorvovex.tv.model.Key;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

class WarningConnectionHandler implements c.a.d.d_2<Object> {
    final BaseSessionFragment fragment;

    WarningConnectionHandler(BaseSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof Download) {
            TextView warningView = (CustomTextView) fragment.oa().findViewById(R.id.warning_connection_message);
            if (warningView != null) {
                warningView.setVisibility(View.VISIBLE);
            }
        }
        if (event instanceof Key) {
            TextView warningView = (CustomTextView) fragment.oa().findViewById(R.id.warning_connection_message);
            if (warningView != null) {
                // The fragment's hook runs only when the warning view exists, and before the view
                // is hidden.
                fragment.onConnectionWarningHidden();
                warningView.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Shows the page-not-found layout as a full-screen dialog fragment. show() builds a new instance
 * and hands it the fragment manager with a fixed tag. Once the view exists, the close button is
 * made visible and wired to PageNotFoundCloseListener, and the title and message views get their
 * texts. The dialog itself comes from the overridden n(Bundle), using the full-screen dialog
 * style.
 */
package com.dorvovex.tv.feature.main.pagenotfound;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.t;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

@SuppressLint("ValidFragment")
public class PageNotFoundDialogFragment extends BaseSessionFragment {

    private static final String tag = "com.dorvovex.tv.feature.main.b.b";

    /**
     * Builds a new fragment on each call, so calling it twice passes two instances to the manager
     * under the same tag.
     */
    public static void show(t fragmentManager) {
        new PageNotFoundDialogFragment().a(fragmentManager, tag);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_page_not_found, container, false);

        return root;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // close button
        ImageButton button = (ImageButton) view.findViewById(R.id.close_button);
        // The close button is forced visible here; the same layout is also inflated by
        // PageNotFoundScreen, which leaves it as the layout defines it.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new PageNotFoundCloseListener(PageNotFoundDialogFragment.this));

        // body text
        CustomTextView textView = (CustomTextView) view.findViewById(R.id.title);
        // Both texts are set after super.a(...), so they replace whatever the layout holds.
        textView.setText(c(R.string.not_found_title));
        CustomTextView textView2 = (CustomTextView) view.findViewById(R.id.message);
        textView2.setText(c(R.string.page_not_found_body));
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        // Depends on mainActivity being set by the base class by the time the dialog is created.
        return new Dialog(mainActivity, R.style.dialog_full_screen);
    }
}

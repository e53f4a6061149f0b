/*
 * Shows the tutorial as a full-screen dialog with swipeable pages, dot indicators and a close
 * button. Since the back key is consumed, the dialog ends only through the close button or by
 * dragging past the last page. The dismissal is then forwarded to the hosting object if it listens
 * for it.
 */
package com.dorvovex.tv.tutorial;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv2.R;

public class TutorialFragment extends BaseSessionFragment {

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tutorial, container, false);

        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);

        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getContext());

        pager.setAdapter(adapter);
        // The listener dismisses the fragment when the user drags beyond the last page.
        pager.addOnPageChangeListener(new TutorialPageChangeListener(this, adapter));

        ((TabLayout) rootView.findViewById(R.id.tabDots)).setupWithViewPager(pager, true);

        // Setup controls.
        rootView.findViewById(R.id.image_close).setOnClickListener(new CloseClickListener(this));

        return rootView;
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_full_screen);
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The same dialog is forwarded only when the object from P() implements OnDismissListener;
        // otherwise nothing more happens.
        FragmentActivity activity = P();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

}

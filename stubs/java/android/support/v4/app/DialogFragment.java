// Stand-in for the support library's DialogFragment; shows the fragment in a platform android.app.Dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Shown through show/a(FragmentManager, String) it lives in a dialog: onCreateDialog (short n(Bundle))
 * makes it, setupDialog fills it, the fragment's view (if any) becomes its content, onStart shows it and
 * onDestroyView dismisses it. Added to a container it is a plain fragment. Ua()/dismiss() close it,
 * Va() is the dialog.
 */
public class DialogFragment extends m implements DialogInterface.OnDismissListener {
    private Dialog dialog;
    private boolean showsDialog = true;
    private boolean viewDestroyed;
    private boolean dismissed;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.fm.beginTransaction().add(this, tag).commit();
    }

    public void a(FragmentManager manager, String tag) { show(manager, tag); }

    public void setCancelable(boolean cancelable) { u(cancelable); }

    public void dismiss() { Ua(); }

    public void Ua() {
        if (dismissed) return;
        dismissed = true;
        if (dialog != null) dialog.dismiss();
        // The removal always commits allowing state loss, as the library's
        // dismissAllowingStateLoss does. The library's dismiss commits normally, and that throws
        // once state has been saved.
        if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public Dialog Va() { return dialog; }

    public Dialog onCreateDialog(Bundle savedInstanceState) { return n(savedInstanceState); }

    public Dialog n(Bundle savedInstanceState) { return new Dialog(getActivity()); }

    /**
     * This body is empty and ignores style. The library's version requests no title for
     * STYLE_NO_TITLE and STYLE_NO_FRAME and adds window flags for STYLE_NO_INPUT.
     */
    public void setupDialog(Dialog dialog, int style) {}

    @Override public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) Ua();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        showsDialog = getId() == 0;
        super.onCreate(savedInstanceState);
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (!showsDialog) return super.onGetLayoutInflater(savedInstanceState);
        dialog = onCreateDialog(savedInstanceState);
        setupDialog(dialog, 0);
        return dialog.getLayoutInflater();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (dialog == null) return;
        View view = getView();
        if (view != null) dialog.setContentView(view);
        dialog.setOwnerActivity(getActivity());
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(this);
    }

    @Override public void onStart() {
        super.onStart();
        if (dialog != null) {
            viewDestroyed = false;
            dialog.show();
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (dialog != null) dialog.hide();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            viewDestroyed = true;
            dialog.dismiss();
            dialog = null;
        }
    }
}

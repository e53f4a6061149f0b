// Stand-in for the design library's BottomSheetDialogFragment; a platform android.app.Dialog at the bottom of the screen.
package android.support.design.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * The dialog spans the screen's width at its bottom. Its content goes into a sheet view (the
 * content's parent) that carries a BottomSheetBehavior as its tag, for BottomSheetBehavior.from.
 */
public class BottomSheetDialogFragment extends android.support.v4.app.DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is a plain platform Dialog, not the library's BottomSheetDialog, so the sheet
        // cannot be dragged, expanded or swiped away.
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void setContentView(View view) {
                FrameLayout sheet = new FrameLayout(getContext());
                sheet.setTag(new BottomSheetBehavior<View>());
                sheet.addView(view);
                super.setContentView(sheet);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}

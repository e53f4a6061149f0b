// Stand-in for the design library's BottomSheetDialogFragment under its shortened name (a(Dialog,int) = setupDialog); hands on to BottomSheetDialogFragment.
package android.support.design.widget;

import android.app.Dialog;

public class x extends BottomSheetDialogFragment {
    @Override
    public void setupDialog(Dialog dialog, int style) { a(dialog, style); }

    public void a(Dialog dialog, int style) { super.setupDialog(dialog, style); }
}

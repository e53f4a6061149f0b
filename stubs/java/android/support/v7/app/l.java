// Stand-in for the support library's shortened alert-dialog base (AlertDialog extends it); hands on to the platform android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;

public class l extends android.app.AlertDialog {
    protected l(Context context) { super(context); }
}

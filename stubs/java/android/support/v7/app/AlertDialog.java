// Stand-in for the support library's AlertDialog and its Builder; builds a platform android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends l {
    protected AlertDialog(Context context) { super(context); }

    /**
     * a(int) and a(CharSequence) message, b(int) and b(CharSequence) title, b(View) view;
     * buttons: b(CharSequence, l) and c(int, l) positive, a(CharSequence, l) and b(int, l) negative,
     * a(int, l) neutral; a() create, c() create and show.
     */
    public static class Builder {
        private final AlertDialog dialog;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new AlertDialog(context);
        }

        public Builder a(int message) { dialog.setMessage(dialog.getContext().getText(message)); return this; }
        public Builder b(CharSequence title) { dialog.setTitle(title); return this; }
        public Builder a(CharSequence message) { dialog.setMessage(message); return this; }
        public Builder b(int title) { dialog.setTitle(title); return this; }
        public Builder b(View view) { dialog.setView(view); return this; }
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) { return button(BUTTON_POSITIVE, text, listener); }
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) { return button(BUTTON_NEGATIVE, text, listener); }
        public Builder c(int text, DialogInterface.OnClickListener listener) { return button(BUTTON_POSITIVE, context.getText(text), listener); }
        public Builder b(int text, DialogInterface.OnClickListener listener) { return button(BUTTON_NEGATIVE, context.getText(text), listener); }
        public Builder a(int text, DialogInterface.OnClickListener listener) { return button(BUTTON_NEUTRAL, context.getText(text), listener); }
        public Builder setCancelable(boolean cancelable) { dialog.setCancelable(cancelable); return this; }
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) { dialog.setOnDismissListener(listener); return this; }
        public AlertDialog a() { return dialog; }

        public AlertDialog c() {
            dialog.show();
            return dialog;
        }

        private Builder button(int which, CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(which, text, listener);
            return this;
        }
    }
}

package com.dorvovex.tv.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shows a dialog for each request and reports the clicked button.
 */
public class AlertDialogQueue {
    /**Id identifying the positive button in the observer's response.*/
    public static int POSITIVE_BUTTON_ID = DialogInterface.BUTTON_POSITIVE;
    /**Id identifying the neutral button in the observer's response.*/
    public static int NEUTRAL_BUTTON_ID = DialogInterface.BUTTON_NEUTRAL;

    /**
     * Requests travel through this relay, and each delivered request becomes one dialog.
     */
    private final EventRelay<DialogRequest> requests = EventRelay.create();

    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    private final Context context;

    /**
     * Constructor.
     * @param context context from which the dialog will be shown.
     */
    public AlertDialogQueue(Context context) {
        this.context = context;
        // Subscribes once, at construction. The handle is kept in disposables.
        disposables.b(requests.observe().c(new DialogRequestConsumer(this)));
    }

    final void emitResult(c.a.r<Integer> emitter, int which) {
        // which is the platform button id passed to onClick, for example BUTTON_POSITIVE for the
        // positive button.
        emitter.a(which);
    }

    final void showDialog(DialogRequest result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.a(result.message);
        // The positive button is always added. build() has already replaced a zero id with the
        // platform OK string.
        builder.c(result.positiveButton,
                new PositiveButtonListener(this, result));
        // A resource id of 0 means unset, so the neutral button, negative button and title are
        // added only when their id is greater than 0.
        if (result.neutralButton > 0) {
            builder.a(result.neutralButton,
                    new NeutralButtonListener(this, result));
        }
        if (result.negativeButton > 0) {
            builder.b(result.negativeButton,
                    new NegativeButtonListener(this, result));
        }
        if (result.title > 0) {
            builder.b(result.title);
        }

        builder.c();
    }

    /**
     * creates a new request to show a dialog.
     * @return request to build.
     */
    public DialogRequest newRequest() {
        return new DialogRequest(requests);
    }

    /**
     * Request to show a dialog.
     * Follow the builder pattern.
     */
    public static final class DialogRequest {
        /**
         * Set by DialogEmitter and null until then. The button listeners read it.
         */
        c.a.r<Integer> emitter;
        private int title;
        private int message;
        private int positiveButton;
        private int neutralButton;
        private int negativeButton;
        final EventRelay<DialogRequest> relay;

        private DialogRequest(EventRelay<DialogRequest> relay) {
            this.relay = relay;
        }

        DialogRequest setEmitter(c.a.r<Integer> emitter) {
            this.emitter = emitter;
            return this;
        }

        /**
         * requests to show the dialog with the specified properties.
         * @return single that will provide the User's response.
         */
        public c.a.q<Integer> build() {
            // 0 means no text was chosen, so the platform OK string is used instead.
            if(positiveButton == 0) {
                positiveButton = android.R.string.ok;
            }
            // The request is queued from DialogEmitter, which also attaches the emitter.
            return c.a.q.a(new DialogEmitter(this));
        }

        /**
         * sets the message.
         * @param message id of the message.
         * @return this, for chaining calls.
         */
        public DialogRequest setMessage(int message) {
            this.message = message;
            return this;
        }

        /**
         * sets the neutral button text.
         * @param neutralButton id of the text.
         * @return this, for chaining calls.
         */
        public DialogRequest setNeutralButton(int neutralButton) {
            this.neutralButton = neutralButton;
            return this;
        }

        /**
         * sets the negative button text.
         * @param negativeButton id of the text.
         * @return this, for chaining calls.
         */
        public DialogRequest setNegativeButton(int negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        /**
         * sets the positive button text.
         * @param positiveButton id of the text.
         * @return this, for chaining calls.
         */
        public DialogRequest setPositiveButton(int positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        /**
         * sets the dialog title.
         * @param title id of the title.
         * @return this, for chaining calls.
         */
        public DialogRequest setTitle(int title) {
            this.title = title;
            return this;
        }
    }
}

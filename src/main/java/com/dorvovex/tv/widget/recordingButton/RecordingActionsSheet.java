/*
 * Shows a bottom sheet that lists recording actions as text rows and routes each tap to a
 * RecordingActionListener. showSheet puts the ids into a bundle under "extra_item_list", passes
 * that bundle to m and shows the sheet. c reads the ids back, and e writes them out again so they
 * survive recreation. setupDialog turns every id after the first two into a row with a
 * SheetItemClickListener, and adds a SheetShowListener once rows exist.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class RecordingActionsSheet extends BottomSheetDialogFragment {

    /**
     * Used both as the fragment tag in show and as the log tag in SheetShowListener.
     */
    final static String TAG = "com.dorvovex.tv.widget.recordingButton.r";
    /**
     * The listener is not written to the bundle, so only setListener provides it.
     * SheetItemClickListener reads it at tap time.
     */
    RecordingImageButton.RecordingActionListener listener;
    private ArrayList<Integer> itemIds;

    public static void showSheet(List<Integer> actionIds, RecordingImageButton.RecordingActionListener listener, android.support.v4.app.t manager) {
        Bundle extras = new Bundle();
        // The cast requires an ArrayList; any other List type throws ClassCastException here.
        extras.putIntegerArrayList("extra_item_list", (ArrayList<Integer>) actionIds);
        RecordingActionsSheet sheet = new RecordingActionsSheet();
        sheet.setListener(listener);
        sheet.m(extras);
        sheet.show(manager, TAG);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        LinearLayout container = (LinearLayout) View.inflate(getContext(), R.layout.sheet_rec_buttons, null);
        dialog.setContentView(container);

        // A null or empty list gives a sheet with no rows and no show listener.
        if (itemIds != null && !itemIds.isEmpty()) {
            // The first two ids are skipped, so a non-empty list must hold at least two. For
            // example, [1, 6, 4, 5] yields an archive row and a delete row.
            List<Integer> sheetActions = itemIds.subList(2, itemIds.size());
            for (final Integer actionId : sheetActions) {
                TextView actionView =
                        (CustomTextView) View.inflate(getContext(), R.layout.sheet_element, null);
                switch (actionId) {
                    case 4: // archive
                        actionView.setText(R.string.archive);
                        break;
                    case 5: // delete
                        actionView.setText(R.string.delete);
                        break;
                    case 8: // share
                        actionView.setText(R.string.share);
                        break;
                    case 3: // download
                        actionView.setText(R.string.download);
                        break;
                    case 7: // unarchive
                        actionView.setText(R.string.unarchive);
                        break;
                    // An unknown id still gets a clickable row, but with no text set. Tapping it
                    // only dismisses the dialog.
                    default:
                        break;
                }
                actionView.setOnClickListener(new SheetItemClickListener(this, actionId, dialog));
                container.addView(actionView);
            }
            dialog.setOnShowListener(new SheetShowListener(this, container));
        }
    }

    public void setListener(RecordingImageButton.RecordingActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        Bundle bundle = savedInstanceState;
        // Saved state takes precedence. The bundle from U is used only on first creation.
        if (savedInstanceState == null) {
            bundle = U();
            // With neither bundle present, itemIds stays null and setupDialog adds no rows.
            if (bundle == null)
                return;
        }
        itemIds = bundle.getIntegerArrayList("extra_item_list");
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putIntegerArrayList("extra_item_list", itemIds);
    }

}

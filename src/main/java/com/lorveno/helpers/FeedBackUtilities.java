/*
 * Shows a dialog with a category spinner and title and message fields, and hands a filled form to
 * FeedbackHelper. One shared instance comes from getInstance. The Send handler is attached only
 * after the dialog appears, which keeps the dialog open when validation fails, and FeedbackHelper
 * receives the dialog itself along with the school id, selected category, title and message.
 */
package com.lorveno.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorveno.R;
import com.lorveno.utils.Utils;

/**
 * The feedback dialog (category, title, message); Send posts it through FeedbackHelper, which
 * closes the dialog once the school has it.
 */
public class FeedBackUtilities {

    private static FeedBackUtilities instance;

    /**
     * Creates the instance on first use and returns that same one afterwards; it holds no
     * per-dialog state, so every call to showFeedBackDialog builds an independent dialog.
     */
    public static FeedBackUtilities getInstance() {
        if (instance == null)
            instance = new FeedBackUtilities();
        return instance;
    }

    public void showFeedBackDialog(final Activity activity, final String schoolId) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        final Spinner categorySpinner = (Spinner) view.findViewById(R.id.feedbackCategorySpinner);
        categorySpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item,
                activity.getResources().getStringArray(R.array.feedback_categories)));
        // The positive button is given a null listener because AlertDialog's own button listener
        // would close the dialog on every click; the real handler is set in onShow instead.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.feedback_title)
                .setView(view)
                .setPositiveButton(R.string.feedback_send, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton only returns the button once the dialog has been shown, which is why
                // the click handler is installed inside the show listener.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = ((EditText) view.findViewById(R.id.feedbackTitleET)).getText().toString().trim();
                        String msg = ((EditText) view.findViewById(R.id.feedbackMessageET)).getText().toString().trim();
                        // Both fields are trimmed first, so text made only of spaces counts as
                        // empty; a toast appears and the dialog stays open.
                        if (title.length() == 0 || msg.length() == 0) {
                            Utils.makeToast(activity, activity.getString(R.string.feedback_empty));
                            return;
                        }
                        new FeedbackHelper(activity).requestForFeedback(dialog, schoolId,
                                categorySpinner.getSelectedItem().toString(), title, msg);
                    }
                });
            }
        });
        dialog.show();
    }
}

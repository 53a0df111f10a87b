package com.lorveno.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorveno.R;

/**
 * Tells that a post was deleted or blocked; the name given ("Deleted", "Blocked") goes in the
 * message. OK closes it.
 */
public class ModifySuccessDialog extends Dialog {

    public ModifySuccessDialog(Context context, String dialogName) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_modify_success);
        ((TextView) findViewById(R.id.modify_success_Message_TextView)).setText(
                context.getString(R.string.nb_post_modified, dialogName.toLowerCase()));
        findViewById(R.id.modify_success_Ok_TextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

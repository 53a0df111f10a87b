/*
 * Builds its content in code rather than from a layout: a vertical, centred LinearLayout holding
 * the success message and an OK button, padded by 16 dp on each side.
 */
package com.lorveno.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.R;

/**
 * Tells the user a post was sent; its OK button (or a tap outside) closes it.
 */
public class SuccessDialog extends Dialog {

    public SuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp turned into pixels for this screen, e.g. 32 px at density 2.
        int padding = Utils.dpToPixels(16, getContext().getResources());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(getContext());
        message.setText(R.string.post_success);
        message.setGravity(Gravity.CENTER);
        layout.addView(message);
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
        // A tap outside the window cancels the dialog, which also closes it.
        setCanceledOnTouchOutside(true);
    }
}

package com.lorveno.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.model.virtualContactList.StaffListData;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * Token field of picked staff (approvers, watchers): each token shows the staff name. Staff are
 * added from the staff picker, so typed text makes no token.
 */
public class StaffCompletionView extends TokenCompleteTextView<StaffListData> {

    public StaffCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(StaffListData staff) {
        TextView tokenTextView = new TextView(getContext());
        tokenTextView.setText(staff.getStaff_name());
        tokenTextView.setBackgroundResource(R.drawable.doc_token_bg);
        tokenTextView.setPadding(12, 4, 12, 4);
        return tokenTextView;
    }

    @Override
    protected StaffListData defaultObject(String completionText) {
        return null;
    }
}

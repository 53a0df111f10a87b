/*
 * Plugs ContactData into the TokenCompleteTextView library: one hook draws each chosen item as a
 * plain text token, and the other turns typed text into an item.
 */
package com.lorveno.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorveno.model.compose.ContactData;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * The compose screen's recipient field: each chosen contact or group shows as a token with its
 * name.
 */
public class ContactsCompletionView extends TokenCompleteTextView<ContactData> {

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(ContactData contactData) {
        TextView token = new TextView(getContext());
        token.setText(contactData.getCname());
        // These padding values are raw pixels, not dp.
        token.setPadding(8, 4, 8, 4);
        return token;
    }

    @Override
    protected ContactData defaultObject(String completionText) {
        ContactData contactData = new ContactData();
        contactData.setCname(completionText);
        // Typed text that matched no contact becomes an item whose name and id are both that text.
        contactData.setConId(completionText);
        return contactData;
    }
}

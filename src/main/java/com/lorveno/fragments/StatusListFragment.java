/*
 * Base for the delivery-status tabs. A subclass factory stores the ContactResponse as a parcelable
 * argument through withResponse. onCreateView reads it back, asks the subclass's getContacts for
 * one list and shows it in a RecyclerView through SpecificStatusAdapter. The search box feeds the
 * adapter's filter, and filterOnSearch keeps the empty text in step with the filtered count.
 */
package com.lorveno.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.adapter.SpecificStatusAdapter;
import com.lorveno.model.mstatus.ContactResponse;
import com.lorveno.model.mstatus.ContactResponseData;
import com.lorveno.model.mstatus.SpecificContactData;

import java.util.ArrayList;

/**
 * One tab of a post's delivery status: the contacts of one list of the ContactResponse given in
 * the arguments, with a search box over names and subtitles. Each tab names its list.
 */
public abstract class StatusListFragment extends Fragment {

    /**
     * Argument key shared by withResponse and onCreateView; the response is only found when both
     * use it.
     */
    private static final String RESPONSE = "contactResponse";

    /**
     * May return null; onCreateView then treats the tab as having no contacts.
     */
    protected abstract ArrayList<SpecificContactData> getContacts(ContactResponseData data);

    /**
     * Generic, so each subclass factory gets its own type back without a cast. It replaces any
     * arguments already set on the fragment.
     */
    static <T extends StatusListFragment> T withResponse(T fragment, ContactResponse contactResponse) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(RESPONSE, contactResponse);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_viewpager, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        TextView emptyTextView = (TextView) view.findViewById(R.id.contact_viewpager_Empty_TextView);
        EditText searchEditText = (EditText) view.findViewById(R.id.contact_Search_EditText);
        // Read on every view creation, so a rebuilt view shows the same list again from the stored
        // arguments.
        ContactResponse response = getArguments().getParcelable(RESPONSE);
        ArrayList<SpecificContactData> contacts = null;
        if (response != null && response.getResData() != null)
            contacts = getContacts(response.getResData());
        // A null response, null data or null subclass list all end up here as an empty list, so
        // the adapter is not given null.
        if (contacts == null)
            contacts = new ArrayList<>();
        SpecificStatusAdapter adapter = new SpecificStatusAdapter(getActivity(), contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // hasContacts is fixed from the unfiltered list, which lets the empty text later tell no
        // contacts from no match.
        filterOnSearch(searchEditText, adapter.getFilter(), emptyTextView, !contacts.isEmpty());
        return view;
    }

    /**
     * Shows the empty text while there are no contacts, and filters the list as the search text
     * changes; the empty text then tells no contacts from no match.
     */
    public static void filterOnSearch(EditText searchEditText, final Filter filter, final TextView emptyTextView,
                                      final boolean hasContacts) {
        // Before any search is typed, the no-contacts text is shown only when the list is empty.
        emptyTextView.setText(R.string.no_specific_contacts);
        emptyTextView.setVisibility(hasContacts ? View.GONE : View.VISIBLE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs after every edit, including clearing the box, and the listener
                // receives the number of rows left.
                filter.filter(s.toString(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // With 5 contacts and a search matching none, count is 0 and
                        // no_match_found shows. With no contacts at all, the no-contacts text
                        // stays.
                        emptyTextView.setText(hasContacts ? R.string.no_match_found : R.string.no_specific_contacts);
                        // Any match hides the text again.
                        emptyTextView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }
}

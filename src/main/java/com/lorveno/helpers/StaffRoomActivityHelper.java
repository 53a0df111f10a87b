/*
 * Fetches the school's staff with a getStaffList request and shows them in the recycler view
 * through a StaffRoomAdapter. Typed text then filters that list through
 * ClassRoomStudListActivityHelper.filterAsTyped. The adapter exists only once the reply arrives,
 * so any text already in the search field is applied to it straight away.
 */
package com.lorveno.helpers;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.lorveno.activities.StaffrooomActivity;
import com.lorveno.adapter.StaffRoomAdapter;
import com.lorveno.model.contactlist.ContactList;

/**
 * Loads the school's staff into the staff room list and filters it by what is typed in the search
 * field.
 */
public class StaffRoomActivityHelper {

    private final StaffrooomActivity activity;
    private final RecyclerView contactLV;
    private final EditText contactSearchET;
    /**
     * Null until the first reply; each later request replaces it with a new adapter.
     */
    private StaffRoomAdapter adapter;

    public StaffRoomActivityHelper(StaffrooomActivity activity, RecyclerView contactLV, EditText contactSearchET) {
        this.activity = activity;
        this.contactLV = contactLV;
        this.contactSearchET = contactSearchET;
    }

    public void requestForContctList(String schoolId) {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                adapter = new StaffRoomAdapter(activity, GSON.fromJson(response, ContactList.class).getRes_data().getCon_list());
                contactLV.setAdapter(adapter);
                // Text typed before the list arrived still filters it.
                if (contactSearchET.getText().length() > 0) {
                    adapter.getFilter().filter(contactSearchET.getText().toString());
                }
            }
        }.post(ServerResponseHandler.request("getStaffList", schoolId));
    }

    public void ListFilterSearch(String searchType, Button clearButton) {
        // Filters through the recycler view and search field given at construction. The clear
        // button is passed along so the shared helper can drive it.
        ClassRoomStudListActivityHelper.filterAsTyped(contactSearchET, contactLV, clearButton);
    }
}

/*
 * Gives a view pager two pages built from one ContactResponse: position 0 lists groups, position 1
 * single contacts. getItem writes the matching list as JSON into a new ContactListFragment's
 * arguments, and the fragment parses it back in onCreateView. It then binds a GroupContactAdapter,
 * or a SpecificContactAdapter with a search box. Ticking a group adds a ContactData marked as a
 * group to DataStorage's contact collection and unticking removes it, so the choice outlives the
 * pages.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorveno.R;
import com.lorveno.fragments.StatusListFragment;
import com.lorveno.helpers.CircleTransform;
import com.lorveno.helpers.DataStorage;
import com.lorveno.model.compose.ContactData;
import com.lorveno.model.mcontact.ContactResponse;
import com.lorveno.model.mcontact.SpecificContactData;
import com.lorveno.model.mstatus.GroupContactData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The two pages of the contact picker, built from one ContactResponse: the groups at index 0 and
 * the single contacts (with a search box) at index 1. What is ticked on either page is kept in
 * DataStorage's contact collection.
 */
public class ContactViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Read on every getItem call, so a page built later uses this response as it is then.
     */
    private ContactResponse mContactResponse;

    public ContactViewPagerAdapter(FragmentManager fragmentManager, Context context, ContactResponse contactResponse) {
        super(fragmentManager);
        mContactResponse = contactResponse;
    }

    @Override
    public Fragment getItem(int position) {
        // A null resData leaves CONTACTS unset; the page then reads null and shows an empty list.
        ContactResponse.ContactResponseData data = mContactResponse.getResData();
        Gson gson = new Gson();
        Bundle arguments = new Bundle();
        // Any position other than 0 builds the contacts page; getCount limits positions to 0 and
        // 1.
        arguments.putBoolean(ContactListFragment.GROUP, position == 0);
        if (data != null)
            arguments.putString(ContactListFragment.CONTACTS, gson.toJson(position == 0 ? data.getGrpList() : data.getConList()));
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * One page of the picker; the list comes in the arguments as JSON so the page survives being
     * recreated.
     */
    public static class ContactListFragment extends Fragment {

        /**
         * Argument keys shared by getItem, which writes them, and onCreateView, which reads them.
         */
        static final String GROUP = "group";
        static final String CONTACTS = "contacts";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.contact_viewpager, container, false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
            TextView emptyTextView = (TextView) view.findViewById(R.id.contact_viewpager_Empty_TextView);
            EditText searchEditText = (EditText) view.findViewById(R.id.contact_Search_EditText);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            String json = getArguments().getString(CONTACTS);
            if (getArguments().getBoolean(GROUP)) {
                // The TypeToken keeps the element type that erasure would drop, so Gson builds
                // GroupContactData objects rather than maps.
                ArrayList<GroupContactData> groups = json == null ? null
                        : new Gson().<ArrayList<GroupContactData>>fromJson(json, new TypeToken<ArrayList<GroupContactData>>() {}.getType());
                // A missing list, or JSON that parses to null, becomes empty so the adapter and
                // the empty check below always get a list.
                if (groups == null)
                    groups = new ArrayList<>();
                searchEditText.setVisibility(View.GONE);
                recyclerView.setAdapter(new GroupContactAdapter(groups));
                emptyTextView.setText(R.string.no_group_contacts);
                // Set once here. The group page has no search box, so nothing changes this
                // visibility afterwards.
                emptyTextView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                ArrayList<SpecificContactData> contacts = json == null ? null
                        : new Gson().<ArrayList<SpecificContactData>>fromJson(json, new TypeToken<ArrayList<SpecificContactData>>() {}.getType());
                if (contacts == null)
                    contacts = new ArrayList<>();
                SpecificContactAdapter adapter = new SpecificContactAdapter(getActivity(), contacts);
                recyclerView.setAdapter(adapter);
                // Unlike on the group page, the empty text's visibility is not set here. It is
                // handed to filterOnSearch with the adapter's filter and whether any contacts
                // exist.
                StatusListFragment.filterOnSearch(searchEditText, adapter.getFilter(), emptyTextView, !contacts.isEmpty());
            }
            return view;
        }
    }

    /**
     * Groups with a checkbox; a ticked group is kept as a ContactData marked as a group.
     */
    static class GroupContactAdapter extends RecyclerView.Adapter<GroupContactAdapter.ViewHolder> {

        private ArrayList<GroupContactData> mGroups;

        GroupContactAdapter(ArrayList<GroupContactData> groups) {
            mGroups = groups;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            GroupContactData group = mGroups.get(position);
            // A fresh ContactData is made on each bind. Finding it in the collection therefore
            // relies on how ContactData defines equality, not on object identity.
            final ContactData contact = new ContactData();
            contact.setCname(group.getCname());
            contact.setConId(group.getConId());
            contact.setSubtitle(group.getSubtitle());
            contact.setIsGroup(true);
            // Without an icon the placeholder is set explicitly, so a recycled row never keeps
            // another group's icon.
            if (group.getGrpIcon() != null && !group.getGrpIcon().isEmpty())
                Picasso.with(holder.itemView.getContext()).load(group.getGrpIcon()).placeholder(R.mipmap.ic_simpleplaceholder)
                        .transform(new CircleTransform()).into(holder.iconImageView);
            else
                holder.iconImageView.setImageResource(R.mipmap.ic_simpleplaceholder);
            holder.contactNameTextView.setText(group.getCname());
            holder.groupNameTextView.setText(group.getSubtitle());
            // The box is set from the shared collection on every bind, so it stays right when rows
            // are recycled or the page is rebuilt.
            holder.selectedStatusCheckBox.setChecked(DataStorage.getInstance().getmContactCollection().contains(contact));
            holder.selectedStatusCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the box has already flipped it, so only the collection is updated.
                    toggle(contact);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row does not flip the box, so it is flipped by hand after the
                    // collection changes.
                    toggle(contact);
                    holder.selectedStatusCheckBox.setChecked(!holder.selectedStatusCheckBox.isChecked());
                }
            });
        }

        /**
         * Collection.remove returns false when the contact was not present, and then it is added.
         * One call thus flips membership either way.
         */
        private void toggle(ContactData contact) {
            if (!DataStorage.getInstance().getmContactCollection().remove(contact))
                DataStorage.getInstance().getmContactCollection().add(contact);
        }

        @Override
        public int getItemCount() {
            return mGroups.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView iconImageView;
            TextView contactNameTextView, groupNameTextView;
            CheckBox selectedStatusCheckBox;

            ViewHolder(View itemView) {
                super(itemView);
                iconImageView = (ImageView) itemView.findViewById(R.id.contact_list_Icon_ImageView);
                contactNameTextView = (TextView) itemView.findViewById(R.id.contact_list_ContactName_TextView);
                groupNameTextView = (TextView) itemView.findViewById(R.id.contact_list_groupName_TextView);
                selectedStatusCheckBox = (CheckBox) itemView.findViewById(R.id.contact_list_SelectedStatus_CheckBox);
            }
        }
    }
}

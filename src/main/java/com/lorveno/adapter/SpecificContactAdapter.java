/*
 * Shows a searchable list of contacts whose checked state is kept in DataStorage's shared
 * selection collection, not in the adapter. Rows are bound from mContactArrayList. getFilter
 * narrows that list, starting from mOriginalContactsArrayList, and publishes the result back.
 * Checking a row converts its SpecificContactData to a ContactData and adds it to, or removes it
 * from, the shared collection. Binding reads that same collection back, so selections survive
 * filtering and view recycling.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.helpers.CircleTransform;
import com.lorveno.helpers.DataStorage;
import com.lorveno.model.compose.ContactData;
import com.lorveno.model.mcontact.SpecificContactData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpecificContactAdapter extends RecyclerView.Adapter<SpecificContactAdapter.ViewHolder> implements Filterable {

    /**
     * mContactArrayList is the list currently shown and can be replaced on each filter pass;
     * mOriginalContactsArrayList keeps the full list that every search starts from.
     */
    private ArrayList<SpecificContactData> mContactArrayList, mOriginalContactsArrayList;
    private Context mContext;

    public SpecificContactAdapter(Context context, ArrayList<SpecificContactData> contactCollection) {
        mContext = context;
        mContactArrayList = contactCollection;
        // Both fields refer to the caller's list until the first non-empty filter gives
        // mContactArrayList a new list.
        mOriginalContactsArrayList = mContactArrayList;
        intiSharedPreferences();
    }

    private void intiSharedPreferences() {
        mContext.getSharedPreferences("management_app", Context.MODE_PRIVATE);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                final FilterResults results = new FilterResults();
                final ArrayList<SpecificContactData> filteredArrayList = new ArrayList<SpecificContactData>();

                // A null or empty query skips matching and returns the full list, which is how
                // clearing the search restores every row.
                if (charSequence != null && charSequence.length() != 0) {
                    for (SpecificContactData contact : mOriginalContactsArrayList) {
                        // Matching is a case-insensitive substring test on name, id or subtitle:
                        // the query "ann" keeps a contact named "Joanne" and also one whose
                        // subtitle contains "ANN".
                        if ((contact.getCname().toLowerCase().contains(charSequence.toString().toLowerCase())) || contact.getConId().toLowerCase().contains(charSequence.toString().toLowerCase()) || contact.getSubtitle().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            filteredArrayList.add(contact);
                        }
                    }
                    results.count = filteredArrayList.size();
                    results.values = filteredArrayList;
                } else {
                    results.values = mOriginalContactsArrayList;
                    results.count = mOriginalContactsArrayList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter delivers results here on the main thread, so swapping the shown list and
                // notifying keeps getItemCount and onBindViewHolder in step.
                mContactArrayList = (ArrayList<SpecificContactData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contact_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry leaves the row as it was, with no new text, image or listeners.
        final SpecificContactData contactData = mContactArrayList.get(position);
        if (contactData != null) {

            Picasso.with(mContext)
                    .load(contactData.getUsrImg())
                    .placeholder(R.mipmap.ic_simpleplaceholder)
                    .transform(new CircleTransform())
                    .into(holder.iconImageView);
            holder.contactNameTextView.setText(contactData.getCname());
            holder.groupNameTextView.setText(contactData.getSubtitle());

            // Listeners are set again on every bind, because recycled holders still carry the ones
            // from their previous row.
            setOnClickListeners(holder, position);

            // The checkbox is always set from the shared collection, since a recycled holder may
            // still show another contact's state.
            if (getContactCheckBoxStatus(contactData)) {
                holder.selectedStatusCheckBox.setChecked(true);
            } else {
                holder.selectedStatusCheckBox.setChecked(false);
            }
        }
    }

    private void setOnClickListeners(final ViewHolder holder, final int position) {
        holder.selectedStatusCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's current position is read at click time, not the bound position,
                // because filtering can shift rows after binding. NO_POSITION means the row is no
                // longer in the adapter, so the click is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                // The CheckBox flips its own checked state on click, so only the shared selection
                // needs updating here.
                keepContactCheckBoxStatus(mContactArrayList.get(adapterPosition));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                keepContactCheckBoxStatus(mContactArrayList.get(adapterPosition));
                // A tap on the row body does not toggle the CheckBox, so its visible state is
                // flipped by hand after the selection changes.
                if (holder.selectedStatusCheckBox.isChecked())
                    holder.selectedStatusCheckBox.setChecked(false);
                else
                    holder.selectedStatusCheckBox.setChecked(true);
            }
        });
    }

    /**
     * Toggles membership: a contact already in the shared collection is removed, otherwise it is
     * added.
     */
    private void keepContactCheckBoxStatus(SpecificContactData contactData) {
        ContactData contact = convertSpecificContactToContact(contactData);
        // contains and remove compare with equals, because every call builds a fresh ContactData
        // that is never the stored object itself.
        if (DataStorage.getInstance().getmContactCollection().contains(contact))
            removeFromSelectedContactsList(contactData);
        else
            addToSelectedContactsList(contactData);
    }

    private void removeFromSelectedContactsList(SpecificContactData contactData) {
        ContactData contact = convertSpecificContactToContact(contactData);
        DataStorage.getInstance().getmContactCollection().remove(contact);
    }

    private void addToSelectedContactsList(SpecificContactData contactData) {
        ContactData contact = convertSpecificContactToContact(contactData);
        DataStorage.getInstance().getmContactCollection().add(contact);
    }

    @Override
    public int getItemCount() {
        return mContactArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImageView;
        TextView contactNameTextView, groupNameTextView;
        CheckBox selectedStatusCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            iconImageView = (ImageView) itemView.findViewById(R.id.contact_list_Icon_ImageView);
            contactNameTextView = (TextView) itemView.findViewById(R.id.contact_list_ContactName_TextView);
            selectedStatusCheckBox = (CheckBox) itemView.findViewById(R.id.contact_list_SelectedStatus_CheckBox);
            groupNameTextView = (TextView) itemView.findViewById(R.id.contact_list_groupName_TextView);
        }
    }

    public boolean getContactCheckBoxStatus(SpecificContactData contactData) {
        ContactData contact = convertSpecificContactToContact(contactData);
        return DataStorage.getInstance().getmContactCollection().contains(contact);
    }

    /**
     * Copies name, id and subtitle and marks the entry as not a group; the image URL is not
     * carried over.
     */
    public ContactData convertSpecificContactToContact(SpecificContactData specificContact) {
        ContactData contact = new ContactData();
        contact.setCname(specificContact.getCname());
        contact.setConId(specificContact.getConId());
        contact.setSubtitle(specificContact.getSubtitle());
        contact.setIsGroup(false);
        return contact;
    }
}

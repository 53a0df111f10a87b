/*
 * Lists message recipients with name, subtitle, image and a time label, ticking each row whose
 * contact is in the shared DataStorage contact collection. Selection is stored not as the shown
 * SpecificContactData but as a ContactData rebuilt from its name and subtitle with isGroup false.
 * Every lookup, add and remove therefore goes through convertSpecificContactToContact. A Filter
 * narrows the rows by name or subtitle and swaps the shown list, keeping the constructor's list as
 * the full set.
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
import com.lorveno.model.mstatus.SpecificContactData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpecificStatusAdapter extends RecyclerView.Adapter<SpecificStatusAdapter.ViewHolder>
        implements Filterable {

    /**
     * Caches the views of one status_list row, including the time label this layout adds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImageView;
        TextView contactNameTextView;
        CheckBox selectedStatusCheckBox;
        TextView groupNameTextView, contact_list_time_TextView;

        public ViewHolder(View view) {
            super(view);

            iconImageView = (ImageView) view.findViewById(R.id.contact_list_Icon_ImageView);
            contactNameTextView = (TextView) view.findViewById(R.id.contact_list_ContactName_TextView);
            selectedStatusCheckBox = (CheckBox) view.findViewById(R.id.contact_list_SelectedStatus_CheckBox);
            groupNameTextView = (TextView) view.findViewById(R.id.contact_list_groupName_TextView);
            contact_list_time_TextView = (TextView) view.findViewById(R.id.contact_list_time_TextView);
        }
    }

    private Context mContext;
    private ArrayList<SpecificContactData> mContactArrayList;
    /**
     * Same object as the constructor's list. Filtering replaces only the mContactArrayList
     * reference, so this field keeps every row.
     */
    private ArrayList<SpecificContactData> mOriginalContactsArrayList;


    public SpecificStatusAdapter(Context context, ArrayList<SpecificContactData> contactArrayList) {
        mContext = context;
        mContactArrayList = contactArrayList;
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
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filteredResults = new FilterResults();
                ArrayList<SpecificContactData> tempList = new ArrayList<SpecificContactData>();

                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    filteredResults.values = mOriginalContactsArrayList;
                    filteredResults.count = mOriginalContactsArrayList.size();
                } else {
                    for (SpecificContactData contactData : mOriginalContactsArrayList) {
                        // A row stays when the lowercased query is a substring of the lowercased
                        // name or subtitle. For example, "ma" keeps a contact named "Omar" and one
                        // whose subtitle is "Maths". Both fields must be non-null.
                        if (contactData.getCname().toLowerCase().contains(constraint.toString().toLowerCase())
                                ||
                                contactData.getSubtitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(contactData);
                        }
                    }

                    filteredResults.count = tempList.size();
                    filteredResults.values = tempList;
                }

                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Never null, since results hold either the original list or a new temp list.
                mContactArrayList = (ArrayList<SpecificContactData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        View view = layoutInflater.inflate(R.layout.status_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SpecificContactData contactData = mContactArrayList.get(position);

        if (contactData != null) {
            Picasso.with(mContext)
                    .load(contactData.getUsrImg())
                    .placeholder(R.mipmap.ic_simpleplaceholder)
                    .transform(new CircleTransform())
                    .into(holder.iconImageView);
            holder.contactNameTextView.setText(contactData.getCname());
            holder.groupNameTextView.setText(contactData.getSubtitle());
            // The time label shows getDelTime's text as it is.
            holder.contact_list_time_TextView.setText(contactData.getDelTime());

            // The tick is recomputed from the shared collection on each bind, so a recycled row
            // drops the previous row's tick.
            if (getContactCheckBoxStatus(contactData)) {
                holder.selectedStatusCheckBox.setChecked(true);
            } else {
                holder.selectedStatusCheckBox.setChecked(false);
            }
        }
    }

    /**
     * A click on the row toggles the selection and flips the CheckBox in code. A click on the
     * checkbox only toggles the selection, because the CheckBox flips itself. Both look the item
     * up by the position captured when the listeners were set.
     */
    private void setOnClickListeners(final ViewHolder holder, final int position) {

        holder.selectedStatusCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepContactCheckBoxStatus(mContactArrayList.get(position));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepContactCheckBoxStatus(mContactArrayList.get(position));
                if (holder.selectedStatusCheckBox.isChecked()){
                    holder.selectedStatusCheckBox.setChecked(false);
                }else {
                    holder.selectedStatusCheckBox.setChecked(true);
                }
            }
        });
    }

    /**
     * Toggles the contact in the shared collection: if present it is removed, otherwise added.
     */
    private void keepContactCheckBoxStatus(SpecificContactData specificContactData) {

        ContactData contactData = convertSpecificContactToContact(specificContactData);

        if (DataStorage.getInstance().getmContactCollection().contains(contactData)) {
            removeFromSelectedContactsList(specificContactData);
        } else {
            addToSelectedContactsList(specificContactData);
        }
    }

    private void removeFromSelectedContactsList(SpecificContactData specificContactData) {
        ContactData contactData = convertSpecificContactToContact(specificContactData);
        DataStorage.getInstance().getmContactCollection().remove(contactData);
    }

    private void addToSelectedContactsList(SpecificContactData specificContactData) {

        ContactData contactData = convertSpecificContactToContact(specificContactData);
        DataStorage.getInstance().getmContactCollection().add(contactData);
    }

    @Override
    public int getItemCount() {
        // There is no null check here. The list must be non-null from the constructor, and
        // filtering never sets it to null.
        return mContactArrayList.size();
    }

    /**
     * The lookup uses a freshly built ContactData, so whether a match is found depends on how
     * ContactData defines equals.
     */
    public boolean getContactCheckBoxStatus(SpecificContactData specificContactData) {

        ContactData contactData = convertSpecificContactToContact(specificContactData);
        boolean contactIsSelected = false;

        if (DataStorage.getInstance().getmContactCollection().contains(contactData)) {
            contactIsSelected = true;
        }
        return contactIsSelected;
    }

    /**
     * Builds a new ContactData from only the name and subtitle, always marked as not a group.
     * Other fields of the source, such as image and time, are not carried over.
     */
    public ContactData convertSpecificContactToContact(SpecificContactData specificContactData) {

        ContactData contactData = new ContactData();
        contactData.setCname(specificContactData.getCname());
        contactData.setSubtitle(specificContactData.getSubtitle());
        contactData.setIsGroup(false);
        return contactData;
    }
}

/*
 * Shows staff contacts with name, department and profile image in rows striped white and gray.
 * Taps on the icon and on the call button go back to the owning StaffrooomActivity, which shows
 * the image or calls the mobile number. A Filter narrows rows by name or department against a
 * snapshot of the list taken on its first run. On construction it also copies the id and name of
 * each contact in DataStorage's contact collection into its temp contact collection.
 */
package com.lorveno.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.lorveno.R;
import com.lorveno.activities.StaffrooomActivity;
import com.lorveno.helpers.DataStorage;
import com.lorveno.model.ContactDataStorage;
import com.lorveno.model.contactlist.ContactListData;
import com.lorveno.utils.Utils;
import com.lorveno.viewholder.ContactStaffListRawHolder;

import java.util.ArrayList;
import java.util.List;

public class StaffRoomAdapter extends RecyclerView.Adapter<ContactStaffListRawHolder> implements Filterable {

    private List<ContactListData> contactListData;
    private StaffrooomActivity activity;
    /**
     * Null until the first filtering pass, which copies the list shown at that moment into it.
     * Later passes always search this copy.
     */
    private List<ContactListData> mOriginalValues;

    public StaffRoomAdapter(StaffrooomActivity activity, ArrayList<ContactListData> searchIdList) {
        contactListData = searchIdList;
        this.activity = activity;
        addContactToTempList();
    }

    @Override
    public ContactStaffListRawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's own layout parameters are not applied
        // against the RecyclerView.
        View contactAdapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_staf_contact_list, null);
        return new ContactStaffListRawHolder(contactAdapterView);
    }

    @Override
    public void onBindViewHolder(ContactStaffListRawHolder holder, int position) {
        ContactListData contactDetails = contactListData.get(position);
        int color = position % 5;
        holder.contactNameTV.setText(contactDetails.getCon_Name());
        holder.contactDetailsTV.setText(contactDetails.getDept_name());
        // FIT_XY stretches the loaded image to fill the icon's bounds, ignoring its aspect ratio.
        holder.contactIcon.setImageUrl(contactDetails.getProf_img(),true);
        holder.contactIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        rawimageClickListener(holder, contactDetails);
        // Stripes follow position parity: positions 0 and 2 are white, 1 and 3 gray. Positions
        // index the filtered list, so stripes still alternate after a search.
        if (position % 2 == 0) {
            Utils.setBackgroundImage(holder.contactRawRL, activity.getResources().getDrawable(R.color.white));
        } else {
            Utils.setBackgroundImage(holder.contactRawRL, activity.getResources().getDrawable(R.color.bg_list_gray));
        }
        rawClickListener(holder, contactDetails);
    }

    /**
     * Forces the icon visible on each bind and sends a tap to the activity with this row's image
     * address. The listener captures contactDetails, so it acts on the item bound at that time.
     */
    private void rawimageClickListener(final ContactStaffListRawHolder contactListRawHolder, final ContactListData contactDetails) {
        contactListRawHolder.contactIcon.setVisibility(View.VISIBLE);
        contactListRawHolder.contactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactListRawHolder.contactIcon.setVisibility(View.VISIBLE);
                activity.requestImageActivity(contactDetails.getProf_img());
            }
        });

    }

    @Override
    public int getItemCount() {
        return contactListData != null ? contactListData.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                contactListData = (List<ContactListData>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                List<ContactListData> FilteredArrList = new ArrayList<ContactListData>();

                // The snapshot is made with the ArrayList copy constructor, so replacing
                // contactListData in publishResults leaves it unchanged.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<ContactListData>(contactListData); // saves the original data in mOriginalValues
                }


                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        ContactListData data = mOriginalValues.get(i);
                        // Case-insensitive substring match on name or department. For example,
                        // "acc" keeps a contact in "Accounts". Both getters must return non-null.
                        if (data.getCon_Name().toLowerCase().contains(constraint.toString().toLowerCase())
                                || data.getDept_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            FilteredArrList.add(data);
                        }
                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }

                return results;
            }
        };

    }

    /**
     * Only the call button gets a listener here; a tap passes the row's mobile number to the
     * activity.
     */
    private void rawClickListener(ContactStaffListRawHolder holder, final ContactListData contactDetails) {
        holder.calMob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.callFunction(contactDetails.getMob_no());
            }
        });

    }

    /**
     * Each stored contact becomes a new ContactDataStorage holding only its id and name, appended
     * to the temp collection. The temp collection is not cleared here, so it also keeps whatever
     * it held before.
     */
    private void addContactToTempList() {

        for (ContactDataStorage contactData : DataStorage.getInstance().getContactCollection()) {

            ContactDataStorage data = new ContactDataStorage();
            data.setId(contactData.getId());
            data.setName(contactData.getName());

            DataStorage.getInstance().getTempContactCollection().add(data);
        }
    }

}

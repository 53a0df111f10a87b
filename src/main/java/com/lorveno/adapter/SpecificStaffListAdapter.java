/*
 * Shows a filterable list of staff with a selection checkbox per row, working on one of three pick
 * lists chosen by the flag: "A1" for the approver list, "A2" for the second approver list, and any
 * other value for the watcher list. On construction the committed collections in the shared
 * DataStorage singleton are copied into their "before done" working lists. Checkbox taps then add
 * or remove staff only in the working list for the flag, and each bind reads that list back to set
 * the tick. Rows for staff already committed to either of the other two lists have their checkbox
 * hidden.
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
import com.lorveno.model.virtualContactList.StaffListData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SpecificStaffListAdapter extends RecyclerView.Adapter<SpecificStaffListAdapter.ViewHolder>
        implements Filterable {

    private Context mContext;
    /**
     * Rows currently shown. The filter replaces this reference with its result list, and this
     * class never edits the list in place.
     */
    private ArrayList<StaffListData> mStaffArrayList;
    /**
     * Same list object the caller passed in. publishResults swaps the mStaffArrayList reference
     * rather than changing a list's contents, so this field keeps the full, unfiltered set that
     * every filter pass searches.
     */
    private ArrayList<StaffListData> mOriginalStaffArrayList;

    /**
     * Selects which DataStorage collections the adapter reads and edits: "A1", "A2", or anything
     * else for watchers. It must be non-null, since every branch calls equals on it.
     */
    private String mFlag;

    public SpecificStaffListAdapter(Context context, ArrayList<StaffListData> staffArrayList, String flag) {
        mContext = context;
        mStaffArrayList = staffArrayList;
        mOriginalStaffArrayList = mStaffArrayList;
        // Runs before any bind, so the working lists already hold the committed selections when
        // rows are first ticked.
        intiSharedPreferences();
        mFlag = flag;
    }

    /**
     * Resets all three working lists to copies of the committed approver, second approver and
     * watcher collections, whatever the flag. Later toggles touch only the working lists, so this
     * adapter leaves the committed collections unchanged.
     */
    private void intiSharedPreferences() {
        mContext.getSharedPreferences("management_app", Context.MODE_PRIVATE);

        // Clearing first keeps the copy from stacking onto entries left from an earlier use of the
        // singleton; without it, selections would repeat.
        DataStorage.getInstance().getApproverCollectionListBeforeDone().clear();
        DataStorage.getInstance().getGetmApprover2CollectionBeforeDone().clear();
        DataStorage.getInstance().getGetmWatcherCollectionBeforeDone().clear();

        DataStorage.getInstance().getApproverCollectionListBeforeDone().addAll(DataStorage.getInstance().getmApproverCollection());
        DataStorage.getInstance().getGetmApprover2CollectionBeforeDone().addAll(DataStorage.getInstance().getmApprover2Collection());
        DataStorage.getInstance().getGetmWatcherCollectionBeforeDone().addAll(DataStorage.getInstance().getmWatcherCollection());
    }

    @Override
    public Filter getFilter() {

        // performFiltering runs on a background thread and publishResults on the UI thread. Only
        // publishResults touches the shown list and calls notifyDataSetChanged.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filteredResults = new FilterResults();
                ArrayList<StaffListData> tempList = new ArrayList<StaffListData>();

                if (constraint == null || constraint.length() == 0) {
                    // set the Original result to return
                    filteredResults.values = mOriginalStaffArrayList;
                    filteredResults.count = mOriginalStaffArrayList.size();
                } else {
                    for (StaffListData staffListData : mOriginalStaffArrayList) {
                        // Case-insensitive substring match on the staff name. For example, "an"
                        // keeps "Anita" and "Sandeep" but not "Ravi". Each staff name must be
                        // non-null or toLowerCase throws.
                        if (staffListData.getStaff_name().toLowerCase().contains(constraint.toString().toLowerCase())){
                            tempList.add(staffListData);
                        }
                    }

                    filteredResults.count = tempList.size();
                    filteredResults.values = tempList;
                }

                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Holds either the original list or a new temp list and is never null, so
                // getItemCount can size it directly.
                mStaffArrayList = (ArrayList<StaffListData>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public SpecificStaffListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        View view = layoutInflater.inflate(R.layout.staff_contact_list, parent, false);
        return new SpecificStaffListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecificStaffListAdapter.ViewHolder holder, final int position) {

        StaffListData staffListData = mStaffArrayList.get(position);

        if (staffListData != null) {

            // Picasso loads the staff image asynchronously into the recycled ImageView, showing
            // the placeholder meanwhile. A newer request for the same view replaces the older one.
            Picasso.with(mContext)
                    .load(staffListData.getStaff_img())
                    .placeholder(R.mipmap.ic_simpleplaceholder)
                    .transform(new CircleTransform())
                    .into(holder.iconImageView);
            holder.contactNameTextView.setText(staffListData.getStaff_name());
            holder.groupNameTextView.setText(staffListData.getStaff_role());

            // True when this staff id already sits in one of the other two committed lists. The
            // checkbox is then made INVISIBLE, which keeps its layout space, so that row offers
            // nothing to tap.
            boolean isSame = staffIdStatus(staffListData.getStaff_id());

            if (Boolean.valueOf(isSame)) {
                holder.selectedStatusCheckBox.setVisibility(View.INVISIBLE);
            } else {
                holder.selectedStatusCheckBox.setVisibility(View.VISIBLE);
            }

            // Reattached on every bind because holders are recycled across positions.
            setOnClickListeners(holder, position);

            // The tick is derived from the working list each time, since a recycled CheckBox still
            // holds the state of the row it showed before.
            if (getContactCheckBoxStatus(mStaffArrayList.get(position))) {
                holder.selectedStatusCheckBox.setChecked(true);
            } else {
                holder.selectedStatusCheckBox.setChecked(false);
            }
        }
    }

    /**
     * The listener reads the holder's current adapter position at click time rather than the bound
     * position, so it toggles the right item after the list has been filtered or shifted.
     * NO_POSITION, as while the row is being removed, is ignored.
     */
    private void setOnClickListeners(ViewHolder holder, final int position) {

        holder.selectedStatusCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                // The CheckBox has already flipped its own state on the tap, so toggling
                // working-list membership here keeps the tick and the list in step.
                keepContactCheckBoxStatus(mStaffArrayList.get(adapterPosition));
                if (holder.selectedStatusCheckBox.isChecked()) {
                    holder.selectedStatusCheckBox.setChecked(true);
                } else {
                    holder.selectedStatusCheckBox.setChecked(false);
                }
            }
        });
    }

    /**
     * Works as a toggle: a staff member found in the flag's working list is removed, otherwise
     * added. The lookup uses List.contains, so matching follows StaffListData's equals.
     */
    private void keepContactCheckBoxStatus(StaffListData mStaffListData) {

        if (mFlag.equals("A1")) {

            if (DataStorage.getInstance().getApproverCollectionListBeforeDone().contains(mStaffListData)) {
                removeFromSelectedContactsList(mStaffListData);
            } else {
                addToSelectedContactsList(mStaffListData);
            }
        } else if (mFlag.equals("A2")) {
            if (DataStorage.getInstance().getGetmApprover2CollectionBeforeDone().contains(mStaffListData)) {
                removeFromSelectedContactsList(mStaffListData);
            } else {
                addToSelectedContactsList(mStaffListData);
            }
        } else {
            if (DataStorage.getInstance().getGetmWatcherCollectionBeforeDone().contains(mStaffListData)) {
                removeFromSelectedContactsList(mStaffListData);
            } else {
                addToSelectedContactsList(mStaffListData);
            }
        }
    }

    /**
     * Removes the first matching entry from the working list chosen by mFlag, with the same branch
     * order as keepContactCheckBoxStatus.
     */
    private void removeFromSelectedContactsList(StaffListData staffListData) {

        if (mFlag.equals("A1")) {
            DataStorage.getInstance().getApproverCollectionListBeforeDone().remove(staffListData);
        } else if (mFlag.equals("A2")) {
            DataStorage.getInstance().getGetmApprover2CollectionBeforeDone().remove(staffListData);
        } else {
            DataStorage.getInstance().getGetmWatcherCollectionBeforeDone().remove(staffListData);
        }

    }

    /**
     * Appends to the flag's working list. keepContactCheckBoxStatus checks contains first, so a
     * toggle from this adapter does not add a second copy.
     */
    private void addToSelectedContactsList(StaffListData staffListData) {

        if (mFlag.equals("A1")) {
            DataStorage.getInstance().getApproverCollectionListBeforeDone().add(staffListData);
        } else if (mFlag.equals("A2")) {
            DataStorage.getInstance().getGetmApprover2CollectionBeforeDone().add(staffListData);
        } else {
            DataStorage.getInstance().getGetmWatcherCollectionBeforeDone().add(staffListData);
        }
    }

    @Override
    public int getItemCount() {
        // Gives zero for a null list, which only a null constructor argument can produce.
        return mStaffArrayList == null ? 0 : mStaffArrayList.size();
    }

    /**
     * Holds one row's views, looked up once per inflated row so binds avoid repeated findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImageView;
        TextView contactNameTextView;
        CheckBox selectedStatusCheckBox;
        TextView groupNameTextView;

        public ViewHolder(View view) {
            super(view);

            iconImageView = (ImageView) view.findViewById(R.id.contact_list_Icon_ImageView);
            contactNameTextView = (TextView) view.findViewById(R.id.contact_list_ContactName_TextView);
            selectedStatusCheckBox = (CheckBox) view.findViewById(R.id.contact_list_SelectedStatus_CheckBox);
            boolean isCheckBoxChecked = selectedStatusCheckBox.isChecked();
            groupNameTextView = (TextView) view.findViewById(R.id.contact_list_groupName_TextView);
        }
    }

    /**
     * Public check of whether a staff entry is ticked in the working list for the current flag.
     * keepContactCheckBoxStatus uses the same test to choose between add and remove.
     */
    public boolean getContactCheckBoxStatus(StaffListData staffListData) {

        boolean contactIsSelected = false;

        if (mFlag.equals("A1")) {
            List<StaffListData> staffListDataList = DataStorage.getInstance().getApproverCollectionListBeforeDone();
            if (staffListDataList.contains(staffListData)) {
                contactIsSelected = true;
            }
        } else if (mFlag.equals("A2")) {
            List<StaffListData> staffListDataList = DataStorage.getInstance().getGetmApprover2CollectionBeforeDone();
            if (staffListDataList.contains(staffListData)) {
                contactIsSelected = true;
            }
        } else {
            List<StaffListData> staffListDataList = DataStorage.getInstance().getGetmWatcherCollectionBeforeDone();
            if (staffListDataList.contains(staffListData)) {
                contactIsSelected = true;
            }
        }

        return contactIsSelected;
    }

    /**
     * Scans the committed lists of the two other roles: for "A1" the second approver and watcher
     * lists, for "A2" the approver and watcher lists, otherwise both approver lists. For example,
     * flag "A1" with staff id "7" present in the watcher collection gives true. Ids are compared
     * with String equals, so staff_id must be non-null. The loop keeps going after a match, which
     * does not change the result.
     */
    private boolean staffIdStatus(String staff_id) {

        boolean isSame = false;

        if (mFlag.equals("A1")) {

            ArrayList<StaffListData> tempList = new ArrayList<>();
            tempList.addAll(DataStorage.getInstance().getmApprover2Collection());
            tempList.addAll(DataStorage.getInstance().getmWatcherCollection());

            for (StaffListData listData : tempList) {
                if (staff_id.equals(listData.getStaff_id())) {
                    isSame = true;
                }
            }
        } else if (mFlag.equals("A2")) {

            ArrayList<StaffListData> tempList = new ArrayList<>();
            tempList.addAll(DataStorage.getInstance().getmApproverCollection());
            tempList.addAll(DataStorage.getInstance().getmWatcherCollection());

            for (StaffListData listData : tempList) {
                if (staff_id.equals(listData.getStaff_id())) {
                    isSame = true;
                }
            }
        } else {

            ArrayList<StaffListData> tempList = new ArrayList<>();
            tempList.addAll(DataStorage.getInstance().getmApproverCollection());
            tempList.addAll(DataStorage.getInstance().getmApprover2Collection());

            for (StaffListData listData : tempList) {
                if (staff_id.equals(listData.getStaff_id())) {
                    isSame = true;
                }
            }
        }

        return isSame;
    }
}

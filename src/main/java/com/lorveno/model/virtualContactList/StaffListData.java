/*
 * Holds one staff member that can be passed between screens as a Parcelable. Its identity rests on
 * staff_id alone, so lists and sets can treat two entries with the same id as the same person.
 */
package com.lorveno.model.virtualContactList;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One staff member who can approve or watch a document. Two entries with the same staff_id are
 * the same person.
 */
public class StaffListData implements Parcelable {

    private String staff_id;
    private String staff_name;
    private String staff_img;
    private String staff_role;

    protected StaffListData(Parcel in) {
        // Fields are read in the same order writeToParcel writes them. Changing one order without
        // the other shifts values between fields.
        staff_id = in.readString();
        staff_name = in.readString();
        staff_img = in.readString();
        staff_role = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<StaffListData> CREATOR = new Creator<StaffListData>() {
        @Override
        public StaffListData createFromParcel(Parcel in) {
            return new StaffListData(in);
        }

        @Override
        public StaffListData[] newArray(int size) {
            return new StaffListData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(staff_id);
        dest.writeString(staff_name);
        dest.writeString(staff_img);
        dest.writeString(staff_role);
    }

    @Override
    public boolean equals(Object o) {
        // Only staff_id is compared, so entries that differ in name, image or role are still
        // equal. A null staff_id makes this return false.
        return o instanceof StaffListData && staff_id != null && staff_id.equals(((StaffListData) o).staff_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, so equal entries land in the same bucket; a null
        // id hashes to 0.
        return staff_id != null ? staff_id.hashCode() : 0;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getStaff_img() {
        return staff_img;
    }

    public String getStaff_role() {
        return staff_role;
    }
}

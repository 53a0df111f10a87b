/*
 * Contact entry with a name, subtitle, id and group flag that can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor, reached through CREATOR,
 * must keep the same field order, and equality depends only on the id.
 */
package com.lorveno.model.compose;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactData implements Parcelable{
    String cname;
    String subtitle;
    String con_id;
    boolean isGroup;

    public ContactData(){

    }

    public String getCname() {
        return cname;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getConId() {
        return con_id;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setConId(String con_id) {
        this.con_id = con_id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Reads in the order writeToParcel wrote: cname, subtitle, con_id, then the flag byte, where
     * any nonzero byte gives true.
     */
    protected ContactData(Parcel in) {
        cname = in.readString();
        subtitle = in.readString();
        con_id = in.readString();
        isGroup = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cname);
        dest.writeString(subtitle);
        dest.writeString(con_id);
        dest.writeByte((byte) (isGroup ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ContactData> CREATOR = new Creator<ContactData>() {
        @Override
        public ContactData createFromParcel(Parcel in) {
            return new ContactData(in);
        }

        @Override
        public ContactData[] newArray(int size) {
            return new ContactData[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ContactData)) {
            return false;
        }
        ContactData lhs=(ContactData)obj;
        // Only con_id is compared, so two entries with the same id but different names are equal,
        // which list methods such as contains and remove rely on. The other object's id must be
        // non-null, because equals is called on it.
        return lhs.getConId().equals(con_id);
    }
}

/*
 * Parcelable holder for one contact entry with a name, subtitle, image value and delivery time,
 * all Strings with getters and setters. ContactResponseData stores lists of these and parcels them
 * through CREATOR and writeToParcel, so the read order in the Parcel constructor must keep
 * matching the write order.
 */
package com.lorveno.model.mstatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Name: Specific Contact Data
 * Description: This class contains the data of a single contact like name, subtitle, image and delivery time
 *
 */
public class SpecificContactData implements Parcelable
{
	String cname;
	String subtitle;
	String usr_img;
    /**
     * Kept as the given text; no parsing or time-zone handling happens here.
     */
    String del_time;

    public String getCname() {
        return cname;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUsrImg() {
        return usr_img;
    }
    public String getDelTime() {
        return del_time;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUsrImg(String usr_img) {
        this.usr_img = usr_img;
    }
    public void setDelTime(String del_time) {
        this.del_time = del_time;
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding instances, including through
     * createTypedArrayList in ContactResponseData.
     */
    public static final Creator<SpecificContactData> CREATOR = new Creator<SpecificContactData>() {
			@Override
			public SpecificContactData createFromParcel(Parcel in) {
				return new SpecificContactData(in);
			}

			@Override
			public SpecificContactData[] newArray(int size) {
				return new SpecificContactData[size];
			}
		};

		protected SpecificContactData(Parcel in) {
			cname = in.readString();
			subtitle = in.readString();
			usr_img = in.readString();
			del_time = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order cname, subtitle, usr_img, del_time must match the Parcel
			// constructor, or every list of these inside ContactResponseData is read back with
			// shifted fields.
			dest.writeString(cname);
			dest.writeString(subtitle);
			dest.writeString(usr_img);
			dest.writeString(del_time);
		}
}

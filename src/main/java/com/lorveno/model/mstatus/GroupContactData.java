/*
 * Parcelable holder for one group contact: five Strings with getters and setters. The protected
 * Parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR uses that constructor to rebuild instances.
 */
package com.lorveno.model.mstatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Name: Group Contact Data
 * Description: This class contains Group Contact Data
 * 
 */
public class GroupContactData implements Parcelable
{
	String cname;
	String subtitle;
	String con_id;
	/**
	 * Kept as a String, so callers must parse it before any numeric use.
	 */
	String grp_cnt;
	String grp_icon;


	public String getCname()
	{
		return cname;
	}

	public String getSubtitle()
	{
		return subtitle;
	}

	public String getConId()
	{
		return con_id;
	}

	public String getGrpCnt()
	{
		return grp_cnt;
	}

	public String getGrpIcon()
	{
		return grp_icon;
	}

	public void setCname(String cname)
	{
		this.cname = cname;
	}

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	public void setConId(String con_id)
	{
		this.con_id = con_id;
	}

	public void setGrpCnt(String grp_cnt)
	{
		this.grp_cnt = grp_cnt;
	}

	public void setGrpIcon(String grp_icon)
	{
		this.grp_icon = grp_icon;
	}

	/**
	 * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
	 * static and named exactly this.
	 */
	public static final Creator<GroupContactData> CREATOR = new Creator<GroupContactData>() {
		@Override
		public GroupContactData createFromParcel(Parcel in) {
			return new GroupContactData(in);
		}

		@Override
		public GroupContactData[] newArray(int size) {
			return new GroupContactData[size];
		}
	};

	/**
	 * The order here must match writeToParcel: cname, subtitle, con_id, grp_cnt, grp_icon. A null
	 * string written by writeString reads back as null.
	 */
	protected GroupContactData(Parcel in) {
		cname = in.readString();
		subtitle = in.readString();
		con_id = in.readString();
		grp_cnt = in.readString();
		grp_icon = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cname);
		dest.writeString(subtitle);
		dest.writeString(con_id);
		dest.writeString(grp_cnt);
		dest.writeString(grp_icon);
	}
}

/*
 * Payload of a contact response: two base URL strings and four lists of SpecificContactData
 * grouped by status, carried across an Android Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so changing one side without the other shifts every
 * later field. The only constructor takes a Parcel and is protected, so instances come from
 * CREATOR or from code in this package or in subclasses.
 */
package com.lorveno.model.mstatus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Class Name: Contact Response Data
 * Description: This class contains user contact list data like read delivered, pending and sms data
 * 
 */
public class ContactResponseData implements Parcelable
{
	/**
	 * Only getters exist for the base URLs. Apart from the Parcel constructor, nothing here sets
	 * them.
	 */
	String grp_base_url;
	String pers_base_url;

	ArrayList<SpecificContactData> read;
	ArrayList<SpecificContactData> delivered;
	ArrayList<SpecificContactData> pending;
	ArrayList<SpecificContactData> sms;

	public ArrayList<SpecificContactData> getRead()
	{
		return read;
	}

	public void setRead(ArrayList<SpecificContactData> read)
	{
		this.read = read;
	}

	public ArrayList<SpecificContactData> getDelivered()
	{
		return delivered;
	}

	public void setDelivered(ArrayList<SpecificContactData> delivered)
	{
		this.delivered = delivered;
	}

	public ArrayList<SpecificContactData> getPending()
	{
		return pending;
	}

	public void setPending(ArrayList<SpecificContactData> pending)
	{
		this.pending = pending;
	}

	public ArrayList<SpecificContactData> getSms()
	{
		return sms;
	}

	public void setSms(ArrayList<SpecificContactData> sms)
	{
		this.sms = sms;
	}

	public String getGrp_base_url()
	{
		return grp_base_url;
	}

	public String getPers_base_url()
	{
		return pers_base_url;
	}

	public static final Creator<ContactResponseData> CREATOR = new Creator<ContactResponseData>() {
		@Override
		public ContactResponseData createFromParcel(Parcel in) {
			return new ContactResponseData(in);
		}

		@Override
		public ContactResponseData[] newArray(int size) {
			return new ContactResponseData[size];
		}
	};

	protected ContactResponseData(Parcel in) {
		grp_base_url = in.readString();
		pers_base_url = in.readString();
		// createTypedArrayList rebuilds each element with SpecificContactData.CREATOR. A list
		// written as null comes back as null, not as an empty list.
		read = in.createTypedArrayList(SpecificContactData.CREATOR);
		delivered = in.createTypedArrayList(SpecificContactData.CREATOR);
		pending = in.createTypedArrayList(SpecificContactData.CREATOR);
		sms = in.createTypedArrayList(SpecificContactData.CREATOR);
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(grp_base_url);
		dest.writeString(pers_base_url);
		// Each list is written element by element through SpecificContactData.writeToParcel, so
		// that class's field order matters here too.
		dest.writeTypedList(read);
		dest.writeTypedList(delivered);
		dest.writeTypedList(pending);
		dest.writeTypedList(sms);
	}
}

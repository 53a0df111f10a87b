/*
 * Response wrapper that pairs a status string with a ContactResponseData payload and can travel
 * through an Android Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order, status first and then the payload, or the payload is read from the wrong bytes.
 */
package com.lorveno.model.mstatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Name: Contact Response
 * Description: This class contains user contact list response parameters
 *
 */
public class ContactResponse implements Parcelable
{

	ContactResponseData res_data;

	String res_stat;

	public ContactResponseData getResData()
	{
		return res_data;
	}

	public String getResStat()
	{
		return res_stat;
	}

	public void setResData(ContactResponseData res_data)
	{
		this.res_data = res_data;
	}

	public void setResStat(String res_stat)
	{
		this.res_stat = res_stat;
	}

	public static final Creator<ContactResponse> CREATOR = new Creator<ContactResponse>() {
		@Override
		public ContactResponse createFromParcel(Parcel in) {
			return new ContactResponse(in);
		}

		@Override
		public ContactResponse[] newArray(int size) {
			return new ContactResponse[size];
		}
	};

	public ContactResponse(Parcel in) {
		res_stat = in.readString();
		// readValue rebuilds the nested Parcelable through its CREATOR, using the class loader
		// given here. It also restores a null payload that writeValue wrote.
		res_data = (ContactResponseData) in.readValue(ContactResponseData.class.getClassLoader());
	}

	/**
	 * Empty constructor for building a response before filling it through the setters.
	 */
	public ContactResponse() {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(res_stat);
		dest.writeValue(res_data);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}

package com.lorveno.model.mstatus;

import android.content.Context;
import android.os.AsyncTask;

import com.lorveno.interfaces.ServiceResponseListener;
import com.lorveno.interfaces.StatusResponseListener;
import com.lorveno.model.RestHelper;

import java.net.URL;

/**
 * Class Name: Contact Service Proxy
 * Description: This class implements a interactor for contacts related to query the server and returns response in interface method
 *
 */
public class ContactServiceProxy implements ServiceResponseListener
{
	private RestHelper mRestHelper;
	private StatusResponseListener mListener;

	/**
	 * Constructor to initialize mListener instance
	 * 
	 * @param context
	 * @param listener
	 */
	public ContactServiceProxy(Context context, StatusResponseListener listener)
	{
		this.mListener = listener;
	}

	/**
	 * Send request to get contact list
	 * @param mContactRequest
	 */
	public void getContactList(ContactRequest mContactRequest)
	{
		// A new RestHelper is made per call, since an AsyncTask can run only once. The field keeps
		// only the latest one, so finish() cancels just that task.
		mRestHelper = new RestHelper("",
				"POST", ContactResponse.class, this, mContactRequest);
		mRestHelper.execute(new URL[0]);
	}

	/**
	 * This interface method will get called for failure case
	 * @param response
	 */
	@Override
	public void failureResponse(String response) {
		// Callbacks are dropped when no listener was given.
		if(mListener != null)
			mListener.contactResponseFailure(response);
	}
	/**
	 * This interface method will get called for successful case
	 * @param response
	 */
	@Override
	public void successResponse(Object response)
	{
		if(mListener != null )
		{
			// This assumes the response is a ContactResponse; any other type throws
			// ClassCastException.
			ContactResponse mContactResponse = (ContactResponse) response;
			mListener.contactresponseSuccess(mContactResponse);
		}
	}

	public void finish()
	{
		// Skips tasks that were never started or have already finished. cancel(true) may interrupt
		// the running request.
		if(mRestHelper != null && mRestHelper.getStatus() != AsyncTask.Status.FINISHED)
			mRestHelper.cancel(true);
	}

}

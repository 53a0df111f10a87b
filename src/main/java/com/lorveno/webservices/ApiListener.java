/*
 * Callback pair: onSuccess or onFailure receives a request's NeverSkipHttpResponse.
 */
package com.lorveno.webservices;

public interface ApiListener {
	public void onSuccess(NeverSkipHttpResponse response);

	public void onFailure(NeverSkipHttpResponse errorResponse);
}

/*
 * Static helpers that send asynchronous GET and POST requests through one shared AsyncHttpClient,
 * putting BASE_URL in front of each relative path. Results arrive through the response handler the
 * caller supplies.
 */
package com.lorveno.webservices;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lorveno.constants.ViewConstants;

public class AbstractWebServiceClient {

	private static final String BASE_URL = "";

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params,
						   AsyncHttpResponseHandler responseHandler) {
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(String url, RequestParams params,
							AsyncHttpResponseHandler responseHandler) {
		// The client is shared, so this timeout also holds for any later get calls.
		client.setTimeout(ViewConstants.TIME_OUT);
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	private static String getAbsoluteUrl(String relativeUrl) {
		// Plain string concatenation: relativeUrl is appended unchanged, and no separator is added
		// or checked.
		return BASE_URL + relativeUrl;
	}
}

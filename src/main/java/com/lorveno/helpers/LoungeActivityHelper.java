/*
 * Fetches a school's lounge documents from the web API and shows them in the LoungeActivity's
 * list, or shows a "no information" panel when none come back. The constructor looks up both views
 * straight away, so the activity's content view must be set before the helper is built.
 * requestLoungListData posts a getLoungeData request built by prepareLounglistDataRequest. On an
 * "S" status the body is parsed again as LoungeDataList, and its documents go to a new
 * LoungeContentAdapter along with the raw response and the activity's player. Two comparator
 * helpers order documents by values parsed through Utils.getLongDateFromDateString.
 */
package com.lorveno.helpers;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.LoungeActivity;
import com.lorveno.adapter.LoungeContentAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.lounge.Document;
import com.lorveno.model.lounge.LoungeDataList;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoungeActivityHelper {

	private LoungeActivity activity;
	private static final String TAG = "API_LOUNGE_LIST";
	private ListView loungeListView;
	private LinearLayout noInformation;
	private ArrayList<Document> documentList;
	private LoungeContentAdapter adapter;
	public SimpleExoPlayer player;

	public LoungeActivityHelper(LoungeActivity activity) {
		this.activity = activity;
		initViews();
	}

	private void initViews() {
		loungeListView = (ListView) activity.findViewById(R.id.loungeListView);
		noInformation = (LinearLayout) activity
				.findViewById(R.id.No_information_lounge);
	}

	public void requestLoungListData() {
		// The null check covers the first call, made before any response has assigned the list.
		if (documentList != null)
			documentList.clear();
		RequestParams params = new RequestParams();

		params.put("data", prepareLounglistDataRequest().toString());
		AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php",
				params, new TextHttpResponseHandler() {

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
							Throwable arg3) {
						Utils.dismissProgressDialog(activity);
						if (!Utils.isNetworkAvailable(activity)) {
							Utils.showAlertDialog(activity, "", activity
									.getResources().getString(
											R.string.network_error_message));
						} else {
							Utils.showAlertDialog(activity, "", activity
									.getResources().getString(
											R.string.server_error));
						}
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							String arg2) {
						String response = arg2;
						if (response != null) {
							Gson gson = new Gson();
							// The first decode reads only res_stat; the full body is decoded again
							// into the type that matches the status.
							BaseResponseBean bsBean = gson.fromJson(response,
									BaseResponseBean.class);
							Utils.dismissProgressDialog(activity);
							Log.d(TAG, response);
							if (bsBean.getRes_stat().equals("S")) {
								LoungeDataList hsBean = gson.fromJson(response,
										LoungeDataList.class);
								documentList = hsBean.getRes_data().getLon_dat();
								// A null list and an empty list are treated alike: the empty panel
								// replaces the list view.
								if (documentList == null || documentList.size() == 0) {
									noInformation.setVisibility(View.VISIBLE);
									loungeListView.setVisibility(View.GONE);
								} else {
									noInformation.setVisibility(View.GONE);
									loungeListView.setVisibility(View.VISIBLE);
									// Besides the documents, the adapter gets the school id, the
									// whole raw JSON response and activity.player.
									adapter = new LoungeContentAdapter(activity,
											documentList, activity.schoolId,response,activity.player);
									loungeListView.setAdapter(adapter);
								}
							} else if (bsBean.getRes_stat().equals("E")) {
								com.lorveno.model.error.Error errBean = gson.fromJson(response,
										com.lorveno.model.error.Error.class);
								// An "E" response shows a toast only when the error description is
								// non-null.
								if (errBean.getRes_data().getErr_desc() != null)
									Utils.makeToast(activity, errBean
											.getRes_data().getErr_desc());
							} else if (bsBean.getRes_stat().equals("N")) {
								// An "N" status leaves the current list or panel visibility as it
								// was.
								Utils.dismissProgressDialog(activity);
							}

						} else {
							// A null body counts as a server error and is shown as a toast.
							Utils.dismissProgressDialog(activity);
							Utils.makeToast(activity, activity.getResources()
									.getString(R.string.server_error));
						}

					}
				});
	}

	private JSONObject prepareLounglistDataRequest() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("api_name",
					"getLoungeData");
			obj.put("app_key", "YOUR_APP_KEY");
			obj.put("inst_key",
					NeverSkipSchoolPreferences.getInstallationKey());
			// sch_id is read from the activity at request time, so the school in the body is the
			// one the activity holds when requestLoungListData runs.
			obj.put("sch_id", activity.schoolId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

	private void sort(ArrayList<Document> doc) {
		Collections.sort(doc, new Comparator<Document>() {
			@Override
			public int compare(Document doc1, Document doc2) {
				Long CDate = Utils.getLongDateFromDateString(doc1.getDoc_date());
				Long NDate = Utils.getLongDateFromDateString(doc2.getDoc_time());				
				// The second document's value is compared against the first's, so a larger value
				// sorts earlier.
				return NDate.compareTo(CDate);
			}
		});
	}

	private void sortBytime(ArrayList<Document> doc) {
		Collections.sort(doc, new Comparator<Document>() {
			@Override
			public int compare(Document doc1, Document doc2) {
				Long t1 = Utils.getLongDateFromDateString(doc1.getDoc_time());
				Long t2 = Utils.getLongDateFromDateString(doc2.getDoc_date());
				// This comparator also puts the second argument first, so a larger parsed value
				// comes earlier in the list.
				return t2.compareTo(t1);
			}
		});
	}
}

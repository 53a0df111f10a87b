package com.lorveno.helpers;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.ImageActivity;
import com.lorveno.activities.LoungeDetailsGridViewActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.lounge.Document;
import com.lorveno.model.lounge.DocumentData;
import com.lorveno.model.lounge.LoungeDataList;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one lounge album (getLoungeDataById) into the activity's grid; a tapped image opens the
 * pager at that image, with the reply passed on for its images.
 */
public class LoungeDetailsGridViewHelper {

    private LoungeDetailsGridViewActivity activity;

    public LoungeDetailsGridViewHelper(LoungeDetailsGridViewActivity activity) {
        this.activity = activity;
    }

    public void requestLoungListData(String docId) {
        RequestParams params = new RequestParams();
        params.put("data", prepareLoungeDetailRequest(docId).toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php",
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        Utils.dismissProgressDialog(activity);
                        if (!Utils.isNetworkAvailable(activity)) {
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.network_error_message));
                        } else {
                            Utils.showAlertDialog(activity, "",
                                    activity.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String response) {
                        Utils.dismissProgressDialog(activity);
                        if (response == null) {
                            Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                            return;
                        }
                        Gson gson = new Gson();
                        BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                        if (bsBean.getRes_stat().equals("S")) {
                            setUpGrid(gson.fromJson(response, LoungeDataList.class).getRes_data().getLon_dat().get(0), response);
                        } else if (bsBean.getRes_stat().equals("E")) {
                            com.lorveno.model.error.Error errBean = gson.fromJson(response, com.lorveno.model.error.Error.class);
                            if (errBean.getRes_data().getErr_desc() != null)
                                Utils.makeToast(activity, errBean.getRes_data().getErr_desc());
                        }
                    }
                });
    }

    private void setUpGrid(final Document document, final String response) {
        activity.gridView.setAdapter(new ArrayAdapter<DocumentData>(activity, R.layout.adapter_lounge_grid_item,
                document.getDoc_data()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MenorImageView imageView = (MenorImageView) (convertView != null ? convertView
                        : LayoutInflater.from(activity).inflate(R.layout.adapter_lounge_grid_item, parent, false));
                imageView.setImageUrl(getItem(position).getDoc_url(), false);
                return imageView;
            }
        });
        activity.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ImageActivity.class);
                intent.putExtra("image_url", document.getDoc_data().get(position).getDoc_url());
                intent.putExtra("schoolId", activity.schoolId);
                intent.putExtra("name", document.getDoc_title());
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("response", response);
                activity.startActivity(intent);
            }
        });
    }

    private JSONObject prepareLoungeDetailRequest(String docId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", ApiConstants.GET_LOUNGE_DETAIL_API);
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            obj.put("sch_id", activity.schoolId);
            obj.put("doc_id", docId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}

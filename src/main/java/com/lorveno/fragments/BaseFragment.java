package com.lorveno.fragments;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.error.Error;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common parts of the noticeboard fragments: the request they post to the school server and the
 * snackbar shown when a permission was refused for good.
 */
public class BaseFragment extends Fragment {

    /**
     * Gets the text of an "S" reply.
     */
    protected interface ReplyListener {
        void onReply(String response);
    }

    /**
     * Tells that the permission is denied and offers the app's settings page to grant it.
     */
    public void showSnackBar(final View view, String permission) {
        Snackbar.make(view, permission + view.getResources().getString(R.string.is_denied), Snackbar.LENGTH_LONG)
                .setAction(R.string.nb_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", view.getContext().getPackageName(), null));
                        view.getContext().startActivity(intent);
                    }
                }).show();
    }

    /**
     * A request with the api name, the installation and the school, then the given key/value pairs.
     */
    protected JSONObject createRequest(String apiName, String schoolId, Object... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", apiName);
            obj.put("app_key", "AAA001");
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            obj.put("sch_id", schoolId);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                obj.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Posts the request. An "S" reply goes to the listener, an "E" reply is shown with its
     * description, and an "N" reply only ends the progress dialog.
     */
    protected void postRequest(JSONObject request, final ReplyListener listener) {
        RequestParams params = new RequestParams();
        params.put("data", request.toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                Utils.dismissProgressDialog();
                if (isAdded())
                    Utils.showAlertDialog(getActivity(), "", getString(Utils.isNetworkAvailable(getActivity())
                            ? R.string.server_error : R.string.network_error_message));
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String response) {
                Utils.dismissProgressDialog();
                if (!isAdded())
                    return;
                Gson gson = new Gson();
                String status = gson.fromJson(response, BaseResponseBean.class).getRes_stat();
                if (status.equals("S")) {
                    listener.onReply(response);
                } else if (status.equals("E")) {
                    Utils.showAlertDialog(getActivity(), getString(R.string.error),
                            gson.fromJson(response, Error.class).getRes_data().getErr_desc());
                }
            }
        });
    }
}

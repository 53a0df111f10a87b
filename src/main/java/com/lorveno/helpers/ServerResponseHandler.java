/*
 * Base callback for one screen request. A subclass supplies onData, builds the body with request,
 * adds any extra fields and calls post, which sends the JSON string as the form field "data" to
 * the base URL. Every answer first dismisses the progress dialog. A failed post then shows a
 * network or server alert, depending on connectivity. A null body shows a server-error toast, an
 * "E" shows its error description, and for an "S" the raw body is passed to onData, where the
 * subclass parses it with the shared GSON.
 */
package com.lorveno.helpers;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request of a screen: posts the JSON as form field "data" and hands the reply
 * of an "S" to onData. A failed post, an "E" and an "N" are handled here as the other helpers do.
 */
abstract class ServerResponseHandler extends TextHttpResponseHandler {

    private static final String TAG = "API";
    /**
     * Gson instances can be shared across threads, so this one static parser serves every subclass
     * and request.
     */
    static final Gson GSON = new Gson();
    private final Activity activity;

    ServerResponseHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The fields every request carries. A JSONException from put is only printed.
     */
    static JSONObject request(String apiName, String schoolId) {
        // Callers may add request-specific fields to the returned object before posting it, as
        // SpecificMessageHelper does with stu_id.
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", apiName);
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            obj.put("sch_id", schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Parses the body as a JSON object and returns its res_data member. A body that is not a JSON
     * object makes getAsJsonObject throw.
     */
    static JsonObject resData(String response) {
        return new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("res_data");
    }

    void post(JSONObject data) {
        RequestParams params = new RequestParams();
        params.put("data", data.toString());
        // The reply does not come back as a return value; it arrives later on this handler's
        // onSuccess or onFailure.
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, this);
    }

    abstract void onData(String response);

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Utils.dismissProgressDialog(activity);
        // The message is chosen by current connectivity, not by the status code or the throwable,
        // so a timeout while online shows server_error.
        if (!Utils.isNetworkAvailable(activity)) {
            Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
        } else {
            Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // This runs before the null check, so the dialog closes on every path through onSuccess.
        Utils.dismissProgressDialog(activity);
        if (responseString == null) {
            Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
            return;
        }
        Log.d(TAG, responseString);
        // Only res_stat is read here. A status other than "S" or "E" matches neither branch and
        // shows nothing.
        BaseResponseBean bsBean = GSON.fromJson(responseString, BaseResponseBean.class);
        if (bsBean.getRes_stat().equals("S")) {
            onData(responseString);
        } else if (bsBean.getRes_stat().equals("E")) {
            com.lorveno.model.error.Error errBean = GSON.fromJson(responseString, com.lorveno.model.error.Error.class);
            // An "E" reply whose err_desc is null shows no toast.
            if (errBean.getRes_data().getErr_desc() != null) {
                Utils.makeToast(activity, errBean.getRes_data().getErr_desc());
            }
        }
    }
}

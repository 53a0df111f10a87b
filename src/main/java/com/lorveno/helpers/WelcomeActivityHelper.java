/*
 * Every request is built by prepareRequest and sent by post as the single form field "data". post
 * reads the status first. On "S" it hands the raw reply to the caller's ReplyListener. On "E" it
 * shows the server's error text, and any other status does nothing visible. Registration saves the
 * mobile number and restarts WelcomeActivity with is_activation and rmn_no extras. Activation
 * reads rmn_no back from the intent, so it only works in the screen started that way.
 */
package com.lorveno.helpers;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.WelcomeActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration and activation of the installation: the phone number is registered
 * (appRegistration) and the screen reopens in activation mode; the code the server sent is
 * checked (appActivation), and the installation key and school list from the reply are stored
 * before the media tools are installed. The code can be sent again (resendActivation).
 */
public class WelcomeActivityHelper {

    /**
     * The constructor casts its argument, so passing any other Activity throws ClassCastException.
     */
    private WelcomeActivity activity;

    public WelcomeActivityHelper(Activity activity) {
        this.activity = (WelcomeActivity) activity;
    }

    public void requestForRegistration(final String mobileNo, String country) {
        JSONObject obj = prepareRequest(ApiConstants.REGISTRATION_API, mobileNo);
        try {
            obj.put("country", country);
            obj.put("reg_id", NeverSkipSchoolPreferences.getRegistrationId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(obj, new ReplyListener() {
            @Override
            public void onReply(String response) {
                // The number is saved before the new screen starts, whatever happens afterwards.
                NeverSkipSchoolPreferences.setMobileNo(mobileNo);
                Intent intent = new Intent(activity, WelcomeActivity.class);
                intent.putExtra("is_activation", true);
                intent.putExtra("rmn_no", mobileNo);
                activity.startActivity(intent);
                // Finishing here leaves only the activation screen on the back stack.
                activity.finish();
            }
        });
    }

    public void requestForActivation(String activationCode) {
        // If the rmn_no extra is absent, getStringExtra returns null. org.json's put then drops
        // mobile_no from the request.
        JSONObject obj = prepareRequest(ApiConstants.ACTIVATION_API, activity.getIntent().getStringExtra("rmn_no"));
        try {
            obj.put("act_code", activationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(obj, new ReplyListener() {
            @Override
            public void onReply(String response) {
                try {
                    // inst_key is read from inside res_data. If either is missing, a JSONException
                    // skips both stores and the install, and only the toast is shown.
                    String installationKey = new JSONObject(response).getJSONObject("res_data").getString("inst_key");
                    NeverSkipSchoolPreferences.setInstallationKey(installationKey);
                    // The whole raw reply is stored as the school list, not just res_data.
                    NeverSkipSchoolPreferences.setSchoolList(response);
                    // Runs only after both values are stored.
                    activity.installBinaries();
                } catch (JSONException e) {
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    public void requestForResendActivation(String mobileNo) {
        post(prepareRequest(ApiConstants.RESENT_ACTIVATION_API, mobileNo), new ReplyListener() {
            @Override
            public void onReply(String response) {
                Utils.makeToast(activity, activity.getResources().getString(R.string.activation_code_resent));
            }
        });
    }

    /**
     * The callbacks run only for replies whose status is "S".
     */
    private interface ReplyListener {
        void onReply(String response);
    }

    private void post(JSONObject request, final ReplyListener listener) {
        RequestParams params = new RequestParams();
        // The whole JSON request travels as one string parameter.
        params.put("data", request.toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The loading dialog is closed first. The device's network state then picks the
                // message: network error when offline, server error otherwise.
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Gson gson = new Gson();
                BaseResponseBean bsBean = gson.fromJson(response, BaseResponseBean.class);
                // Dismissed for every successful HTTP reply, before the status is checked, so no
                // status leaves the dialog open.
                Utils.dismissProgressDialog(activity);
                if (bsBean.getRes_stat().equals("S")) {
                    listener.onReply(response);
                } else if (bsBean.getRes_stat().equals("E")) {
                    // The same text is parsed again into the error model to reach
                    // res_data.err_desc.
                    com.lorveno.model.error.Error errBean = gson.fromJson(response, com.lorveno.model.error.Error.class);
                    Utils.showAlertDialog(activity, activity.getResources().getString(R.string.error),
                            errBean.getRes_data().getErr_desc());
                }
            }
        });
    }

    private JSONObject prepareRequest(String apiName, String mobileNo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", apiName);
            obj.put("app_key", "YOUR_APP_KEY");
            // Uses ApiConstants.preAuthInstKey, not the installation key that activation stores.
            obj.put("inst_key", ApiConstants.preAuthInstKey);
            obj.put("mobile_no", mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}

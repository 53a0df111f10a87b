/*
 * Loads a school's message templates for ComposeActivity and records which one is current.
 * requestForTemplateList posts a JSON request; on a successful reply the template list is copied
 * into the DataStorage singleton. The first template's refid is saved as the language code in
 * preferences, and that code is passed to the activity. An empty list clears the code and sets the
 * language status to false, so preferences always match the latest reply.
 */
package com.lorveno.helpers;

import android.app.Activity;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.ComposeActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.template.TemplateBase;
import com.lorveno.model.template.TemplateItem;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachOptionActivityHelper {

    /**
     * Kept as ComposeActivity so schoolId and setTemplatebyID can be reached.
     */
    private ComposeActivity activity;

    /**
     * Takes any Activity but casts it at once, so passing anything other than a ComposeActivity
     * throws ClassCastException here.
     */
    public AttachOptionActivityHelper(Activity activity) {
        this.activity = (ComposeActivity) activity;
    }

    /**
     * Returns immediately; preferences, DataStorage and the activity are updated only inside the
     * success callback.
     */
    public void requestForTemplateList() {

        RequestParams params = new RequestParams();
        JSONObject data = prepareTemplateListRequest();
        params.put("data", data.toString());

        AbstractWebServiceClient.post("https://api.schoolapp.example/api/mwapi.php", params,
                new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(
                            activity,
                            "",
                            activity.getResources().getString(
                                    R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(
                            activity,
                            "",
                            activity.getResources().getString(
                                    R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {

                if (responseString != null) {
                    Gson gson = new Gson();
                    // Read first only for res_stat; the same text is parsed again as TemplateBase
                    // when the status is "S".
                    BaseResponseBean baseBean = gson
                            .fromJson(responseString, BaseResponseBean.class);
                    Utils.dismissProgressDialog(activity);

                    if (baseBean.getRes_stat().equals("S")) {
                        TemplateBase templateBase = gson.fromJson(
                                responseString, TemplateBase.class);
                        // A non-empty list selects its first entry as the default template.
                        if (templateBase.getRes_data().size() > 0) {
                            addTemplate(templateBase.getRes_data());
                            // The first template's refid is stored as the language code, with the
                            // status flag set to true.
                            NeverSkipSchoolPreferences.setLanguageCode(templateBase.getRes_data().get(0).getRefid());
                            NeverSkipSchoolPreferences.setLanguageStatus(true);
                            // Reads the code back from preferences, so this must follow
                            // setLanguageCode to pass the refid just saved.
                            activity.setTemplatebyID(NeverSkipSchoolPreferences.getLanguageCode());
                        }
                        else {
                            // With no templates, the code becomes an empty string and the status
                            // false, replacing any earlier selection.
                            NeverSkipSchoolPreferences.setLanguageCode("");
                            NeverSkipSchoolPreferences.setLanguageStatus(false);
                        }
                    } else if (baseBean.getRes_stat().equals("E")) {
                        // An "E" reply is parsed as the error model and shown as a toast only when
                        // err_desc is non-null.
                        com.lorveno.model.error.Error error = gson.fromJson(responseString, com.lorveno.model.error.Error.class);
                        if (error.getRes_data().getErr_desc() != null) {
                            Utils.makeToast(activity,
                                    error.getRes_data().getErr_desc());
                        }
                    } else if (baseBean.getRes_stat().equals("N")) {
                        Utils.dismissProgressDialog(activity);
                    }
                } else {
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources()
                            .getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Builds the getAllWhatsAppTemp payload for activity.schoolId; a JSONException is only
     * printed.
     */
    private JSONObject prepareTemplateListRequest() {
        JSONObject params = new JSONObject();
        try {
            params.put("api_name", "getAllWhatsAppTemp");
            params.put("app_key", "YOUR_APP_KEY");
            params.put("inst_key",
                    NeverSkipSchoolPreferences.getInstallationKey());
            params.put("sch_id", activity.schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Copies items one by one into a new list before handing it to DataStorage, so the stored list
     * is a separate ArrayList from the parsed one.
     */
    private void addTemplate(ArrayList<TemplateItem> templateArrayList) {
        ArrayList<TemplateItem> list = new ArrayList<TemplateItem>();
        for (int i = 0; i < templateArrayList.size(); i++) {
            list.add(templateArrayList.get(i));
        }
        DataStorage.getInstance().setTemplateItem(list);
    }

}

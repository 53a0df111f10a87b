/*
 * Drives the PIN flow for the fee screens: creating a PIN with a security question, checking a
 * typed PIN, asking for a reset and setting a new PIN with the security answer. Each server call
 * builds a common request through prepareRequest, adds its own fields and goes through post, which
 * turns the reply into a PinStatus and passes it to a PinListener per call. Success on create or
 * set stores the fee flag and opens the fee dashboard; a correct check opens it too.
 * prepareRequest also stores the school id, which the later navigation methods pass on, so a
 * request must come before them.
 */
package com.lorveno.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.FeeDashBoardActivity;
import com.lorveno.activities.PassCodeActivity;
import com.lorveno.activities.ResetPassCodeActivity;
import com.lorveno.activities.SetSecurityQuestionActivity;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.adminfee.PinStatus;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PIN that guards the fee screens: set a new one with a security question (createPinLogin),
 * check it (checkPinLogin), ask for a reset (resetPinRequest, which hands back the question) and
 * set a new one with the answer (setPinValue). The right PIN, or a PIN just set, opens the fee
 * dashboard.
 */
public class CreatePinActivityHelper {

    /**
     * Intent extra key that carries the typed PIN to the confirm and security question screens.
     */
    public static final String ENTERED_VALUE = "entered_value";
    /** Fee flag once a PIN is set: the next fee tap asks for it. */
    private static final String PIN_SET = "S";
    /**
     * Call types passed to ResponseListener.onReceivedResponse to tell a reset reply from a check
     * reply.
     */
    private static final int CALL_RESET = 3;
    private static final int CALL_CHECK = 4;

    /**
     * Implemented by an activity that wants raw PinStatus replies; checkPin casts the activity to
     * it, and resetPin uses it when the activity implements it.
     */
    public interface ResponseListener {
        void onReceivedResponse(PinStatus data, int callType);
    }

    private Activity activity;
    /**
     * Set only by prepareRequest, so it holds the school id of the latest request and is null
     * before any request.
     */
    private String schoolId;

    public CreatePinActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides the soft keyboard for the window the given view is attached to.
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens the PIN screen again to confirm the PIN just typed. */
    public void startReEnterPassCodeActivity(String pin, String schoolId) {
        Intent intent = new Intent(activity, PassCodeActivity.class);
        intent.putExtra("school_id", schoolId);
        // pass_status true tells the PIN screen that this is the second entry, with the first PIN
        // in ENTERED_VALUE.
        intent.putExtra("pass_status", true);
        intent.putExtra(ENTERED_VALUE, pin);
        activity.startActivity(intent);
        // Finishing the current screen keeps it off the back stack, so Back does not return to the
        // first entry.
        activity.finish();
    }

    /**
     * Hands the chosen PIN on to the security question screen, where createPin is then called with
     * the question and answer.
     */
    public void startSetSecurityQuestionActivity(String pin, String schoolId) {
        Intent intent = new Intent(activity, SetSecurityQuestionActivity.class);
        intent.putExtra("school_id", schoolId);
        intent.putExtra(ENTERED_VALUE, pin);
        activity.startActivity(intent);
        activity.finish();
    }

    public void startResetPasscodeActivity() {
        Intent intent = new Intent(activity, ResetPassCodeActivity.class);
        // Uses the school id from the last request made through this helper; nothing here sets it.
        intent.putExtra("school_id", schoolId);
        activity.startActivity(intent);
    }

    /**
     * Sends the new PIN together with the security question and answer; on success pinSet stores
     * the flag and opens the dashboard.
     */
    public void createPin(String pin, String question, String answer, String schoolId) {
        JSONObject obj = prepareRequest(ApiConstants.CREATE_PIN, schoolId);
        try {
            obj.put("pin", pin);
            obj.put("sec_question", question);
            obj.put("sec_answer", answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(obj, new PinListener() {
            @Override
            public void onPinStatus(PinStatus status) {
                // Any reply that is not a success, including a parsed error, goes to an alert with
                // the server's description.
                if (status.isSuccess())
                    pinSet();
                else
                    showError(status);
            }
        });
    }

    /**
     * Checks a typed PIN against the server.
     */
    public void checkPin(String pin, String schoolId) {
        JSONObject obj = prepareRequest(ApiConstants.CHECK_PIN, schoolId);
        try {
            obj.put("pin", pin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(obj, new PinListener() {
            @Override
            public void onPinStatus(PinStatus status) {
                ((ResponseListener) activity).onReceivedResponse(status, CALL_CHECK);
                // The activity hears every reply first with CALL_CHECK, whether it succeeded or
                // not; only success then opens the dashboard and finishes this screen.
                if (status.isSuccess())
                    startFeeDashBoard();
            }
        });
    }

    /**
     * Asks for a PIN reset; the reply carries the security question, which the reset screen
     * shows (or the PIN screen hears back with call type 3).
     */
    public void resetPin(String schoolId) {
        post(prepareRequest(ApiConstants.RESET_PIN, schoolId), new PinListener() {
            @Override
            public void onPinStatus(PinStatus status) {
                // An activity that implements ResponseListener gets the whole reply; any other
                // activity must hold a securityQuestion TextView, which shows the question on
                // success.
                if (activity instanceof ResponseListener) {
                    ((ResponseListener) activity).onReceivedResponse(status, CALL_RESET);
                } else if (status.isSuccess()) {
                    ((TextView) activity.findViewById(R.id.securityQuestion)).setText(status.getRes_data().getSec_question());
                } else {
                    showError(status);
                }
            }
        });
    }

    /** Sets a new PIN after a reset; the server checks the security answer. */
    public void setPin(String pin, String answer, String schoolId) {
        // Sends the new PIN and the answer; success runs the same pinSet path as createPin.
        JSONObject obj = prepareRequest(ApiConstants.SET_PIN, schoolId);
        try {
            obj.put("pin", pin);
            obj.put("sec_answer", answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(obj, new PinListener() {
            @Override
            public void onPinStatus(PinStatus status) {
                if (status.isSuccess())
                    pinSet();
                else
                    showError(status);
            }
        });
    }

    private void pinSet() {
        // The flag is stored before leaving so the next fee entry asks for the PIN.
        NeverSkipSchoolPreferences.setFeeFlagStatus(PIN_SET);
        Utils.makeToast(activity, activity.getResources().getString(R.string.pin_created));
        startFeeDashBoard();
    }

    private void startFeeDashBoard() {
        Intent intent = new Intent(activity, FeeDashBoardActivity.class);
        // Uses the school id stored by the request that led here.
        intent.putExtra("school_id", schoolId);
        activity.startActivity(intent);
        activity.finish();
    }

    private void showError(PinStatus status) {
        Utils.showAlertDialog(activity, activity.getResources().getString(R.string.error),
                status.getRes_data() != null ? status.getRes_data().getErr_desc() : activity.getResources().getString(R.string.server_error));
    }

    private interface PinListener {
        void onPinStatus(PinStatus status);
    }

    /**
     * Sends the request JSON as the form field "data" to the API base address; every PIN call goes
     * through here.
     */
    private void post(JSONObject request, final PinListener listener) {
        RequestParams params = new RequestParams();
        params.put("data", request.toString());
        AbstractWebServiceClient.post(ApiConstants.BASE_URL, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.dismissProgressDialog(activity);
                // A failure shows a network message when there is no connection and a server error
                // otherwise; the listener is not called then.
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Utils.dismissProgressDialog(activity);
                // The whole body is parsed as PinStatus and handed to the listener after the
                // progress dialog closes.
                listener.onPinStatus(new Gson().fromJson(response, PinStatus.class));
            }
        });
    }

    /**
     * Builds the fields every PIN call shares, and as a side effect records schoolId for the
     * navigation methods.
     */
    private JSONObject prepareRequest(String apiName, String schoolId) {
        this.schoolId = schoolId;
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
}

/*
 * Loads fee collections for one payment date and shows them in a pinned-header list that can be
 * split by category, by class or by payment mode. getFeeDailyCollectionData posts the request and
 * converts each server day into a FeeCollection that carries three breakdown lists. It then groups
 * those lists into three maps held as fields and keyed by the day's date as a long. setToView
 * checks the category tab and installs the category adapter. After that, onCheckedChanged swaps in
 * the matching adapter whenever a tab becomes checked. The constructor looks up the views, so the
 * activity's layout must already be set when the helper is created.
 */
package com.lorveno.helpers;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorveno.R;
import com.lorveno.activities.FeeDailyCollectionActivity;
import com.lorveno.adapter.CategoryListAdapter;
import com.lorveno.adapter.ClassListAdater;
import com.lorveno.adapter.ModeWiseListAdapter;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.BaseResponseBean;
import com.lorveno.model.adminfeeactivity.CategoryWiseCollection;
import com.lorveno.model.adminfeeactivity.ClassWiseCollection;
import com.lorveno.model.adminfeeactivity.DailyColCatColList;
import com.lorveno.model.adminfeeactivity.DailyColClsColList;
import com.lorveno.model.adminfeeactivity.DailyColData;
import com.lorveno.model.adminfeeactivity.DailyColDataList;
import com.lorveno.model.adminfeeactivity.DailyColModColList;
import com.lorveno.model.adminfeeactivity.FeeCollection;
import com.lorveno.model.adminfeeactivity.ModeWiseCollection;
import com.lorveno.model.error.Error;
import com.lorveno.pinnedsectionheader.PinnedHeaderListView;
import com.lorveno.utils.Utils;
import com.lorveno.webservices.AbstractWebServiceClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The helper itself is the listener for all three tab radio buttons, so tab switches only swap
 * adapters over data already loaded.
 */
public class FeeDailyCollectionActivityHelper implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "DAILY_COL";

    private final FeeDailyCollectionActivity activity;
    /**
     * Replaced by a new list on every "S" response, so loading another date replaces the old
     * results instead of appending to them.
     */
    private ArrayList<FeeCollection> feeCollectionList = new ArrayList<FeeCollection>();
    /**
     * These three maps are null until the first "S" response that has at least one day.
     * LinkedHashMap keeps the days in the order the server sent them.
     */
    private LinkedHashMap<Long, ArrayList<CategoryWiseCollection>> categoryMap;
    private LinkedHashMap<Long, ArrayList<ClassWiseCollection>> classMap;
    private LinkedHashMap<Long, ArrayList<ModeWiseCollection>> modeMap;

    /**
     * A single list view is shared by the three breakdowns, and only its adapter changes between
     * tabs.
     */
    private PinnedHeaderListView listView;

    public FeeDailyCollectionActivityHelper(FeeDailyCollectionActivity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * findViewById returns null for any view missing from the current layout, so this must run
     * after the activity has inflated the screen containing these ids.
     */
    private void initView() {
        listView = (PinnedHeaderListView) activity.findViewById(R.id.pinnedListView);
        RadioButton tabCategory = (RadioButton) activity.findViewById(R.id.categoryTab);
        RadioButton tabClass = (RadioButton) activity.findViewById(R.id.classTab);
        RadioButton tabMode = (RadioButton) activity.findViewById(R.id.modeTab);

        tabCategory.setOnCheckedChangeListener(this);
        tabClass.setOnCheckedChangeListener(this);
        tabMode.setOnCheckedChangeListener(this);
    }


    /**
     * The date is sent unchanged as pay_dat, while the school id is read from the activity's
     * schoolId field when the request body is built.
     */
    public void getFeeDailyCollectionData(String date) {
        RequestParams params = new RequestParams();
        params.put("data", prepareDailyCollectionRequest(date).toString());
        AbstractWebServiceClient.post("http://api.school-app.example/api/mwapi.php", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Utils.dismissProgressDialog(activity);
                if (!Utils.isNetworkAvailable(activity)) {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.network_error_message));
                } else {
                    Utils.showAlertDialog(activity, "", activity.getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null) {
                    Gson gson = new Gson();
                    BaseResponseBean baseBean = gson.fromJson(responseString, BaseResponseBean.class);
                    Utils.dismissProgressDialog(activity);
                    Log.d(TAG, responseString);
                    if (baseBean.getRes_stat().equals("S")) {
                        // This is the second parse of the same body, now into the typed day list,
                        // because res_stat is "S".
                        DailyColData dailyColData = gson.fromJson(responseString, DailyColData.class);
                        ArrayList<DailyColDataList> collectionListBean = dailyColData.getRes_data();

                        feeCollectionList = new ArrayList<FeeCollection>();
                        // Each server day becomes one FeeCollection. An empty res_data list leaves
                        // feeCollectionList empty and the screen unchanged.
                        for (int i = 0; i < collectionListBean.size(); i++) {

                            FeeCollection collection = new FeeCollection();
                            collection.setTotalCollectionAmount(collectionListBean.get(i).getDay_col());
                            collection.setDate(collectionListBean.get(i).getDat_col());

                            ArrayList<CategoryWiseCollection> categoryWiseCollections = new ArrayList<CategoryWiseCollection>();
                            ArrayList<DailyColCatColList> catColListList = collectionListBean.get(i).getCat_cols();
                            for (int j = 0; j < catColListList.size(); j++) {
                                CategoryWiseCollection categoryWiseCollection = new CategoryWiseCollection();
                                categoryWiseCollection.setCategory(catColListList.get(j).getCat_val());
                                categoryWiseCollection.setAmount(catColListList.get(j).getCat_amt());
                                // Every breakdown row copies the day's formatted date and the
                                // day's total, so an adapter can show both from the row alone. For
                                // example, a day with total 5000 and three categories gives three
                                // rows that each carry 5000.
                                categoryWiseCollection.setDate(Utils.getDateStringFromStringFormat(collection.getDate()));
                                categoryWiseCollection.setTotal(collection.getTotalCollectionAmount());
                                categoryWiseCollections.add(categoryWiseCollection);
                            }

                            collection.setCategoryWiseCollectionAmount(categoryWiseCollections);

                            ArrayList<ClassWiseCollection> classWiseCollections = new ArrayList<ClassWiseCollection>();
                            ArrayList<DailyColClsColList> clsColListList = collectionListBean.get(i).getCls_cols();
                            for (int j = 0; j < clsColListList.size(); j++) {
                                ClassWiseCollection classWiseCollection = new ClassWiseCollection();
                                // Class rows are filled from the cat_val and cat_amt fields of the
                                // class list, with cat_val stored as the section.
                                classWiseCollection.setSection(clsColListList.get(j).getCat_val());
                                classWiseCollection.setAmount(clsColListList.get(j).getCat_amt());
                                classWiseCollection.setDate(Utils.getDateStringFromStringFormat(collection.getDate()));
                                classWiseCollection.setTotal(collection.getTotalCollectionAmount());
                                classWiseCollections.add(classWiseCollection);
                            }

                            collection.setClassWiseCollectionAmount(classWiseCollections);


                            ArrayList<ModeWiseCollection> modeWiseCollections = new ArrayList<ModeWiseCollection>();
                            ArrayList<DailyColModColList> modColListList = collectionListBean.get(i).getMod_cols();
                            for (int j = 0; j < modColListList.size(); j++) {
                                ModeWiseCollection modeWiseCollection = new ModeWiseCollection();
                                modeWiseCollection.setMode(modColListList.get(j).getMod_val());
                                modeWiseCollection.setAmount(modColListList.get(j).getMod_amt());
                                modeWiseCollection.setDate(Utils.getDateStringFromStringFormat(collection.getDate()));
                                modeWiseCollection.setTotal(collection.getTotalCollectionAmount());
                                modeWiseCollections.add(modeWiseCollection);
                            }

                            collection.setModeWiseCollectionAmount(modeWiseCollections);

                            feeCollectionList.add(collection);
                        }
                        // With no days, the maps are not rebuilt, so the maps and adapter from an
                        // earlier load stay on screen.
                        if (feeCollectionList != null && feeCollectionList.size() > 0) {
                            categoryMap = new LinkedHashMap<>();
                            classMap = new LinkedHashMap<>();
                            modeMap = new LinkedHashMap<>();

                            // Group each breakdown by the collection date
                            for (FeeCollection feeCollection : feeCollectionList) {
                                // If two days map to the same long key, only one entry remains. It
                                // keeps the first day's position but holds the later day's lists.
                                Long longDate = Utils.getLongDateFromDateString(feeCollection.getDate());
                                categoryMap.put(longDate, feeCollection.getCategoryWiseCollectionAmount());
                                classMap.put(longDate, feeCollection.getClassWiseCollectionAmount());
                                modeMap.put(longDate, feeCollection.getModeWiseCollectionAmount());
                            }
                            setToView();
                        }

                    } else if (baseBean.getRes_stat().equals("E")) {
                        Error errorResponse = gson.fromJson(responseString, Error.class);
                        if (errorResponse.getRes_data().getErr_desc() != null)
                            Utils.makeToast(activity, errorResponse.getRes_data().getErr_desc());
                    } else if (baseBean.getRes_stat().equals("N")) {

                        Utils.dismissProgressDialog(activity);
                    }
                } else {
                    Utils.dismissProgressDialog(activity);
                    Utils.makeToast(activity, activity.getResources().getString(R.string.server_error));
                }
            }
        });
    }

    private JSONObject prepareDailyCollectionRequest(String paymentDate) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("api_name", "getDailyCollection");
            requestObject.put("app_key", "YOUR_APP_KEY");
            requestObject.put("inst_key", NeverSkipSchoolPreferences.getInstallationKey());
            requestObject.put("sch_id", activity.schoolId);

            requestObject.put("pay_dat", paymentDate);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    private void setToView() {
        // Checking the category tab fires onCheckedChanged only if the tab was not already
        // checked. Setting the adapter below also covers the case where it was already checked and
        // no callback runs.
        RadioButton radioButton = (RadioButton) activity.findViewById(R.id.categoryTab);
        radioButton.setChecked(true);

        if (categoryMap != null && categoryMap.size() > 0) {
            CategoryListAdapter categoryListAdapter = new CategoryListAdapter(categoryMap, activity);
            listView.setAdapter(categoryListAdapter);
        }

    }

    /**
     * Android calls this both for the button being unchecked and for the one being checked, and
     * only the newly checked button does anything. Before any data has loaded, the maps are null
     * and the list keeps its current adapter.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.categoryTab && buttonView.isChecked()) {
            if (categoryMap != null && categoryMap.size() > 0) {
                CategoryListAdapter categoryListAdapter = new CategoryListAdapter(categoryMap, activity);
                listView.setAdapter(categoryListAdapter);
            }
        } else if (buttonView.getId() == R.id.classTab && buttonView.isChecked()) {
            if (classMap != null && classMap.size() > 0) {
                // A new adapter is built on the stored map each time, so switching tabs never
                // sends a new request.
                ClassListAdater classListAdapter = new ClassListAdater(classMap, activity);
                listView.setAdapter(classListAdapter);
            }
        } else if (buttonView.getId() == R.id.modeTab && buttonView.isChecked()) {
            if (modeMap != null && modeMap.size() > 0) {
                ModeWiseListAdapter modeWiseListAdapter = new ModeWiseListAdapter(modeMap, activity);
                listView.setAdapter(modeWiseListAdapter);
            }
        }
    }

}

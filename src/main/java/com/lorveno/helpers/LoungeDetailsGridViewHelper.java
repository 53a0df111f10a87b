/*
 * Loads one lounge document by id and shows its images in the activity's grid view.
 * requestLoungListData posts the request through ServerResponseHandler; onData parses the reply,
 * takes the first document of lon_dat and hands it with the raw reply text to setUpGrid, which
 * installs the grid adapter and the click listener. The activity must expose schoolId and gridView
 * before the call.
 */
package com.lorveno.helpers;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.lorveno.R;
import com.lorveno.activities.ImageActivity;
import com.lorveno.activities.LoungeDetailsGridViewActivity;
import com.lorveno.constants.ApiConstants;
import com.lorveno.imagecaching.MenorImageView;
import com.lorveno.model.lounge.Document;
import com.lorveno.model.lounge.DocumentData;
import com.lorveno.model.lounge.LoungeDataList;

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
        JSONObject request = ServerResponseHandler.request(ApiConstants.GET_LOUNGE_DETAIL_API, activity.schoolId);
        try {
            request.put("doc_id", docId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                // Only the first entry of lon_dat is read; the unparsed reply string is kept
                // alongside so the image screen can be given it unchanged.
                setUpGrid(GSON.fromJson(response, LoungeDataList.class).getRes_data().getLon_dat().get(0), response);
            }
        }.post(request);
    }

    private void setUpGrid(final Document document, final String response) {
        activity.gridView.setAdapter(new ArrayAdapter<DocumentData>(activity, R.layout.adapter_lounge_grid_item,
                document.getDoc_data()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is, otherwise the grid item layout is inflated; the
                // cast relies on that layout's root being a MenorImageView.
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
                // The URL is read from the same doc_data list the adapter displays, so position
                // maps to the tapped cell.
                intent.putExtra("image_url", document.getDoc_data().get(position).getDoc_url());
                intent.putExtra("schoolId", activity.schoolId);
                intent.putExtra("name", document.getDoc_title());
                // position is put as a String extra, not an int, so the receiving screen reads it
                // back as text.
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("response", response);
                activity.startActivity(intent);
            }
        });
    }
}

/*
 * Posts a getSchoolStrength request for the activity's school and, once ServerResponseHandler has
 * seen an "S" status, parses the same reply into SchoolStrengthData and fills the screen. Three
 * text views get the school-wide totals and the list view gets one row for each class. Failed
 * posts and error replies are handled in ServerResponseHandler, so setData runs only for a
 * successful reply.
 */
package com.lorveno.helpers;

import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.SchoolStrengthActivity;
import com.lorveno.constants.ApiConstants;
import com.lorveno.model.schoolstrength.SchoolStrengthData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the school's strength (getSchoolStrength) and shows its totals and one row a class.
 */
public class SchoolStrengthActivityHelper {

    private final SchoolStrengthActivity activity;

    public SchoolStrengthActivityHelper(SchoolStrengthActivity activity) {
        this.activity = activity;
    }

    public void getSchoolStengthData() {
        new ServerResponseHandler(activity) {
            @Override
            void onData(String response) {
                // ServerResponseHandler read only the status field, so the whole reply string is
                // parsed again here into the strength model.
                setData(GSON.fromJson(response, SchoolStrengthData.class).getRes_data());
            }
        }.post(ServerResponseHandler.request(ApiConstants.GET_SCHOOL_STRENGTH, activity.schoolId));
    }

    private void setData(SchoolStrengthData.Strength strength) {
        ((TextView) activity.findViewById(R.id.strengthTotalTV)).setText(strength.getTot_cnt());
        ((TextView) activity.findViewById(R.id.strengthBoysTV)).setText(strength.getTot_boys());
        ((TextView) activity.findViewById(R.id.strengthGirlsTV)).setText(strength.getTot_girls());

        // Each class becomes a map keyed by the same four names that the adapter's from array
        // lists. An empty class list gives an empty list view, while the totals above are still
        // set.
        List<Map<String, String>> rows = new ArrayList<>();
        for (SchoolStrengthData.ClassStrength classStrength : strength.getCls_list()) {
            Map<String, String> row = new HashMap<>();
            row.put("name", classStrength.getCls_name());
            row.put("boys", classStrength.getBoys());
            row.put("girls", classStrength.getGirls());
            row.put("tot", classStrength.getTot());
            rows.add(row);
        }
        ListView listView = (ListView) activity.findViewById(R.id.strengthListView);
        // SimpleAdapter pairs the from keys with the to view ids by position: "name" goes to
        // fees_row_name, "boys" to fees_row_boys, and so on. Both arrays must keep the same order
        // and length.
        listView.setAdapter(new SimpleAdapter(activity, rows, R.layout.fees_count_row,
                new String[]{"name", "boys", "girls", "tot"},
                new int[]{R.id.fees_row_name, R.id.fees_row_boys, R.id.fees_row_girls, R.id.fees_row_total}));
    }
}

/*
 * Shows three rows, total, paid and due, each pairing a label resource with the amount string from
 * the stored fee reply's res_data. The fee_list is not read here, and a missing reply or res_data
 * gives no rows.
 */
package com.lorveno.fragments;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.classroom.FeeList;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's fee totals (charged, paid, due), from the getFeeData reply FeeStausDetailHelper
 * kept.
 */
public class FeeStatusFragment extends RecordListFragment {

    @Override
    protected List<String[]> records() {
        List<String[]> records = new ArrayList<String[]>();
        FeeList fees = new Gson().fromJson(NeverSkipSchoolPreferences.getFeestatus(), FeeList.class);
        if (fees != null && fees.getRes_data() != null) {
            records.add(new String[]{getString(R.string.classroom_fee_total), fees.getRes_data().getTot_amt()});
            records.add(new String[]{getString(R.string.classroom_fee_paid), fees.getRes_data().getPaid_amt()});
            records.add(new String[]{getString(R.string.classroom_fee_due), fees.getRes_data().getDue_amt()});
        }
        return records;
    }
}

/*
 * Reads the stored fee reply, copies its fee list, and sorts the copy so months run from the
 * school year's start. It then makes one row per fee with the month name, the fee name and the
 * charged and paid amounts with the status. A missing reply, res_data or fee list gives no rows.
 */
package com.lorveno.fragments;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.model.classroom.FeeList;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The student's fee lines month by month, in the order of the school year that begins in the
 * "start_month" argument (1 to 12), from the getFeeData reply FeeStausDetailHelper kept.
 */
public class FeeDetailsFragment extends RecordListFragment {

    @Override
    protected List<String[]> records() {
        List<String[]> records = new ArrayList<String[]>();
        FeeList fees = new Gson().fromJson(NeverSkipSchoolPreferences.getFeestatus(), FeeList.class);
        if (fees == null || fees.getRes_data() == null || fees.getRes_data().getFee_list() == null) {
            return records;
        }
        // The start_month argument must hold a number string; a missing or non-numeric value
        // throws here.
        final int startMonth = Integer.parseInt(getArguments().getString("start_month"));
        // Sorting a copy leaves the stored reply's list order untouched; Collections.sort is
        // stable, so fees of the same month keep their reply order.
        List<FeeList.Fee> feeList = new ArrayList<FeeList.Fee>(fees.getRes_data().getFee_list());
        Collections.sort(feeList, new Comparator<FeeList.Fee>() {
            @Override
            public int compare(FeeList.Fee first, FeeList.Fee second) {
                // Each month becomes its distance from the start month, from 0 to 11. For example,
                // with startMonth 6, June maps to 0, December to 6, January to (1 - 6 + 12) % 12 =
                // 7 and May to 11.
                return ((first.getFee_month() - startMonth + 12) % 12) - ((second.getFee_month() - startMonth + 12) % 12);
            }
        });
        // Month names come from the default locale, with January at index 0, hence fee_month - 1
        // below.
        String[] months = DateFormatSymbols.getInstance().getMonths();
        for (FeeList.Fee fee : feeList) {
            records.add(new String[]{getString(R.string.classroom_fee_month, months[fee.getFee_month() - 1], fee.getFee_name()),
                    getString(R.string.classroom_fee_line, fee.getFee_amt(), fee.getPaid_amt(), fee.getFee_stat())});
        }
        return records;
    }
}

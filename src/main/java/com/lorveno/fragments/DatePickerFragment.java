/*
 * Opens a date picker dialog and turns the day the user picks into a Calendar for a
 * caller-supplied listener. onCreateDialog builds the dialog with this fragment as its callback,
 * and onDateSet builds the Calendar and passes it on. The listener lives only in a field, so if
 * setListener has not been called, the pick is dropped.
 */
package com.lorveno.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker opened on today's date; the picked day goes to the listener set with setListener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DateSetListener {
        void setDate(Calendar calendar);
    }

    private DateSetListener listener;

    public void setListener(DateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, and DatePickerDialog uses the same numbering, so March
        // goes in as 2 without any conversion.
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // set changes only the year, month and day; the hour, minute and second stay at the time
        // getInstance was called.
        calendar.set(year, month, day);
        if (listener != null)
            listener.setDate(calendar);
    }
}

/*
 * Time picker that opens on the current hour and minute, in 24-hour form when the device is set
 * that way. It hands the picked time to the host activity as a Calendar through TimeSetListener.
 */
package com.lorveno.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Time picker opened on the current time; the picked time goes to the hosting activity, which
 * implements TimeSetListener.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public interface TimeSetListener {
        void setTime(Calendar time);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute are replaced; date, seconds and milliseconds stay current. Picking
        // 14:30 gives today at 14:30.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        // A host that does not implement TimeSetListener receives nothing, and the pick is
        // dropped.
        if (getActivity() instanceof TimeSetListener)
            ((TimeSetListener) getActivity()).setTime(time);
    }
}

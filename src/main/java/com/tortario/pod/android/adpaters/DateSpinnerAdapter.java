package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists the delivery dates, already formatted for display, in the text view with the given id.
 * Positions map one to one onto the caller's list.
 */
public class DateSpinnerAdapter extends ArrayAdapter<String> {

    public DateSpinnerAdapter(List<String> formattedDates, Context context, @LayoutRes int resource, @IdRes int textViewResourceId) {
        super(context, resource, textViewResourceId, formattedDates);
    }
}

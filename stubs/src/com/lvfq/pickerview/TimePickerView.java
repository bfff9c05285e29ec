/*
 * Stand-in for the lvfq picker library's TimePickerView: a DatePickerDialog that opens on the time set with setTime
 * and hands the picked day (keeping the time of day of that time) to the OnTimeSelectListener when confirmed.
 */
package com.lvfq.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * What the picker asks for.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private Date time = new Date();
    private boolean cancelable = true;
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * The only type, YEAR_MONTH_DAY, asks for a day.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTime(Date time) {
        this.time = time == null ? new Date() : time;
    }

    /**
     * The stand-in's DatePicker decides itself how its fields roll over, so this changes nothing.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                time = calendar.getTime();
                if (onTimeSelectListener != null) onTimeSelectListener.onTimeSelect(time);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}

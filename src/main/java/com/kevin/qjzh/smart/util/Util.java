package com.kevin.qjzh.smart.util;

import android.content.Context;

import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers for the screens.
 */
public class Util {

    /**
     * Opens a time picker of the given type on date (today when null). The picked time is handed
     * to callBack as text in format, e.g. "yyyy-MM-dd" gives "1990-05-17".
     */
    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format, Date date, final TimerPickerCallBack callBack) {
        TimePickerView pvTime = new TimePickerView(context, type);
        pvTime.setTime(date == null ? new Date() : date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (callBack != null) {
                    callBack.onTimeSelect(new SimpleDateFormat(format).format(date));
                }
            }
        });
        pvTime.show();
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }
}

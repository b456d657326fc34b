/*
 * Shows a time picker whose minute wheel moves in fixed steps by storing a slot index instead of a
 * real minute. The constructor and updateTime divide minutes by the interval, onClick multiplies
 * the chosen slot back before calling the listener, and onAttachedToWindow reshapes the hour and
 * minute wheels once the platform picker view exists.
 */
package com.rentevik.softpoint.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomTimePickerDialog extends TimePickerDialog {

    /**
     * Static, so each new dialog overwrites the interval shared by all instances, and an open
     * dialog then converts minutes using the latest value.
     */
    private static int TIME_PICKER_INTERVAL = 10;

    private boolean minIsCurrent = false;

    private int minHour = 0;
    private int minMinute = 0;

    private int maxHour;
    private int maxMinute = 59;

    private boolean is24Hour;

    private TimePicker mTimePicker;
    private final TimePickerDialog.OnTimeSetListener mTimeSetListener;

    private DecimalFormat format = new DecimalFormat("00");

    public CustomTimePickerDialog(Context context,
                                  TimePickerDialog.OnTimeSetListener listener, int hourOfDay, int minute,
                                  boolean is24HourView, int interval) {
        // The parent gets no listener, so only this class's onClick reports the time; the minute
        // is passed as a slot index, for example minute 37 with interval 10 becomes slot 3.
        super(context, THEME_HOLO_LIGHT, null, hourOfDay, minute / interval, is24HourView);

        TIME_PICKER_INTERVAL = interval;
        mTimeSetListener = listener;
        is24Hour = is24HourView;


        if (is24Hour) {
            maxHour = 23;
        } else {
            maxHour = 12;
        }
    }

    @Override
    public void updateTime(int hourOfDay, int minuteOfHour) {
        mTimePicker.setCurrentHour(hourOfDay);
        // mTimePicker stays null until onAttachedToWindow finds it, so a call made earlier throws
        // a NullPointerException.
        mTimePicker.setCurrentMinute(minuteOfHour / TIME_PICKER_INTERVAL);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (mTimeSetListener != null) {
                    // Converts the slot back to minutes, so slot 3 with interval 10 reports 30 and
                    // any minute between steps rounds down.
                    mTimeSetListener.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(),
                            mTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                cancel();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // The picker's inner views are only reachable through internal resource ids
            Resources res = Resources.getSystem();

            mTimePicker = findViewById(res.getIdentifier("timePicker", "id", "android"));
            int mfield = res.getIdentifier("minute", "id", "android");
            int hfield = res.getIdentifier("hour", "id", "android");

            if (is24Hour) {
                NumberPicker hourSpinner = mTimePicker.findViewById(hfield);
                if (minIsCurrent) {
                    hourSpinner.setMinValue(Calendar.getInstance().get(Calendar.HOUR));
                } else {
                    hourSpinner.setMinValue(minHour);
                }
                hourSpinner.setMaxValue(maxHour);

            } else {
                int apfield = res.getIdentifier("amPm", "id", "android");
                NumberPicker amPmPicker = mTimePicker.findViewById(apfield);
                final NumberPicker hourSpinner = mTimePicker.findViewById(hfield);
                // When the chosen half of the day matches the current one, the configured hour
                // bounds are restored; otherwise the wheel offers the full range 1 to 12.
                amPmPicker.setOnValueChangedListener((numberPicker, oldVal, newVal) -> {
                    if (newVal == Calendar.getInstance().get(Calendar.AM_PM)) {
                        if (minIsCurrent) {
                            hourSpinner.setMinValue(Calendar.getInstance().get(Calendar.HOUR));
                        } else {
                            hourSpinner.setMinValue(minHour);
                        }
                        hourSpinner.setMaxValue(maxHour);
                    } else {
                        hourSpinner.setMinValue(1);
                        hourSpinner.setMaxValue(12);
                    }
                });
                if (minIsCurrent) {
                    hourSpinner.setMinValue(Calendar.getInstance().get(Calendar.HOUR));
                } else {
                    hourSpinner.setMinValue(minHour);
                }
                hourSpinner.setMaxValue(maxHour);
            }

            // The minimum is set to 0 first, so the j check keeps every step; with interval 10 the
            // loop yields "00", "10" up to "50", six labels with maximum index 5, and the wheel
            // value is the slot index.
            NumberPicker mspinner = mTimePicker.findViewById(mfield);
            mspinner.setMinValue(0);
            int i = 0;
            int j = 0;
            List<String> displayedValues = new ArrayList<>();
            for (i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                if (j >= mspinner.getMinValue()) {
                    displayedValues.add(format.format(i));
                }
                j++;
            }
            mspinner.setMaxValue(displayedValues.size() - 1);
            mspinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

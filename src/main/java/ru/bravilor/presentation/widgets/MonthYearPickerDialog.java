/*
 * Dialog fragment with two number pickers for choosing a month and year from a caller-supplied map
 * of years to allowed month numbers. newInstance stores an optional preselected year and month in
 * the arguments, and onCreate reads them back. setMonthByYears must be called before the dialog is
 * built, and setListener before a button is pressed, because onCreateDialog and the click handlers
 * use them directly. Picker positions index the map's key order and each year's month list;
 * getYearVal and getMonthVal turn them back into values.
 */
package ru.bravilor.presentation.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import ru.bravilor.R;

public class MonthYearPickerDialog extends DialogFragment {

    public static final String YEAR_KEY = "yearValue";
    public static final String MONTH_KEY = "monthValue";

    /**
     * -1 means no preselection; onCreate replaces both when arguments exist.
     */
    Integer yearVal = -1;
    Integer monthVal = -1;

    private DatePickerDialog.OnDateSetListener listener;
    private LinkedHashMap<Integer, ArrayList<Integer>> monthByYears;
    private Calendar cal = Calendar.getInstance();
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;

    public static MonthYearPickerDialog newInstance(Integer year, Integer month) {
        MonthYearPickerDialog dialog = new MonthYearPickerDialog();
        Bundle args = new Bundle();
        if (year != null) {
            args.putInt(YEAR_KEY, year);

            // A month is only stored together with a year, and onCreate likewise ignores a month
            // without a year.
            if (month != null) {
                args.putInt(MONTH_KEY, month);
            }
        }
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Converts picker positions to values: the year position picks a map key, then the month
     * position indexes that year's list. For example, positions (1, 0) with {2020=[3,4], 2021=[1]}
     * give 1. Returns -1 when the year has no list.
     */
    protected Integer getMonthVal(int yearVal, int monthVal) {
        int year = getYearVal(yearVal);
        List<Integer> months = monthByYears.get(year);
        if (months != null) {
            Integer monthValVal = months.get(monthVal);
            return monthValVal == null ? -1 : monthValVal;
        }
        return -1;
    }

    /**
     * Copies the keys into a list so the map's insertion order can be indexed by picker position.
     */
    protected int getYearVal(int yearVal) {
        Integer year = new ArrayList<>(monthByYears.keySet()).get(yearVal);
        return year == null ? -1 : year;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            yearVal = args.getInt(YEAR_KEY, -1);
            if (yearVal != -1) {
                monthVal = args.getInt(MONTH_KEY, -1);
            } else {
                monthVal = -1;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialog = getActivity().getLayoutInflater().inflate(R.layout.dialog_month_picker, null);

        monthPicker = dialog.findViewById(R.id.picker_month);
        yearPicker = dialog.findViewById(R.id.picker_year);

        // currIdx ends at the last year's position, so keys 2019, 2020, 2021 give 2 and the last
        // key is the default.
        int currIdx = -1;
        List<String> years = new ArrayList<>();
        for (Integer year : monthByYears.keySet()) {
            years.add(year.toString());
            currIdx++;
        }
        yearPicker.setMaxValue(years.size() - 1);
        yearPicker.setDisplayedValues(years.toArray(new String[]{}));

        // The requested year is used only when it is one of the map's keys; otherwise the last
        // year is selected.
        if (yearVal != -1 && years.indexOf(yearVal.toString()) != -1) {
            yearPicker.setValue(years.indexOf(yearVal.toString()));
        } else if (currIdx != -1) {
            yearPicker.setValue(currIdx);
        }

        int currYearIdx = yearPicker.getValue();
        if (currYearIdx != -1) {
            setUpMonths(currYearIdx, monthVal);
        }

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker spinner, int oldVal, int newVal) {
                try {
                    // A year change passes -1, so the month picker falls back to that year's last
                    // month.
                    setUpMonths(newVal, -1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setView(dialog)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Reports the chosen year and month number with day 1. Cancel reports -1
                        // for all three, and the DatePicker argument is null in both.
                        listener.onDateSet(null, getYearVal(yearPicker.getValue()),
                                getMonthVal(yearPicker.getValue(), monthPicker.getValue()), 1);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDateSet(null, -1, -1, -1);
                    }
                });
        return builder.create();
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setMonthByYears(LinkedHashMap<Integer, ArrayList<Integer>> monthByYears) {
        this.monthByYears = monthByYears;
    }

    /**
     * Set up months picker depending on year chosen.
     */
    protected void setUpMonths(Integer currYearIdx, Integer monthVal) {
        int year = getYearVal(currYearIdx);
        if (year != -1) {
            List<Integer> months = monthByYears.get(year);
            if (months != null && months.size() > 0) {
                // LLLL gives the standalone Russian month name.
                DateFormat dateFormat = new SimpleDateFormat("LLLL", new Locale("ru", "RU"));
                int currIdx = -1;
                List<String> monthValues = new ArrayList<>();
                for (Integer month : months) {
                    // Month numbers are 1-based and are shifted to Calendar's 0-based field. Day 1
                    // is set because the calendar keeps today's day: day 31 with month 2 would
                    // roll over to March.
                    cal.set(Calendar.YEAR, 2020);
                    cal.set(Calendar.MONTH, month - 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    monthValues.add(dateFormat.format(cal.getTime()));
                    currIdx++;
                }
                // Old names are cleared and the value reset to 0 before the range changes, so the
                // picker never indexes the previous year's name array or holds a value outside the
                // new range.
                monthPicker.setDisplayedValues(null);
                monthPicker.setValue(0);
                monthPicker.setMaxValue(monthValues.size() - 1);
                String[] displayedValues = monthValues.toArray(new String[]{});
                monthPicker.setDisplayedValues(displayedValues);
                // Preselects the requested month when this year lists it; otherwise the last month
                // in the list.
                if (monthVal != -1 && months.indexOf(monthVal) != -1) {
                    monthPicker.setValue(months.indexOf(monthVal));
                } else if (currIdx != -1) {
                    monthPicker.setValue(currIdx);
                }
            }
        }
    }
}

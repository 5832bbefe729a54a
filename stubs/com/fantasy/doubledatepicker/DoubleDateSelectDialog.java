// Stand-in for DoubleDatePicker (com.fantasy.doubledatepicker.DoubleDateSelectDialog), which Maven
// Central does not serve. Written from the app's callers: a Dialog with a start date and an end
// date (year/month/day NumberPickers limited to the allowed range, built in code since library
// resources are not available); confirming hands both dates as "yyyy-MM-dd" to the listener.
package com.fantasy.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DoubleDateSelectDialog extends Dialog {

    private static final String PATTERN = "yyyy-MM-dd";

    private final Calendar mMin;
    private final Calendar mMax;
    private final DateRow mBeginRow;
    private final DateRow mEndRow;
    private OnDateSelectFinished onDateSelectFinished;

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    /**
     * @param allowedSmallestTime earliest date that can be chosen, "yyyy-MM-dd"
     * @param allowedBiggestTime  latest date that can be chosen, "yyyy-MM-dd"
     * @param defaultChooseDate   date both rows start on, "yyyy-MM-dd"
     */
    public DoubleDateSelectDialog(Context context, String allowedSmallestTime, String allowedBiggestTime,
                                  String defaultChooseDate) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mMin = parse(allowedSmallestTime, null);
        mMax = parse(allowedBiggestTime, null);
        Calendar defaultDate = parse(defaultChooseDate, Calendar.getInstance());

        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        // the two dates scroll above the buttons, which keep their size on a short screen
        LinearLayout dates = new LinearLayout(context);
        dates.setOrientation(LinearLayout.VERTICAL);
        dates.addView(newLabel(context, "开始日期"));
        mBeginRow = new DateRow(context);
        dates.addView(mBeginRow.view);
        dates.addView(newLabel(context, "结束日期"));
        mEndRow = new DateRow(context);
        dates.addView(mEndRow.view);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(dates);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        TextView cancel = newLabel(context, "取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = newLabel(context, "确定");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setTextColor(Color.parseColor("#303F9F"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateSelectFinished != null) {
                    onDateSelectFinished.onSelectFinished(mBeginRow.getText(), mEndRow.getText());
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        mBeginRow.setDate(defaultDate);
        mEndRow.setDate(defaultDate);
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    private static Calendar parse(String text, Calendar fallback) {
        if (text != null) {
            try {
                Date date = new SimpleDateFormat(PATTERN, Locale.US).parse(text);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException ignored) {
                // fall through
            }
        }
        return fallback;
    }

    private static TextView newLabel(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(15);
        return tv;
    }

    /** Year, month and day wheels kept within the allowed range. */
    private final class DateRow implements NumberPicker.OnValueChangeListener {
        final LinearLayout view;
        final NumberPicker year;
        final NumberPicker month;
        final NumberPicker day;

        DateRow(Context context) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER);
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            year = newPicker(context, mMin != null ? mMin.get(Calendar.YEAR) : thisYear - 100,
                    mMax != null ? mMax.get(Calendar.YEAR) : thisYear + 100);
            month = newPicker(context, 1, 12);
            day = newPicker(context, 1, 31);
            view.addView(year, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            view.addView(month, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            view.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        private NumberPicker newPicker(Context context, int min, int max) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(this);
            return picker;
        }

        void setDate(Calendar calendar) {
            year.setValue(calendar.get(Calendar.YEAR));
            month.setValue(calendar.get(Calendar.MONTH) + 1);
            day.setMaxValue(31);
            day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
            clamp();
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            clamp();
        }

        /** Fits the day to the month's length and the date to the allowed range. */
        private void clamp() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year.getValue(), month.getValue() - 1, 1);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            day.setMaxValue(maxDay);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), maxDay));
            if (mMin != null && calendar.before(mMin)) {
                calendar.setTime(mMin.getTime());
            }
            if (mMax != null && calendar.after(mMax)) {
                calendar.setTime(mMax.getTime());
            }
            year.setValue(calendar.get(Calendar.YEAR));
            month.setValue(calendar.get(Calendar.MONTH) + 1);
            day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }

        String getText() {
            return String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
        }
    }
}

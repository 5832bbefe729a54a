// Stand-in for CityPicker 2.x (com.zaaach.citypicker): a full-screen city list dialog with the
// located city on top (locating / located / failed, tap to pick or to locate again), the hot
// cities, then a built-in list of Chinese cities grouped by pinyin letter, and a search box that
// filters by name or pinyin. The picked City is returned through OnPickListener.onPick.
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class CityPicker {

    /** Located-city states, as passed to locateComplete. */
    private static final int LOCATING = 123;
    private static final int SUCCESS = 132;
    private static final int FAILURE = 321;

    /** The picker dialog shown for each activity, so a later from(activity) reaches it. */
    private static final Map<Activity, PickerDialog> SHOWING = new WeakHashMap<>();

    private final Activity activity;
    private boolean enableAnim;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(Activity activity) {
        this.activity = activity;
    }

    public static CityPicker from(Activity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        PickerDialog old = SHOWING.get(activity);
        if (old != null && old.isShowing()) {
            old.dismiss();
        }
        PickerDialog dialog = new PickerDialog(activity, this);
        SHOWING.put(activity, dialog);
        dialog.show();
        if (locatedCity == null && onPickListener != null) {
            onPickListener.onLocate();
        }
    }

    /** Hands the result of a location request to the picker shown for this activity. */
    public void locateComplete(LocatedCity location, int state) {
        PickerDialog dialog = SHOWING.get(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.locateComplete(location, state);
        }
    }

    private static final class Row {
        final String header;
        final City city;
        final boolean located;

        Row(String header, City city, boolean located) {
            this.header = header;
            this.city = city;
            this.located = located;
        }
    }

    /**
     * A plain Dialog tracked in SHOWING, where the library shows a DialogFragment through the
     * fragment manager and finds it again by its tag in locateComplete.
     */
    private static final class PickerDialog extends Dialog {

        private final CityPicker picker;
        /**
         * The library reads its cities from a bundled database covering all of China; this stub
         * offers only the cities in BuiltInCities.DATA.
         */
        private final List<City> allCities = BuiltInCities.list();
        private final List<Row> rows = new ArrayList<>();
        private LocatedCity located;
        private int locateState;
        private String keyword = "";
        private final RowAdapter adapter = new RowAdapter();
        private boolean picked;

        PickerDialog(Activity activity, CityPicker picker) {
            super(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
            this.picker = picker;
            this.located = picker.locatedCity;
            this.locateState = located != null ? SUCCESS : LOCATING;
            setContentView(buildContent(activity));
            Window window = getWindow();
            if (window != null && picker.enableAnim) {
                window.setWindowAnimations(android.R.style.Animation_Dialog);
            }
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!picked && PickerDialog.this.picker.onPickListener != null) {
                        PickerDialog.this.picker.onPickListener.onCancel();
                    }
                }
            });
            buildRows();
        }

        /**
         * The layout holds a title bar, a search box and one list; the library also has a letter
         * index bar at the side for jumping to a section, which this stub lacks.
         */
        private View buildContent(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding(dp(12), dp(10), dp(12), dp(10));
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            cancel.setTextColor(Color.parseColor("#333333"));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            bar.addView(cancel);
            TextView title = new TextView(context);
            title.setText("选择城市");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(Color.parseColor("#333333"));
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            View spacer = new View(context);
            bar.addView(spacer, new LinearLayout.LayoutParams(dp(30), 1));
            root.addView(bar);

            EditText search = new EditText(context);
            search.setHint("输入城市名或拼音查询");
            search.setSingleLine(true);
            search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    keyword = s.toString().trim();
                    buildRows();
                }
            });
            LinearLayout.LayoutParams searchLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            searchLp.leftMargin = dp(12);
            searchLp.rightMargin = dp(12);
            root.addView(search, searchLp);

            ListView listView = new ListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onRowClick(position);
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            return root;
        }

        private void buildRows() {
            rows.clear();
            if (keyword.isEmpty()) {
                rows.add(new Row("当前定位城市", null, false));
                rows.add(new Row(null, located, true));
                // Each hot city gets a list row of its own, where the library lays the hot cities
                // out as a grid.
                if (picker.hotCities != null && !picker.hotCities.isEmpty()) {
                    rows.add(new Row("热门城市", null, false));
                    for (HotCity city : picker.hotCities) {
                        rows.add(new Row(null, city, false));
                    }
                }
                String section = null;
                for (City city : allCities) {
                    if (!city.getSection().equals(section)) {
                        section = city.getSection();
                        rows.add(new Row(section, null, false));
                    }
                    rows.add(new Row(null, city, false));
                }
            } else {
                String key = keyword.toLowerCase(Locale.ROOT);
                for (City city : allCities) {
                    if (city.getName().contains(keyword)
                            || city.getPinyin().toLowerCase(Locale.ROOT).startsWith(key)) {
                        rows.add(new Row(null, city, false));
                    }
                }
                if (rows.isEmpty()) {
                    rows.add(new Row("抱歉，暂未找到相关城市", null, false));
                }
            }
            adapter.notifyDataSetChanged();
        }

        private void onRowClick(int position) {
            Row row = rows.get(position);
            OnPickListener listener = picker.onPickListener;
            if (row.located) {
                if (locateState == SUCCESS && located != null) {
                    pick(position, located);
                } else if (locateState == FAILURE) {
                    locateState = LOCATING;
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onLocate();
                    }
                }
            } else if (row.city != null) {
                pick(position, row.city);
            }
        }

        private void pick(int position, City city) {
            picked = true;
            dismiss();
            if (picker.onPickListener != null) {
                picker.onPickListener.onPick(position, city);
            }
        }

        void locateComplete(LocatedCity location, int state) {
            if (location != null) {
                located = location;
            }
            locateState = state;
            adapter.notifyDataSetChanged();
        }

        private String locatedText() {
            if (locateState == SUCCESS && located != null) {
                return located.getName();
            }
            if (locateState == FAILURE) {
                return "定位失败，点击重试";
            }
            return "正在定位…";
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getContext().getResources().getDisplayMetrics());
        }

        private final class RowAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return rows.get(position).header != null ? 0 : 1;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return rows.get(position).header == null;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Row row = rows.get(position);
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                if (row.header != null) {
                    tv.setText(row.header);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tv.setTextColor(Color.parseColor("#999999"));
                    tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    tv.setPadding(dp(16), dp(6), dp(16), dp(6));
                } else {
                    tv.setText(row.located ? locatedText() : row.city.getName());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tv.setTextColor(Color.parseColor("#333333"));
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setPadding(dp(16), dp(12), dp(16), dp(12));
                }
                return tv;
            }
        }
    }

    /** A small built-in list of Chinese cities, sorted by pinyin. */
    private static final class BuiltInCities {

        private static final String[][] DATA = {
                {"北京", "北京", "beijing", "101010100"},
                {"上海", "上海", "shanghai", "101020100"},
                {"天津", "天津", "tianjin", "101030100"},
                {"重庆", "重庆", "chongqing", "101040100"},
                {"哈尔滨", "黑龙江", "haerbin", "101050101"},
                {"长春", "吉林", "changchun", "101060101"},
                {"沈阳", "辽宁", "shenyang", "101070101"},
                {"大连", "辽宁", "dalian", "101070201"},
                {"呼和浩特", "内蒙古", "huhehaote", "101080101"},
                {"石家庄", "河北", "shijiazhuang", "101090101"},
                {"太原", "山西", "taiyuan", "101100101"},
                {"西安", "陕西", "xian", "101110101"},
                {"济南", "山东", "jinan", "101120101"},
                {"青岛", "山东", "qingdao", "101120201"},
                {"乌鲁木齐", "新疆", "wulumuqi", "101130101"},
                {"拉萨", "西藏", "lasa", "101140101"},
                {"西宁", "青海", "xining", "101150101"},
                {"兰州", "甘肃", "lanzhou", "101160101"},
                {"银川", "宁夏", "yinchuan", "101170101"},
                {"郑州", "河南", "zhengzhou", "101180101"},
                {"南京", "江苏", "nanjing", "101190101"},
                {"无锡", "江苏", "wuxi", "101190201"},
                {"苏州", "江苏", "suzhou", "101190401"},
                {"武汉", "湖北", "wuhan", "101200101"},
                {"杭州", "浙江", "hangzhou", "101210101"},
                {"宁波", "浙江", "ningbo", "101210401"},
                {"合肥", "安徽", "hefei", "101220101"},
                {"福州", "福建", "fuzhou", "101230101"},
                {"厦门", "福建", "xiamen", "101230201"},
                {"南昌", "江西", "nanchang", "101240101"},
                {"长沙", "湖南", "changsha", "101250101"},
                {"贵阳", "贵州", "guiyang", "101260101"},
                {"成都", "四川", "chengdu", "101270101"},
                {"广州", "广东", "guangzhou", "101280101"},
                {"深圳", "广东", "shenzhen", "101280601"},
                {"佛山", "广东", "foshan", "101280800"},
                {"东莞", "广东", "dongguan", "101281601"},
                {"昆明", "云南", "kunming", "101290101"},
                {"南宁", "广西", "nanning", "101300101"},
                {"海口", "海南", "haikou", "101310101"},
        };

        static List<City> list() {
            List<City> cities = new ArrayList<>();
            for (String[] c : DATA) {
                cities.add(new City(c[0], c[1], c[2], c[3]));
            }
            Collections.sort(cities, new Comparator<City>() {
                @Override
                public int compare(City a, City b) {
                    return a.getPinyin().compareTo(b.getPinyin());
                }
            });
            return cities;
        }
    }
}

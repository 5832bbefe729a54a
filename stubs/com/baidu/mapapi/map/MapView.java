// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView): the map widget. Its children are
// the map area (index 0) and the logo label (index 1); no tiles are drawn, since Baidu's map
// service cannot be reached from here.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View area = new View(context);
        area.setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE0));
        area.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.performClick();
            }
        });
        addView(area, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu Map");
        addView(logo, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    // The map's lifecycle calls: the stand-in draws no tiles, so there is nothing to pause or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}

package com.torlerio.factory.ui.web;

import android.text.TextUtils;

import com.torlerio.factory.constants.IntentKeyConstant;

/**
 * A month report of the factory as an H5 page: the "url" extra, titled with KEY_OBJECT_ONE (the
 * month, e.g. "3月份").
 */
public class MonthReportDetailWebActivity extends OrderDetailWebActivity {

    @Override
    protected String getInitialTitle() {
        String title = getIntent().getExtras() == null ? null
                : getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
        return TextUtils.isEmpty(title) ? "月度报告" : title;
    }

    @Override
    protected String buildUrl() {
        return getIntent().getExtras() == null ? null : getIntent().getExtras().getString("url");
    }
}

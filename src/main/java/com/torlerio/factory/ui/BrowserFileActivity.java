package com.torlerio.factory.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.utils.ToastUtils;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.ui.web.OrderDetailWebActivity;

/**
 * Shows a file exported by an H5 page (e.g. an Excel export): title from KEY_OBJECT_ONE, file URL
 * from KEY_OBJECT_TWO. The file is loaded in the TBS WebView; the bottom button hands the URL to
 * another app (browser, office app) to open or save it.
 */
public class BrowserFileActivity extends OrderDetailWebActivity {

    private String fileUrl() {
        return getIntent().getExtras() == null ? null
                : getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_TWO);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_browser_file;
    }

    @Override
    protected String getInitialTitle() {
        String title = getIntent().getExtras() == null ? null
                : getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected String buildUrl() {
        return fileUrl();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tv_open_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = fileUrl();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShortToast("文件地址为空");
                    return;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShortToast("没有可以打开该文件的应用");
                }
            }
        });
    }
}

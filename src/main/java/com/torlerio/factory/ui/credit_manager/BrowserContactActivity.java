/*
 * Shows a contract document inside the screen. The USER_ID extra drives GetContactPresenter, whose
 * onSuccess result supplies a download URL. AndroidDownloadManager saves that file locally, and a
 * TbsReaderView placed in ll_container then renders it. The LoadSir state registered on
 * ll_container shows LoadingCallback in onStartLoad, and every success or failure path switches it
 * back with showSuccess. openFile works on the reader instance created in initView, and onDestroy
 * stops that reader.
 */
package com.torlerio.factory.ui.credit_manager;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.data.bean.GetContactShowUrlBean;
import com.torlerio.factory.data.bean.GetContactUrlBean;
import com.torlerio.factory.presenter.GetContactPresenter;
import com.torlerio.factory.utils.AndroidDownloadManager;
import com.torlerio.factory.utils.AndroidDownloadManagerListener;
import com.tencent.smtt.sdk.TbsReaderView;
import com.vondear.rxtool.view.RxToast;

import java.io.File;

public class BrowserContactActivity extends BaseActivity implements GetContactPresenter.ViewModel {
    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    private GetContactPresenter getContactPresenter;

    private String userId;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_browser_contact;
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.tv_download)
    TextView  tv_download;
    private String fileName;
    private String fileUrl;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initPresenter() {
        // Wraps ll_container so the loading callback can cover it. The reload listener is empty,
        // so tapping a callback view starts no new request.
        loadService = LoadSir.getDefault().register(ll_container, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        //        默认自动请求数据
        if (getIntent().getExtras() != null) {
            // The presenter is built and started only when the extras carry a non-empty USER_ID.
            // Without one, nothing is requested and the reader stays empty.
            userId = getIntent().getExtras().getString("USER_ID");
            if (!TextUtils.isEmpty(userId)) {
                getContactPresenter = new GetContactPresenter(this, userId);
                getContactPresenter.setViewModel(this);
                getContactPresenter.start();
            }
        }
    }

    @Override
    public void onStartLoad() {
        // The container stays covered until the download listener or onFailed calls showSuccess.
        loadService.showCallback(LoadingCallback.class);
    }

    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int INPUT_VIDEO_CODE        = 2;
    private static final int REQUEST_CAMERA_CODE = 1;
    private  String filePath;
    TbsReaderView      tbsReaderView;
    /**
     * Scratch directory passed to the reader as tempPath. openFile creates it before its first
     * use.
     */
    private String     TBSREADER_TEMP_PATH = Environment.getExternalStorageDirectory().toString() + "/TbsReaderTemp";
    /**
     * Reader actions are ignored.
     */
    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override
        public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
        }
    };

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // getStringExtra returns null when the "name" extra is absent. The value is handed to
            // the download manager as the local file name.
            fileName = getIntent().getStringExtra("name");
        }
        tvTitle.setText("借款合同");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxToast.showToast("文件已下载到手机，可在文件管理中查看!");
            }
        });
        // Created once per activity and sized to fill ll_container. Every later openFile call
        // loads into this same instance.
        tbsReaderView = new TbsReaderView(this, readerCallback);
        tbsReaderView.setBackgroundResource(R.drawable.dash_border_black_2);
        tbsReaderView.setBackgroundColor(getResources().getColor(R.color.colorffffff));
        ll_container.addView(tbsReaderView, new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSuccess(GetContactUrlBean list) {
        if (list != null) {
            // The download URL from the response is fetched under fileName, and the listener below
            // drives the rest of the screen.
            fileUrl = list.getDownloadUrl();
            new AndroidDownloadManager(this,   fileUrl, fileName).setListener(new AndroidDownloadManagerListener() {
                @Override
                public void onPrepare() {
                    Log.d("cpt_test", "onPrepare");
                }

                @Override
                public void onSuccess(String path) {
                    // Removes the loading view and reveals the download button. The extension of
                    // the saved path then picks the reader format, e.g. ".../contract.pdf" gives
                    // "pdf".
                    loadService.showSuccess();
                    tv_download.setVisibility(View.VISIBLE);
                    filePath = path;
                    String filetype = getFileType(filePath);
                    openFile(filePath, filetype);
                    Log.d("cpt_test", "onSuccess >>>>" + path + ",fileType=" + filetype);
                }

                @Override
                public void onFailed(Throwable e) {
                    // A failed download still clears the loading view, so the screen is not left
                    // behind the spinner, and a toast reports the error.
                    loadService.showSuccess();
                    RxToast.showToast("加载文件失败!");
                    Log.e("cpt_test", "onFailed", e);
                }
            }).download();
        }
    }

    @Override
    public void onShowUrlSuccess(GetContactShowUrlBean list) {
    }

    @Override
    public void onFailed(boolean isShowMsg, String errorMsg) {
        // Presenter errors also clear the loading state and show the message as given.
        loadService.showSuccess();
        RxToast.showToast(errorMsg);
    }

    /**
     * A failed mkdir is only logged. The document is opened only when preOpen returns true for
     * fileType, so a type the reader rejects leaves the view unchanged.
     */
    private void openFile(String paramString1, String fileType) {
        File localFile = new File(TBSREADER_TEMP_PATH);
        if (!localFile.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            if (!localFile.mkdir()) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", paramString1);
        localBundle.putString("tempPath", TBSREADER_TEMP_PATH);
        boolean result = tbsReaderView.preOpen(fileType, false);
        if (result) {
            tbsReaderView.openFile(localBundle);
        }
    }

    /**
     * Returns the text after the last dot, or "" for an empty path or a path without a dot. For
     * example, "/a/b/file.docx" gives "docx". Only the last dot counts, so "/a/b.v2/file" gives
     * "v2/file".
     */
    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
        } else {
            Log.d("print", "paramString:" + paramString);
            int i = paramString.lastIndexOf('.');
            if (i <= -1) {
                Log.d("print", "i <= -1");
            } else {
                str = paramString.substring(i + 1);
                Log.d("print", "paramString.substring(i + 1)------>" + str);
            }

        }
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tbsReaderView != null) {
            // The reader is stopped together with the activity.
            tbsReaderView.onStop();
        }
    }


}

/*
 * Shows a sales order document for an order by fetching it and rendering it inside the screen.
 * Once external-storage permission is in place, `requestCreateSaleOutReport` starts a presenter
 * for the ORDER_ID extra, and the presenter's `onSuccess` returns a file URL. That URL is
 * downloaded with AndroidDownloadManager, and the saved file is opened in a TbsReaderView added to
 * `ll_container`. The LoadSir service on that container shows the loading screen from
 * `onStartLoad`, and returns to content after a download succeeds, a download fails or the
 * presenter fails. Permission requests use code 1001, and `onRequestPermissionsResult` resumes the
 * same request once access is granted.
 */
package com.torlerio.factory.ui.shop_mall;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.presenter.shop_mall.CreateSaleOutReportPresenter;
import com.torlerio.factory.utils.AndroidDownloadManager;
import com.torlerio.factory.utils.AndroidDownloadManagerListener;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.PermissionUtils;
import com.tencent.smtt.sdk.TbsReaderView;
import com.vondear.rxtool.view.RxToast;

import java.io.File;

public class CreateSaleOutReportActivity extends BaseActivity implements CreateSaleOutReportPresenter.ViewModel {


    private static final int REQUEST_CAMERA_CODE = 1;

    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int INPUT_VIDEO_CODE = 2;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Built once when the activity object is created, from the external storage root; `openFile`
     * creates this folder if needed and passes it to the reader as "tempPath".
     */
    private String TBSREADER_TEMP_PATH = Environment.getExternalStorageDirectory().toString() + "/TbsReaderTemp";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_download)
    TextView tv_download;
    /**
     * Created in `initView` and null before that, which is why `onDestroy` checks it before
     * stopping it.
     */
    TbsReaderView tbsReaderView;
    private String fileUrl;
    private String salerId;
    private String orderId;
    private String fileName;
    private String filePath;

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // This value is replaced in `onSuccess` by the name derived from the downloaded URL,
            // so it only lasts until a report arrives.
            fileName = getIntent().getStringExtra("name");
        }
        tvTitle.setText("销售单");
        tv_download.setText("下载/打印");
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
        // The reader and `loadService` are set up before the permission check because
        // `onHasPermission` may start the request at once, and `onStartLoad` and `openFile` need
        // both to exist.
        tbsReaderView = new TbsReaderView(this, readerCallback);
        tbsReaderView.setBackgroundResource(R.drawable.dash_border_black_2);
        tbsReaderView.setBackgroundColor(getResources().getColor(R.color.colorffffff));
        ll_container.addView(tbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The reload handler is empty, so a retry tap on a LoadSir callback screen starts nothing.
        loadService = LoadSir.getDefault().register(ll_container, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });

        // Both denial branches request the permissions again with code 1001; the outcome arrives
        // in `onRequestPermissionsResult`, not here.
        PermissionUtils.checkMorePermissions(this, PermissionUtils.PERMISSION_EXTRNAL_STORAGE, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                requestCreateSaleOutReport();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(CreateSaleOutReportActivity.this, PermissionUtils.PERMISSION_EXTRNAL_STORAGE, 1001);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(CreateSaleOutReportActivity.this, PermissionUtils.PERMISSION_EXTRNAL_STORAGE, 1001);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private CreateSaleOutReportPresenter createSaleOutReportPresenter;

    /**
     * Called from both permission paths; a missing extras bundle or an empty ORDER_ID creates no
     * presenter, so no load starts and no callback below runs.
     */
    private void requestCreateSaleOutReport() {
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("ORDER_ID");
            if (!TextUtils.isEmpty(orderId)) {
                // A fresh presenter is built on each call and given this activity as its view
                // model, so its start triggers `onStartLoad` and later `onSuccess` or `onFailed`.
                createSaleOutReportPresenter = new CreateSaleOutReportPresenter(this, orderId);
                createSaleOutReportPresenter.setViewModel(this);
                createSaleOutReportPresenter.start();
            }
        }
    }

    @Override
    public void onStartLoad() {
        // Covers the container, reader included, with the loading view until one of the
        // `showSuccess` calls below.
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void onSuccess(String data) {
        // A null URL is ignored: no download is started and no LoadSir state is changed.
        if (data != null) {
            this.fileUrl = data;
            // The name is taken from the URL and passed to the download manager as the target file
            // name.
            fileName = FileHelper.getFileName(fileUrl);

            new AndroidDownloadManager(CreateSaleOutReportActivity.this, fileUrl, fileName).setListener(new AndroidDownloadManagerListener() {
                @Override
                public void onPrepare() {
                    Log.d("cpt_test", "onPrepare");
                }

                @Override
                public void onSuccess(String path) {
                    // On a finished download, the loading overlay is removed and the download
                    // button shown. The path is kept in `filePath`, its type is read from the
                    // path, and both go to `openFile`.
                    loadService.showSuccess();
                    tv_download.setVisibility(View.VISIBLE);
                    filePath = path;
                    String fileType = FileHelper.getFileType(filePath);
                    openFile(filePath, fileType);
                    Log.d("cpt_test", "onSuccess >>>>" + path + ",fileType=" + fileType);
                }

                @Override
                public void onFailed(Throwable e) {
                    // On failure the loading overlay is still cleared, so the empty reader stays
                    // visible with a toast.
                    loadService.showSuccess();
                    RxToast.showToast("加载文件失败!");
                    Log.e("cpt_test", "onFailed", e);
                }
            }).download();
        }
    }

    @Override
    public void onFailed(boolean hasError, String errorMsg) {
        // Presenter failures show the server message and clear the loading overlay; no file is
        // fetched.
        ToastUtils.showShortToast(errorMsg);
        loadService.showSuccess();
    }

    /**
     * Ignores every reader action it is handed.
     */
    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override
        public void onCallBackAction(Integer integer, Object o, Object o1) {

        }
    };

    /**
     * Opens a downloaded file in the reader. It needs the temp folder to exist, but `mkdir`
     * creates only the last path level, and a failure is only logged before opening continues.
     * `preOpen` with the file type decides whether the reader can handle it; when it returns
     * false, `openFile` is skipped and nothing is displayed.
     */
    private void openFile(String filePath, String fileType) {
        //没有TbsReaderTemp文件夹时先创建
        String bsReaderTemp = TBSREADER_TEMP_PATH;
        File bsReaderTempFile = new File(bsReaderTemp);
        if (!bsReaderTempFile.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTempFile.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("filePath", filePath);
        mBundle.putString("tempPath", bsReaderTemp);
        boolean result = tbsReaderView.preOpen(fileType, false);
        if (result) {
            tbsReaderView.openFile(mBundle);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1001 is handled, matching both requests in `initView`; when granted, the same
        // load path as a direct grant runs.
        if (requestCode == 1001) {
            PermissionUtils.onRequestMorePermissionsResult(CreateSaleOutReportActivity.this, PermissionUtils.PERMISSION_EXTRNAL_STORAGE, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    requestCreateSaleOutReport();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    RxToast.showToast(getResources().getString(R.string.permission_app_alert));
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    RxToast.showToast(getResources().getString(R.string.permission_app_alert));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader so it lets go of the opened file when the screen closes.
        if (tbsReaderView != null)
            tbsReaderView.onStop();
    }


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_browser_contact;
    }

    @Override
    protected void initPresenter() {

    }
}

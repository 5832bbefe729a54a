/*
 * Shows one order's production document inside a TbsReaderView: once external storage permission
 * is confirmed it asks CreateDocumentPresenter for the document's URL, downloads that file with
 * AndroidDownloadManager and opens the saved copy in the reader. Control moves from initView to
 * the permission check, then to requestCreateDoucment, then through the presenter's onStartLoad,
 * onSuccess or onFailed, and finally to the download listener and openFile. The LoadSir service on
 * the container shows a loading state from onStartLoad until the request or download ends.
 * Permission is requested with code 1001, and onRequestPermissionsResult picks up the answer.
 */
package com.torlerio.factory.ui.order;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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
import com.torlerio.factory.presenter.CreateDocumentPresenter;
import com.torlerio.factory.utils.AndroidDownloadManager;
import com.torlerio.factory.utils.AndroidDownloadManagerListener;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.PermissionUtils;
import com.tencent.smtt.sdk.TbsReaderView;
import com.vondear.rxtool.view.RxToast;

import java.io.File;

public class CreateDocumentActivity extends BaseActivity implements CreateDocumentPresenter.ViewModel{
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int INPUT_VIDEO_CODE = 2;
    private static final int REQUEST_CAMERA_CODE = 1;

    /**
     * Folder on external storage passed to the reader as its tempPath; openFile creates it when it
     * does not exist.
     */
    private String TBSREADER_TEMP_PATH = Environment.getExternalStorageDirectory().toString() + "/TbsReaderTemp";
    private String orderId, salerId;
    private CreateDocumentPresenter createDocumentPresenter;
    @BindView(R.id.ll_container) LinearLayout ll_container;
    /**
     * fileName first comes from the "name" extra but is replaced by the name taken from the URL
     * once the presenter succeeds; filePath is set only when the download finishes.
     */
    private String fileUrl, fileName,filePath;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_download) TextView tv_download;
    TbsReaderView tbsReaderView;

    @Override protected void initView() {
        super.initView();
        if(getIntent() != null){
            fileName = getIntent().getStringExtra("name");
        }
        tvTitle.setText("生产单");
        tv_download.setText("下载/打印");
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The click only shows a notice that the file is on the phone; the file was saved
                // earlier by the download started in onSuccess.
                RxToast.showToast("文件已下载到手机，可在文件管理中查看!");
            }
        });

        // The reader is created before LoadSir registration, so the container already holds it
        // when loading and success states are switched.
        tbsReaderView = new TbsReaderView(this, readerCallback);
        tbsReaderView.setBackgroundResource(R.drawable.dash_border_black_2);
        tbsReaderView.setBackgroundColor(getResources().getColor(R.color.colorffffff));
        // -1 for width and height is MATCH_PARENT, so the reader fills the container.
        ll_container.addView(tbsReaderView, new RelativeLayout.LayoutParams(-1, -1));

        // Registering on ll_container lets the loading state cover the container while a request
        // runs; the reload listener does nothing.
        loadService = LoadSir.getDefault().register(ll_container, new Callback.OnReloadListener() {
            @Override public void onReload(View v) {
            }
        });
        // The document is requested only once storage permission is held, since the reader's temp
        // folder lives on external storage.
        PermissionUtils.checkMorePermissions(this, PermissionUtils.PERMISSION_EXTRNAL_STORAGE,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override public void onHasPermission() {
                        requestCreateDoucment();
                    }

                    @Override public void onUserHasAlreadyTurnedDown(String... permission) {
                        // Both refusal cases ask again with code 1001; the result is handled in
                        // onRequestPermissionsResult, which acts only on that code.
                        PermissionUtils.requestMorePermissions(CreateDocumentActivity.this,
                                PermissionUtils.PERMISSION_EXTRNAL_STORAGE, 1001);
                    }

                    @Override public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.requestMorePermissions(CreateDocumentActivity.this,
                                PermissionUtils.PERMISSION_EXTRNAL_STORAGE, 1001);
                    }
                });
    }

    @Override protected void initPresenter() {
    }

    @Override public int generateContentLayoutId() {
        return R.layout.activity_browser_contact;
    }

    @Override protected void initData() {
        super.initData();
    }

    /**
     * With no extras or an empty ORDER_ID nothing is requested and the screen stays as initView
     * left it.
     */
    private void requestCreateDoucment() {
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("ORDER_ID");
            if (!TextUtils.isEmpty(orderId)) {
                createDocumentPresenter = new CreateDocumentPresenter(this, getFactoryId(), orderId);
                // The view model is attached before start so the presenter's callbacks reach this
                // activity.
                createDocumentPresenter.setViewModel(this);
                createDocumentPresenter.start();
            }
        }
    }

    @Override public void onStartLoad() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * A null url leaves the screen unchanged; otherwise the file name is taken from the URL and
     * the file is downloaded under that name.
     */
    @Override public void onSuccess(String url) {
        if (url != null) {
            fileUrl = url;
            fileName = FileHelper.getFileName(fileUrl);
            new AndroidDownloadManager(this, fileUrl,fileName).setListener(new AndroidDownloadManagerListener() {
                @Override public void onPrepare() {
                    Log.d("cpt_test", "onPrepare");
                }

                @Override public void onSuccess(String savesPath) {
                    // Both download outcomes end the loading state; only success reveals the
                    // download label and opens the file, whose type is read from the saved path.
                    loadService.showSuccess();
                    tv_download.setVisibility(View.VISIBLE);
                    filePath = savesPath;
                    String fileType = FileHelper.getFileType(filePath);
                    openFile(filePath, fileType);
                    Log.d("cpt_test", "onSuccess >>>>" + savesPath+",fileType="+fileType);
                }

                @Override public void onFailed(Throwable e) {
                    loadService.showSuccess();
                    RxToast.showToast("加载文件失败!");
                    Log.e("cpt_test", "onFailed", e);
                }
            }).download();
        }
    }

    /**
     * A failed request only clears the loading state; neither msg nor isNetException is shown.
     */
    @Override public void onFailed(boolean isNetException, String msg) {
        loadService.showSuccess();
    }

    private void openFile(String filePath, String fileType) {
        String tempPath = TBSREADER_TEMP_PATH;
        File bsReaderTemp = new File(tempPath);
        // If creating the folder fails this is only logged, and opening the file still goes ahead.
        if (!bsReaderTemp.exists()) {
            //创建/TbsReaderTemp文件夹
            Log.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTemp.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        //传递文件路径
        bundle.putString("filePath", filePath);
        //加载插件保存的路径
        bundle.putString("tempPath", tempPath);
        //加载文件前的初始化工作,加载支持不同格式的插件
        boolean canOpenFile = tbsReaderView.preOpen(fileType, false);
        // preOpen prepares the reader plugin for the file type; when it returns false openFile is
        // never called and no document is shown.
        if (canOpenFile) {
            tbsReaderView.openFile(bundle);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 matches the code used by initView's permission requests; results for other codes
        // are left to the base class.
        if (requestCode == 1001) {
            PermissionUtils.onRequestMorePermissionsResult(this, PermissionUtils.PERMISSION_EXTRNAL_STORAGE,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override public void onHasPermission() {
                            // Granting permission here starts the document request just as it
                            // would have from initView.
                            requestCreateDoucment();
                        }

                        @Override public void onUserHasAlreadyTurnedDown(String... permission) {
                            RxToast.showToast(getResources().getString(R.string.permission_app_alert));
                        }

                        @Override public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            RxToast.showToast(getResources().getString(R.string.permission_app_alert));
                        }
                    });
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped when the activity is destroyed; tbsReaderView is null only if
        // initView never reached its creation.
        if (tbsReaderView != null)
            tbsReaderView.onStop();
    }

    /**
     * The reader callback ignores every action it receives.
     */
    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override public void onCallBackAction(Integer integer, Object o, Object o1) {
        }
    };
}

/*
 * Checks a server-supplied version against the installed one and shows an update prompt. It then
 * downloads the APK on a background thread and launches the system installer. Control flows from
 * checkUpdateInfo to showNoticeDialog, then through the user's click to showDownloadDialog and
 * downloadApp, and finally via an INSTALL_TOKEN message to installApp. The worker thread and the
 * main-thread Handler share mFileSize, readedLength, curProgress and isCancel. showDownloadDialog
 * binds the progress views the Handler writes to, which is why it starts the download only after
 * doing so.
 */
package com.torlerio.factory.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlerio.factory.R;
import com.torlerio.factory.app.App;
import com.torlerio.factory.data.bean.UpdateAppResponseBean;
import com.torlerio.factory.utils.LogUtil;
import com.torlerio.factory.utils.VersionUtil;
import com.torlerio.factory.view.dialog.UpdateAppDialog;
import com.vondear.rxtool.RxDeviceTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppManager {
    /**
     * Message "what" codes passed from the download thread to the handler; they only need to be
     * distinct from each other.
     */
    private static final int UPDARE_TOKEN = 0x29;
    private static final int INSTALL_TOKEN = 0x31;
    private static final int UPDARE_NOTIFY = 0x25;
    private static final int UPDARE_CANCEL = 0x23;
    private static final int UPDARE_FILESIZE = 0x27;
    private static final String FILE_SEPARATOR = "/";
    /**
     * Evaluated once, when the class loads, from the external storage root.
     */
    private static final String FILE_PATH = Environment
            .getExternalStorageDirectory() + FILE_SEPARATOR + "autoupdate" + FILE_SEPARATOR;
    private static final String FILE_NAME = FILE_PATH + "beizhi_update.apk";

    private ProgressBar progressBar;
    private TextView progressTV;
    private TextView sizeTV;
    private TextView fileSizeTV;
    private UpdateAppDialog updateAppDialog;
    /**
     * 更新进度条
     */
    private AlertDialog dlg;
    /**
     * 取消更新
     */
    private boolean isCancel;
    /**
     * 为true时不再刷新下载进度
     */
    private boolean isClose;
    /**
     * 更新软件版本信息
     */
    private UpdateAppResponseBean mBean;
    private Context context;
    private Activity act;

    //文件大小
    private long mFileSize = 0;
    //已经读取的大小
    private long readedLength = 0;
    // 当前进度
    private int curProgress;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the manager, so
     * construction must happen on the UI thread for these view updates to be allowed.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDARE_CANCEL:
                case UPDARE_NOTIFY:
                    break;
                case UPDARE_TOKEN:
                    // Values of 100 and above are not drawn; completion is handled separately by
                    // INSTALL_TOKEN.
                    if (curProgress < 100) {
                        progressBar.setProgress(curProgress);
                        progressTV.setText(curProgress + "%");
                        sizeTV.setText(DataCleanManager.getFormatSize(readedLength) + "");
                    }
                    break;
                case UPDARE_FILESIZE:
                    fileSizeTV.setText(FILE_SEPARATOR + DataCleanManager.getFormatSize(mFileSize));
                    break;
                case INSTALL_TOKEN:
                    installApp();
                    break;
            }
        }
    };

    /**
     * The Activity serves as the Context both for the dialogs and for starting the install intent.
     */
    public UpdateAppManager(Activity context, UpdateAppResponseBean mBean) {
        this.context = context;
        this.act = context;
        this.mBean = mBean;

        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above, this installs a VM policy with no detections, replacing
            // whatever process-wide policy was set before.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * 检查App更新
     *
     */
    public void checkUpdateInfo() {
        // Returns silently when there is no version information, so no dialog appears.
        if (null == mBean || null == mBean.getVersion()) return;

        //获取当前版本
        String AppVersion = RxDeviceTool.getAppVersionName(context);
        // A positive result is taken to mean the server version is newer than the installed one.
        int code = VersionUtil.compareVersion(mBean.getVersion(), AppVersion);
        if (code > 0) {
            // The prompt shows only when the URL is non-empty and contains "http" somewhere.
            if (!TextUtils.isEmpty(mBean.getDownloadUrl()) && mBean.getDownloadUrl().contains("http")) {
                showNoticeDialog();
            }
        }
    }

    /**
     * 更新提示
     */
    private void showNoticeDialog() {
        // The dialog is built once and reused; later calls only show it again if it is hidden, so
        // the click listener and factory id from the first call stay in place.
        if (updateAppDialog == null) {
            updateAppDialog = new UpdateAppDialog(context,mBean);
            updateAppDialog.setFactoryId(mBean.getSalerId());
            updateAppDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting the flag keeps an earlier cancel from stopping the new download at
                    // its first write.
                    isCancel = false;
                    showDownloadDialog();
                }
            });
            updateAppDialog.show();
        } else {
            if (!updateAppDialog.isShowing()) {
                updateAppDialog.show();
            }
        }
    }

    /**
     * 显示下载进度对话框并开始下载
     */
    @SuppressLint("NewApi")
    public void showDownloadDialog() {
        // Each call creates a fresh dialog and rebinds the view fields that the handler updates.
        dlg = new AlertDialog.Builder(context).create();
        dlg.setCancelable(false);
        // Showing the dialog before setContentView lets the AlertDialog build its own content
        // first, so the custom layout set next replaces it.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.softupdate_progress);
        window.setBackgroundDrawable(new ColorDrawable(0x33000000));
        progressBar = (ProgressBar) window.findViewById(R.id.update_progress);
        progressTV = (TextView) window.findViewById(R.id.update_progress_tv);
        sizeTV = (TextView) window.findViewById(R.id.update_progress_size);
        fileSizeTV = (TextView) window.findViewById(R.id.update_progress_filesize);

        progressTV.setText("0%");
        sizeTV.setText("0.00MB");

        TextView cancelButton = (TextView) window.findViewById(R.id.progress_dialog_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Cancel only sets the flag; the worker thread checks it after each read and stops
                // before writing.
                isCancel = true;
            }
        });
        // When status is "1", the cancel button is hidden, so the download cannot be abandoned
        // from the dialog.
        if (mBean.getStatus().equals("1")) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        dlg.show();

        downloadApp();
    }

    /**
     * 下载
     */
    private void downloadApp() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                FileOutputStream fileStream = null;
                InputStream inputStream = null;
                try {
                    LogUtil.e("updater--", "---spec url-->>" + mBean.getDownloadUrl());
                    URL url = new URL(mBean.getDownloadUrl());
                    conn = (HttpURLConnection) url.openConnection();
                    // Asking for identity encoding keeps the body uncompressed, so the
                    // Content-Length matches the bytes read and the progress math holds.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    // Connect timeout of 50 seconds; no read timeout is set, so a stalled transfer
                    // blocks this thread.
                    conn.setConnectTimeout(50000);
                    conn.setRequestMethod("GET");
                    conn.setInstanceFollowRedirects(true);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // 获得文件长度
                        mFileSize = conn.getContentLength();
                        handler.sendEmptyMessage(UPDARE_FILESIZE);
                        inputStream = conn.getInputStream();
                        File dirs = new File(FILE_PATH);
                        if (!dirs.exists()) {
                            dirs.mkdir();
                        } else {
                            dirs.delete();
                        }
                        // Reset so a repeated download counts from zero.
                        readedLength = 0;
                        fileStream = new FileOutputStream(new File(FILE_NAME));
                        byte[] buffer = new byte[1024];
                        int index;
                        while ((index = inputStream.read(buffer)) != -1) {
                            if (isCancel) break;
                            fileStream.write(buffer, 0, index);
                            readedLength += index;
                            // The float cast avoids integer division. Example: 524288 bytes read
                            // of 2097152 gives 0.25 * 100 = 25.
                            int value = (int) ((float) readedLength / mFileSize * 100);
                            curProgress = value;
                            LogUtil.e("updater--", "---Progress-->>" + curProgress);
                            if (!isClose) {
                                handler.sendEmptyMessage(UPDARE_TOKEN);
                            }
                            // When the declared length is reached, the loop ends at once and
                            // installation is triggered through the handler.
                            if (mFileSize > 0 && readedLength >= mFileSize) {
                                dlg.dismiss();
                                handler.sendEmptyMessage(INSTALL_TOKEN);
                                break;
                            }
                        }
                        fileStream.flush();
                        // With an unknown length, installation is triggered once the stream ends,
                        // unless the user cancelled.
                        if (mFileSize <= 0 && !isCancel) {
                            dlg.dismiss();
                            handler.sendEmptyMessage(INSTALL_TOKEN);
                        }
                    } else {
                        // A non-200 response just closes the dialog; the user gets no message.
                        dlg.dismiss();
                    }
                } catch (Exception e) {
                    // Any failure closes the dialog and is passed to App.catchException.
                    dlg.dismiss();
                    App.catchException(e);
                    e.printStackTrace();
                } finally {
                    // Each resource is closed separately, so a failure closing one does not skip
                    // the others.
                    if (fileStream != null) {
                        try {
                            fileStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }

                }
            }
        }).start();
    }

    /**
     * 安装新版本
     */
    private void installApp() {
        File apkfile = new File(FILE_NAME);
        // Nothing happens if the download did not produce the file.
        if (!apkfile.exists()) {
            return;
        }
        String fileNmae=apkfile.toString();

        /**
         * android 7.0系统共享文件需要通过FileProvider添加访问路径
         * Build.VERSION.SDK_INT:取出手机的版本号
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.torlerio.factory.fileprovider", new File(fileNmae));
            // 通过Intent安装APP
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(apkUri, "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //授予安装程序读取该Uri的权限
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + fileNmae),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

}

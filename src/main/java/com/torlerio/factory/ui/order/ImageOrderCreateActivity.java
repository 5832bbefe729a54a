/*
 * Shows an image whose URL arrives in the launching intent, lets the user zoom it, save it to the
 * gallery, and then pass it on to CreateOrderActivity. initView reads the "image", "USER_NAME" and
 * "USER_ID" extras, wires the back and tv_download buttons, and adds a PhotoView that Glide fills
 * from the URL. A tap on tv_save reaches onViewClied, which calls saveToLocal. saveToLocal
 * downloads the file through AndroidDownloadManager, and its success callback decodes the file and
 * writes it to the gallery. The presenter callbacks switch the shared loadService between its
 * loading and success states.
 */
package com.torlerio.factory.ui.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.CreateOrderActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.data.bean.GetContactShowUrlBean;
import com.torlerio.factory.data.bean.GetContactUrlBean;
import com.torlerio.factory.presenter.GetContactPresenter;
import com.torlerio.factory.utils.AndroidDownloadManager;
import com.torlerio.factory.utils.AndroidDownloadManagerListener;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.ImageUtil;
import com.tencent.smtt.sdk.TbsReaderView;
import com.vondear.rxtool.view.RxToast;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

//订单详情
public class ImageOrderCreateActivity extends BaseActivity implements GetContactPresenter.ViewModel{
    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_download)
    TextView tv_download;

    private static final int REQUEST_CAMERA_CODE = 1;
    private String filePath;
    private String fileUrl;
    private String usernmae;
    private String userId;
    @Override
    protected void initView() {
        super.initView();
        // Each extra missing from the intent leaves its field null; getStringExtra returns null
        // for absent keys.
        if (getIntent()!=null) {
            fileUrl = getIntent().getStringExtra("image");
            usernmae = getIntent().getStringExtra("USER_NAME");
            userId = getIntent().getStringExtra("USER_ID");
        }
        tvTitle.setText("订单详情");
        back.setOnClickListener(v -> {finish();});

        // Forwards the same three values under the same keys to CreateOrderActivity. This button
        // is made visible by the download success callback in saveToLocal.
        tv_download.setOnClickListener(v->{
            Intent intent = new Intent(ImageOrderCreateActivity.this, CreateOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("image", fileUrl);
            bundle.putString("USER_NAME",usernmae);
            bundle.putString("USER_ID",userId);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // The PhotoView is built in code rather than in the layout. Glide loads the URL into it
        // asynchronously, so the image appears after initView returns.
        PhotoView photoView = new PhotoView(this);
        Glide.with(this).load(fileUrl).into(photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {

            }
        });
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
            }
        });
        // Both dimensions are MATCH_PARENT, so the photo fills ll_container.
        ll_container.addView(photoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int INPUT_VIDEO_CODE = 2;
    TbsReaderView tbsReaderView ;
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onStartLoad() {
        // Covers the content with the loading layer. onFailed switches it back to the content
        // before showing the message.
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void onShowUrlSuccess(GetContactShowUrlBean bean) {

    }

    @Override
    public void onSuccess(GetContactUrlBean bean) {

    }

    @Override
    public void onFailed(boolean refresh, String message) {
        loadService.showSuccess();
        RxToast.showToast(message);
    }

    @OnClick({R.id.tv_save})
    public void onViewClied(View v){
        switch (v.getId()){
            // A null or empty URL stops here with a toast, so saveToLocal never receives one.
            case R.id.tv_save://保存到相册
                if (TextUtils.isEmpty(fileUrl)){
                    ToastUtils.showShortToast("图片地址为空!");
                    return;
                }
                saveToLocal(fileUrl);
                break;
        }

    }
    /**
     * The gallery file name comes from the URL through FileHelper. The download runs in the
     * background and reports back through the listener. The loading dialog opened in onPrepare is
     * closed in the success and failure callbacks.
     */
    public void saveToLocal(String fileUrl) {
        String fileName = FileHelper.getFileName(fileUrl);
        Log.d("cpt_saveToLocal","cpt_saveToLocal "+fileName+","+fileUrl);
        AndroidDownloadManager mAndroidDownloadManager= new AndroidDownloadManager(this, fileUrl, fileName);
        mAndroidDownloadManager.setListener(new AndroidDownloadManagerListener() {
            @Override
            public void onPrepare() {
                DialogUtil.showLoading(ImageOrderCreateActivity.this);
                Log.d("cpt_test","onPrepare");
            }

            @Override
            public void onSuccess(String filePath1) {
                // Clears any loading layer, reveals the button that continues to
                // CreateOrderActivity, and keeps the downloaded path in filePath.
                loadService.showSuccess();
                tv_download.setVisibility(View.VISIBLE);
                filePath = filePath1;
                try {
                    File file = new File(filePath);
                    // The bitmap is decoded and saved only when the downloaded file exists on
                    // disk. BitmapFactory.decodeFile returns null for data it cannot decode.
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        ImageUtil.saveBmp2Gallery(ImageOrderCreateActivity.this, bitmap, FileHelper.getFileName(filePath));
                        DialogUtil.dimissLoading();
                    }
                }catch (Exception e){
                    DialogUtil.dimissLoading();
                    RxToast.showToast("保存图片失败!");
                    Log.e("cpt_test","onSuccess",e);
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                DialogUtil.dimissLoading();
                RxToast.showToast("加载文件失败!");
                Log.e("cpt_test","onFailed",throwable);
            }
        });
        // Starts the transfer; the listener above receives its results.
        mAndroidDownloadManager.download();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_image_order_create;
    }
    @Override
    protected void initPresenter() {
    }
    
    /**
     * Holds a directory path under the external storage root, built when the activity instance is
     * created.
     */
    private String TBSREADER_TEMP_PATH = Environment.getExternalStorageDirectory().toString() + "/TbsReaderTemp";
    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {

        @Override
        public void onCallBackAction(Integer integer, Object o, Object o1) {


        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader view only when one has been assigned.
        if (tbsReaderView != null)
            tbsReaderView.onStop();
    }
}

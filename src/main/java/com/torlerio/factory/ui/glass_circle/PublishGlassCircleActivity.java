/*
 * Lets the user compose a priced post with a description and pictures, then publishes it through
 * PublishGlassCirclePresenter. imageUploadFiles drives a three-column grid: index 0 holds an empty
 * string that acts as the add tile (position 0 opens the picker), followed by picked local paths,
 * the image passed in the intent and, when editing, existing order picture URLs. On submit the add
 * tile is removed, entries that are already remote are copied straight into imageUploadUrls, and
 * the rest are decoded and uploaded with SinglePicUploadPresenter. Once imageUploadUrls is as long
 * as imageUploadFiles, the request is built and started. Success closes the screen, and the
 * failure callbacks put the add tile back so the user can try again.
 */
package com.torlerio.factory.ui.glass_circle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.CreateOrderImageAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.BusinessLicenseBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.glass_circle.PublishGlassCircleRequestBean;
import com.torlerio.factory.data.bean.glass_circle.PublishGlassCircleResponseBean;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.listener.TwoDotTextWatcher;
import com.torlerio.factory.presenter.SinglePicUploadPresenter;
import com.torlerio.factory.presenter.glass_circle.PublishGlassCirclePresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.Glide4Engine;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 眼镜圈--发布
 */
public class PublishGlassCircleActivity extends BaseActivity<PublishGlassCirclePresenter.ViewModel>
        implements PublishGlassCirclePresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned by PublishGlassCircleActivity_ViewBinding from the layout and set back to null when
     * it unbinds, so these are only usable between binding and unbind.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_total_money)
    EditText et_total_money;
    @BindView(R.id.et_order_note)
    EditText et_order_note;
    @BindView(R.id.rcy_business_license)
    RecyclerView rcyBusinessLicense;

    private int identificationType = 1;
    private boolean imageUploadFinish = false;
    private boolean isSubmit = false;
    private List<BusinessLicenseBean> businessLicenseBeans = new ArrayList<>();
    // 单个图片上传
    private String singleImageUrl;
    /**
     * Created on the first picture that needs uploading and reused for the rest; its view model is
     * replaced for each file.
     */
    SinglePicUploadPresenter singlePicUploadPresenter;
    // 上传的图片列表
    private List<String> imageUploadUrls = new ArrayList<>();
    /**
     * Backs the picture grid. While the screen is idle, index 0 is an empty-string entry for the
     * add tile. Submit removes it so the list holds only pictures, and restoreAddPlaceholder puts
     * it back. Position 0 in jumpToSelectPhoto and its index shift rely on this layout.
     */
    private List<String> imageUploadFiles = new ArrayList<>();
    //当前 页面类型
    public static int TYPE_PAGE_CREATE = 0;
    public static int TYPE_PAGE_EDIT = 1;

    private String TAG = getClass().getSimpleName();
    private String userId;
    private String userNick;
    /**
     * Order being edited, taken from the intent; when present, its member id replaces USER_ID.
     */
    private OrderDetailResponse.BaseInfo baseInfo;
    /**
     * Picture URLs split from baseInfo's comma-separated list; uploadFiles treats any path equal
     * to one of them as already uploaded. Stays null outside the edit flow.
     */
    private List<String> orderPics;
    private CreateOrderImageAdapter createOrderImageAdapter;

    @Override
    public int generateContentLayoutId() {
        setFullSreen(false);
        return R.layout.activity_publish_glass_circle;
    }

    @Override
    protected void initPresenter() {
        presenter = new PublishGlassCirclePresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the intent extras, seeds the grid and, for TYPE_PAGE_EDIT, pre-fills the form. For
     * example, with image "x.jpg" and order pictures "a.jpg,b.jpg" the grid list becomes ["",
     * "x.jpg", "a.jpg", "b.jpg"].
     */
    @Override
    protected void initView() {
        tv_title.setText("发布");
        tv_right.setText("发布");
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("USER_ID");
            userNick = getIntent().getExtras().getString("USER_NAME");
            singleImageUrl = getIntent().getExtras().getString("image");
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            baseInfo = (OrderDetailResponse.BaseInfo) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            if (baseInfo != null) {
                userId = baseInfo.getMemId();
            }
        }
        // The add tile must be the first entry so that grid position 0 opens the picker.
        imageUploadFiles.add("");
        if (!TextUtils.isEmpty(singleImageUrl)) {
            imageUploadFiles.add(singleImageUrl);
        }
        rcyBusinessLicense.setLayoutManager(new GridLayoutManager(this, 3));
        createOrderImageAdapter = new CreateOrderImageAdapter(R.layout.itemr_rcv_create_order_image);
        createOrderImageAdapter.setNewData(imageUploadFiles);
        createOrderImageAdapter.setOnItemChildClickListener(this);
        createOrderImageAdapter.setOnItemClickListener(this);
        rcyBusinessLicense.setAdapter(createOrderImageAdapter);
        rcyBusinessLicense.setVisibility(View.VISIBLE);
        et_total_money.addTextChangedListener(new TwoDotTextWatcher());
        if (pageType == TYPE_PAGE_EDIT) {
            tv_title.setText("编辑订单");
            tv_right.setText("保存修改");
            if (baseInfo != null) {
                et_total_money.setText(baseInfo.getTotalAmount() + "");
                et_order_note.setText(baseInfo.getOrderRemark());

                // The amount stays editable only when the order status is -2; for any other status
                // the field is disabled and recolored.
                if (baseInfo.getOrderStatus() == -2) {
                    et_total_money.setEnabled(true);
                } else {
                    et_total_money.setEnabled(false);
                    et_total_money.setTextColor(getResources().getColor(R.color.color333333));
                }
                if (!TextUtils.isEmpty(baseInfo.getOrderPics())) {
                    String orderPics = baseInfo.getOrderPics();
                    if (!TextUtils.isEmpty(orderPics)) {
                        String[] strings = orderPics.split(",");
                        this.orderPics = new ArrayList<>(strings.length);
                        if (!TextUtils.isEmpty(orderPics)) {
                            Collections.addAll(this.orderPics, strings);
                            imageUploadFiles.addAll(this.orderPics);
                            createOrderImageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.dimissLoading();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }


    private void updateSubmitBtn() {

    }

    /**
     * Validates the description, then the price, and shows the loading dialog. With ["", p1, p2]
     * the add tile is dropped, leaving [p1, p2], and submission waits for two URLs. With only [""]
     * there are no pictures, so the request goes out at once.
     */
    @OnClick(R.id.tv_right)
    public void onSubmitAuthenticationClicked() {
        if (TextUtils.isEmpty(et_order_note.getText().toString())) {
            RxToast.error("描述信息不能为空!");
            return;
        }
        if (TextUtils.isEmpty(et_total_money.getText().toString())) {
            RxToast.error("输入价格");
            return;
        }
        DialogUtil.showLoading(this);
        // Clearing keeps URLs collected in an earlier failed attempt from counting toward this
        // one.
        imageUploadUrls.clear();
        if (imageUploadFiles.size() > 1) {
            // Removing the add tile makes imageUploadFiles.size() equal the picture count, which
            // uploadFiles and its callbacks compare against.
            imageUploadFiles.remove(0);
            uploadFiles(imageUploadFiles);
        } else {
            requestSubmit();
        }
    }

    /**
     * Builds the request from the form and the collected URLs and hands it to the presenter; the
     * result arrives in onSuccess or onFailed. The price is read again here, after any uploads
     * finish, rather than taken from the click.
     */
    public void requestSubmit () {
        String totalMoney = et_total_money.getText().toString();
        String mark = et_order_note.getText().toString();
        if (TextUtils.isEmpty(totalMoney)) {
            RxToast.error("输入价格");
            return;
        }

        PublishGlassCircleRequestBean requestBean = new PublishGlassCircleRequestBean();
        if (pageType == TYPE_PAGE_EDIT && baseInfo != null) {
        }

        // Joins URLs with commas and no trailing comma: [u1, u2] gives "u1,u2", one URL gives just
        // that URL, and none gives an empty string. The order is the order in which URLs were
        // added, which for uploads is the order their callbacks arrived.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < imageUploadUrls.size(); i++) {
            if (i == imageUploadUrls.size() - 1) {
                builder.append(imageUploadUrls.get(i));
            } else {
                builder.append(imageUploadUrls.get(i) + ",");
            }
        }

        // The location city is read from saved preferences.
        requestBean.setAddress(SharePrefUtils.getString(PreferenceConstants.KEY_GLASS_CIRCLE_LOCATION_CITY_NAME));
        requestBean.setFactoryId(getFactoryId());
        requestBean.setFactoryMemId(getUserId_2());
        requestBean.setPicture(builder.toString());
        requestBean.setContent(et_order_note.getText().toString());
        requestBean.setPrice(totalMoney + "");

        ((PublishGlassCirclePresenter) presenter).setRequestBean(requestBean);
        presenter.start();

    }


    /**
     * Same limit as grid position 0. While the list, add tile included, has at most nine entries,
     * up to 10 - size pictures may be picked: size 1 allows nine and size 9 allows one. Size 10
     * means nine pictures are already present, so only a toast is shown.
     */
    @OnClick(R.id.re_upload)
    public void onViewClicked() {
        if (imageUploadFiles.size() <= 9) {
            pickPhotoes(110, 9 - imageUploadFiles.size() + 1);
        } else {
            RxToast.showToast("图片最多上传9张!");
        }
    }

    /**
     * Returned paths are appended after the existing entries, so the add tile stays at index 0; an
     * empty list is replaced outright by the returned list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        List<String> strings = Matisse.obtainPathResult(data);
        if (imageUploadFiles.size() > 0) {
            imageUploadFiles.addAll(strings);
        } else {
            imageUploadFiles = strings;
        }
        if (strings != null && !strings.isEmpty()) {
            String key = strings.get(0);
            BusinessLicenseBean bean = new BusinessLicenseBean();
            bean.setImgUrl(key);
            for (int i = 0; i < strings.size(); i++) {
            }

            // The list is supplied again because imageUploadFiles may have been replaced above.
            if (createOrderImageAdapter != null) {
                createOrderImageAdapter.setNewData(imageUploadFiles);
                createOrderImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 逐个上传图片，全部完成后提交
     */
    public void uploadFiles(List<String> files) {
        // files is the imageUploadFiles list passed from submit, so the target count is its size.
        // The intent image and existing order pictures are added to imageUploadUrls as they are.
        // Everything else is uploaded, and its returned URL is added in onUploadSuccess. Whichever
        // route adds the last missing URL calls requestSubmit. For [x.jpg (intent image), a.jpg
        // (order picture), new.jpg], the first two bring the count to 2 of 3, and the upload
        // callback makes it 3 and submits.
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                String filePath = files.get(i);
                Log.d("cpt", "uploadPic" + filePath);
                if (filePath.equals(singleImageUrl)) {
                    imageUploadUrls.add(filePath);
                    if (imageUploadUrls.size() == imageUploadFiles.size()) {
                        requestSubmit();
                        // Stops the loop once the count is reached.
                        return;
                    }
                } else {
                    if (isContainImageUrl(filePath, orderPics)) {
                        imageUploadUrls.add(filePath);
                        if (imageUploadUrls.size() == imageUploadFiles.size()) {
                            requestSubmit();
                            return;
                        }
                    } else {
                        if (!TextUtils.isEmpty(filePath)) {
                            Bitmap bitmap = null;
                            try {
                                // Decoded through FileHelper; if that yields a bitmap, the
                                // re-saved file is uploaded instead of the original. If decoding
                                // throws or returns null, the original path is sent unchanged.
                                bitmap = FileHelper.decodeFile(filePath, 2560);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            String newFilePath;
                            if (bitmap != null) {
                                File file = FileHelper.saveBitmapFile(bitmap, filePath);
                                newFilePath = file.getAbsolutePath();
                            } else {
                                newFilePath = filePath;
                            }

                            File file = new File(newFilePath);
                            if (file.exists()) {
                                List<File> fileList = new ArrayList<>();
                                fileList.add(file);
                                if (singlePicUploadPresenter == null) {
                                    singlePicUploadPresenter = new SinglePicUploadPresenter(this);
                                }
                                singlePicUploadPresenter.setViewModel(new SinglePicUploadPresenter.ViewModel() {
                                    @Override
                                    public void onUploadSuccess(String imageUrl) {
                                        // URLs are appended in completion order, not list order.
                                        imageUploadUrls.add(imageUrl);
                                        if (imageUploadUrls.size() == imageUploadFiles.size()) {
                                            requestSubmit();
                                        }
                                    }

                                    @Override
                                    public void onUploadLoad() {

                                    }

                                    @Override
                                    public void onUploadFailed(boolean showError, String msg) {
                                        // Hides loading and restores the add tile so the grid is
                                        // usable again; the next submit clears the URLs collected
                                        // so far.
                                        RxToast.showToast("图片上传失败!");
                                        DialogUtil.dimissLoading();
                                        restoreAddPlaceholder();
                                        updateSubmitBtn();
                                    }
                                });
                                singlePicUploadPresenter.uploadFile(fileList);
                            } else {
                                // A missing file ends this attempt and stops the loop; uploads
                                // already started for earlier files are not cancelled here.
                                RxToast.showToast("文件不存在！");
                                DialogUtil.dimissLoading();
                                restoreAddPlaceholder();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exact string match against the existing order picture URLs; a null or empty list gives
     * false.
     */
    private boolean isContainImageUrl(String filePath, List<String> orderPics) {
        if (orderPics != null && orderPics.size() > 0) {
            for (String s : orderPics) {
                if (filePath.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reinserts the empty add-tile entry at index 0 only when it is missing, so repeated failure
     * callbacks add at most one. [p1, p2] becomes ["", p1, p2], ["", p1] is left as is, and an
     * empty list becomes [""].
     */
    private void restoreAddPlaceholder() {
        if (imageUploadFiles.isEmpty() || !"".equals(imageUploadFiles.get(0))) {
            imageUploadFiles.add(0, "");
        }
        if (createOrderImageAdapter != null) {
            createOrderImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens Matisse for JPEG and PNG with in-picker camera capture. Captured photos go through the
     * FileProvider authority packageName + ".fileprovider", which has to match the one declared in
     * the manifest. Selections are limited to maxSelectCount and delivered to onActivityResult.
     */
    public void pickPhotoes(int requestCode, int maxSelectCount) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(maxSelectCount)
                .gridExpectedSize(RxImageTool.dp2px(100))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(requestCode);
    }


    @Override
    public void onStartLoad() {

    }

    /**
     * Publishing is complete, so the screen closes.
     */
    @Override
    public void onSuccess(PublishGlassCircleResponseBean responseBean) {
        RxToast.showToast("发布成功!");
        DialogUtil.dimissLoading();
        finish();
    }

    /**
     * Submit removed the add tile, so it is restored here before the user can retry.
     */
    @Override
    public void onFailed(boolean showToast, String msg) {
        if (showToast) {
            RxToast.error(msg);
        }
        DialogUtil.dimissLoading();
        restoreAddPlaceholder();
        updateSubmitBtn();

    }


    /**
     * The position is saved in indexNow because onRequestPermissionsResult does not receive it. If
     * permission is already held, this goes straight to jumpToSelectPhoto; both denial cases
     * request it again with code 1001.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        indexNow = position;
        PermissionUtils.checkMorePermissions(this, PermissionUtils.PERMISSION_PHOTOS, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                jumpToSelectPhoto(position);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(PublishGlassCircleActivity.this, PermissionUtils.PERMISSION_PHOTOS, 1001);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(PublishGlassCircleActivity.this, PermissionUtils.PERMISSION_PHOTOS, 1001);
            }
        });
    }

    /**
     * Last tapped grid position, read back after a permission request completes.
     */
    private int indexNow;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1001 from onItemClick is handled here. A grant continues with the saved
        // position, and a denial shows a toast.
        if (requestCode == 1001) {
            // The grant is checked against the photos permission set that was requested.
            PermissionUtils.onRequestMorePermissionsResult(PublishGlassCircleActivity.this, PermissionUtils.PERMISSION_PHOTOS,
                    new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    jumpToSelectPhoto(indexNow);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    RxToast.showToast(getResources().getString(R.string.permission_photo_camera_alert));
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    RxToast.showToast(getResources().getString(R.string.permission_photo_camera_alert));
                }
            });
        }
    }

    /**
     * Position 0 is the add tile and applies the same nine-picture limit as onViewClicked. Other
     * positions open the viewer on the list without the add tile, so the index shifts by one:
     * tapping position 2 shows the second picture, at index 1.
     */
    public void jumpToSelectPhoto(int position) {
        if (position == 0) {
            if (imageUploadFiles.size() <= 9) {
                pickPhotoes(110, 9 - imageUploadFiles.size() + 1);
            } else {
                RxToast.showToast("图片最多上传9张!");
            }
        } else {
            new ImageViewerDialog(this, imageUploadFiles.subList(1, imageUploadFiles.size()), position - 1).show();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry is read before removal. remove(Object) deletes the first equal path, so
        // duplicates of the same path are removed one per tap.
        String data = createOrderImageAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_delete:
                imageUploadFiles.remove(data);
                createOrderImageAdapter.notifyDataSetChanged();
                break;
        }
    }

}

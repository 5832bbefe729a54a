/*
 * Collects an order's amount, note and up to nine photos, uploads the photos and then submits the
 * order through CreateOrderPresenter. imageUploadFiles is the single list shared by the grid
 * adapter, the picker result, the delete handler and the upload loop. On submit the index-0
 * placeholder is removed and every entry is turned into a server URL. Entries already on the
 * server (the passed-in image or the existing order pictures) are reused as they are; local files
 * are compressed and uploaded through SinglePicUploadPresenter. When the URL count equals the file
 * count, requestSubmit builds the request; on success an order message event is posted and the
 * screen closes, while a failure restores the placeholder and the button.
 */
package com.torlerio.factory;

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
import com.torlerio.factory.adapter.CreateOrderImageAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.BusinessLicenseBean;
import com.torlerio.factory.data.bean.CreateOrderRequestBean;
import com.torlerio.factory.data.bean.CreateOrderResponseBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.event.SendOrderMessageEvent;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.listener.TwoDotTextWatcher;
import com.torlerio.factory.message.OrderConfirmationMsg;
import com.torlerio.factory.presenter.CreateOrderPresenter;
import com.torlerio.factory.presenter.SinglePicUploadPresenter;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.Glide4Engine;
import com.torlerio.factory.utils.PermissionUtils;
import com.vondear.rxtool.RxDataTool;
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

import org.greenrobot.eventbus.EventBus;

public class CreateOrderActivity extends BaseActivity<CreateOrderPresenter.ViewModel>
        implements CreateOrderPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Values compared with pageType from the intent extra; edit mode (1) retitles the page,
     * pre-fills it from the order's base info and sends the order id with the request.
     */
    public static int TYPE_PAGE_ORDER_CREATE = 0;
    public static int TYPE_PAGE_ORDER_EDIT = 1;

    private int identificationType = 1;
    private boolean imageUploadFinish = false;
    private boolean isSubmit = false;
    private List<BusinessLicenseBean> businessLicenseBeans = new ArrayList<>();
    /**
     * Server URLs collected during one submission, in the order they are added; submission fires
     * once its size matches imageUploadFiles, and onSuccess uses its first entry and its size.
     */
    private List<String> imageUploadUrls = new ArrayList<>();
    /**
     * Index 0 holds an empty placeholder for the add-photo cell until submission removes it
     * (updateSubmitBtn puts it back); later entries are local paths or server URLs.
     */
    private List<String> imageUploadFiles = new ArrayList<>();


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_total_money)
    EditText et_total_money;
    @BindView(R.id.et_order_note)
    EditText et_order_note;
    @BindView(R.id.rcy_business_license)
    RecyclerView rcyBusinessLicense;
    @BindView(R.id.submit_authentication)
    TextView submit_authentication;

    private String TAG = getClass().getSimpleName();
    /**
     * Image from the "image" extra; an entry equal to it counts as already uploaded and its string
     * is sent unchanged.
     */
    private String singleImageUrl;
    /**
     * Member id, taken from "USER_ID" or, in edit mode, from the order's base info; it is sent as
     * memId and addresses the posted event.
     */
    private String userId;
    private String userNick;
    private OrderDetailResponse.BaseInfo baseInfo;
    /**
     * Existing order picture URLs split from the base info; matching entries are not uploaded
     * again.
     */
    private List<String> orderPics;
    private CreateOrderImageAdapter createOrderImageAdapter;
    /**
     * Last tapped grid position, kept so the permission-result callback can open the same cell.
     */
    private int clickIndex;

    /**
     * Created on the first local upload and then reused; its view model is replaced before each
     * file is sent.
     */
    SinglePicUploadPresenter singlePicUploadPresenter;
    @Override
    protected void initPresenter() {
        // requestSubmit later gives this presenter its request bean before calling start.
        presenter = new CreateOrderPresenter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullSreen(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setFullSreen(false);
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("USER_ID");
            userNick = getIntent().getExtras().getString("USER_NAME");
            singleImageUrl = getIntent().getExtras().getString("image");
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            baseInfo = (OrderDetailResponse.BaseInfo) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            if (baseInfo != null) {
                // In edit mode the member comes from the order being edited, overriding the
                // USER_ID extra.
                userId = baseInfo.getMemId();
            }
        }
        // The empty first entry becomes the add-photo cell, so grid position 0 always means "add"
        // and positions 1 and up are real photos.
        imageUploadFiles.add("");
        if (!TextUtils.isEmpty(singleImageUrl)) {
            imageUploadFiles.add(singleImageUrl);
        }
        rcyBusinessLicense.setLayoutManager(new GridLayoutManager(this, 3));
        //图片
        createOrderImageAdapter =
                new CreateOrderImageAdapter(R.layout.itemr_rcv_create_order_image);
        // The adapter gets this same list object, so later changes to imageUploadFiles appear
        // after notifyDataSetChanged.
        createOrderImageAdapter.setNewData(imageUploadFiles);
        createOrderImageAdapter.setOnItemChildClickListener(this);
        createOrderImageAdapter.setOnItemClickListener(this);
        rcyBusinessLicense.setAdapter(createOrderImageAdapter);
        rcyBusinessLicense.setVisibility(View.VISIBLE);
        et_total_money.addTextChangedListener(new TwoDotTextWatcher());
        if (pageType == TYPE_PAGE_ORDER_EDIT) {
            tv_title.setText("编辑订单");
            submit_authentication.setText("保存修改");
            if (baseInfo != null) {
                et_total_money.setText(baseInfo.getTotalAmount() + "");
                et_order_note.setText(baseInfo.getOrderRemark());
                // The amount stays editable only for order status -2; any other status locks it
                // and sets a fixed text color.
                if (baseInfo.getOrderStatus() != -2) {
                    et_total_money.setEnabled(false);
                    et_total_money.setTextColor(getResources().getColor(R.color.color333333));
                } else {
                    et_total_money.setEnabled(true);
                }
                if (!TextUtils.isEmpty(baseInfo.getOrderPics())) {
                    String orderPic = baseInfo.getOrderPics();
                    if (!TextUtils.isEmpty(orderPic)) {
                        // For example, "a,b" yields two entries, appended after the placeholder
                        // and any passed-in image.
                        String[] split = orderPic.split(",");
                        orderPics = new ArrayList<>(split.length);
                        if (!TextUtils.isEmpty(orderPic)) {
                            Collections.addAll(orderPics, split);
                            imageUploadFiles.addAll(orderPics);
                            createOrderImageAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

        }
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_create_order;
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.submit_authentication)
    public void onSubmitAuthenticationClicked() {
        // The size must exceed 1 because index 0 is the placeholder; placeholder plus two photos
        // (size 3) passes.
        if (imageUploadFiles == null || imageUploadFiles.size() <= 1) {
            RxToast.error("请选择图片!");
            return;
        }
        String trim = et_total_money.getText().toString();
        boolean empty = TextUtils.isEmpty(trim);
        if (empty) {
            RxToast.error("输入金额");
            return;
        }
        // The amount is accepted if it parses as either a double or an integer.
        boolean aDouble = RxDataTool.isDouble(trim);
        boolean integer = RxDataTool.isInteger(trim);
        if (!aDouble && !integer) {
            RxToast.error(getResources().getString(R.string.alert_input_money_no_correct));
            return;
        }
        // URLs from an earlier failed attempt are dropped. The placeholder is removed so the file
        // count matches the number of URLs expected: with two photos, submission fires at two
        // URLs.
        imageUploadUrls.clear();
        imageUploadFiles.remove(0);
        uploadFiles(imageUploadFiles);
    }

    /**
     * Runs once every image has a URL. The price is sent as the raw field text, and the pictures
     * are the collected URLs in the order they arrived.
     */
    public void requestSubmit() {

        String trim = et_total_money.getText().toString();
        String sign = et_order_note.getText().toString();

        boolean empty = TextUtils.isEmpty(trim);
        if (empty) {
            RxToast.error("输入金额");
            return;
        }
        CreateOrderRequestBean createOrderRequestBean = new CreateOrderRequestBean();
        // The order id is added only when editing, so the presenter can tell an edit from a new
        // order by its presence.
        if (pageType == TYPE_PAGE_ORDER_EDIT) {
            if (baseInfo != null) {
                createOrderRequestBean.setOrderId(baseInfo.getOrderId());
            }
        }
        createOrderRequestBean.setGlassTotalPrice(trim);
        createOrderRequestBean.setFactoryId(getFactoryId());
        createOrderRequestBean.setMemId(userId);
        createOrderRequestBean.setOrderPics(imageUploadUrls);
        createOrderRequestBean.setOrderRemark(sign);
        createOrderRequestBean.setUserId(getUserId_2());
        ((CreateOrderPresenter) presenter).setRequestBean(createOrderRequestBean);
        presenter.start();
    }

    @OnClick(R.id.re_upload)
    public void onViewClicked() {
        int maxNum = 9;
        // The size includes the placeholder, so nine photos give size 10 and are refused. With
        // three photos (size 4) the picker allows 9 - 4 + 1 = 6 more, for a total of nine.
        if (imageUploadFiles.size() > maxNum) {
            RxToast.showToast("图片最多上传" + maxNum + "张!");
            return;
        }
        pickPhotoes(110, maxNum - imageUploadFiles.size() + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Picked paths are appended after the existing entries. If the list is empty, the returned
        // list itself becomes imageUploadFiles and gets no placeholder.
        List<String> objects = Matisse.obtainPathResult(data);
        if (imageUploadFiles.size() > 0) {
            imageUploadFiles.addAll(objects);
        } else {
            imageUploadFiles = objects;
        }

        if (objects != null && !objects.isEmpty()) {
            String s = objects.get(0);
            BusinessLicenseBean bean = new BusinessLicenseBean();
            bean.setImgUrl(s);
            for (int i = 0; i < objects.size(); i++) {

            }
            // The adapter is refreshed only when at least one path came back; setNewData is needed
            // when the list reference was replaced.
            if (createOrderImageAdapter != null) {
                createOrderImageAdapter.setNewData(imageUploadFiles);
                createOrderImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 上传文件
     */
    public void uploadFiles(List<String> filePaths) {
        // The button's activated state works as a busy flag. The first call marks it active, shows
        // the submitting text and turns clicks off; clickable is false inside this branch.
        boolean clickable = submit_authentication.isActivated();
        if (filePaths == null || filePaths.size() <= 0) {
            return;
        }
        if (!clickable) {
            submit_authentication.setActivated(true);
            submit_authentication.setText("提交中...");
            submit_authentication.setClickable(clickable);
        }
        for (int i = 0; i < filePaths.size(); i++) {
            String s = filePaths.get(i);
            Log.d("cpt", "uploadPic" + s);
            // Known server URLs are added without uploading. If every entry is remote, such as an
            // edit with only existing pictures, the last add triggers requestSubmit here and the
            // loop ends.
            if (s.equals(singleImageUrl) || isContainImageUrl(s, orderPics)) {
                imageUploadUrls.add(s);
                if (imageUploadUrls.size() == imageUploadFiles.size()) {
                    requestSubmit();
                    return;
                }
            } else if (!TextUtils.isEmpty(s)) {
                Bitmap bitmap = null;
                try {
                    // The file is decoded with the 2560 limit and saved again, and the saved
                    // file's path replaces s. After an IOException the bitmap stays null and the
                    // original path is uploaded.
                    bitmap = FileHelper.decodeFile(s, 2560);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    s = FileHelper.saveBitmapFile(bitmap, s).getAbsolutePath();
                }
                File file = new File(s);

                //上传图片
                if (file.exists()) {
                    List<File> files = new ArrayList<>();
                    files.add(file);
                    if (singlePicUploadPresenter == null) {
                        singlePicUploadPresenter = new SinglePicUploadPresenter(this);
                    }
                    // Each file installs a new but identical view model on the shared presenter;
                    // every success adds one URL and compares the total against imageUploadFiles.
                    singlePicUploadPresenter.setViewModel(new SinglePicUploadPresenter.ViewModel() {
                        @Override
                        public void onUploadLoad() {

                        }

                        @Override
                        public void onUploadSuccess(String str) {
                            imageUploadUrls.add(str);
                            // Uploads finish in any order, so the request is sent when the last
                            // URL arrives, whichever file that is.
                            if (imageUploadUrls.size() == imageUploadFiles.size()) {
                                requestSubmit();
                            }
                        }

                        // A failed upload re-enables the button; the next submit clears the URLs.
                        @Override
                        public void onUploadFailed(boolean showToast, String msg) {
                            RxToast.showToast("图片上传失败!");
                            updateSubmitBtn();
                        }
                    });
                    singlePicUploadPresenter.uploadFile(files);
                } else {
                    // A missing file stops the loop for the remaining paths and restores the
                    // placeholder and the button.
                    RxToast.showToast("文件不存在！");
                    updateSubmitBtn();
                    return;
                }
            }
        }

    }

    /**
     * Linear scan that returns false for a null or empty list; url must be non-null because equals
     * is called on it.
     */
    private boolean isContainImageUrl(String url, List<String> list) {
        if (list != null && list.size() > 0) {
            for (String s : list) {
                if (url.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void pickPhotoes(int requestCode, int maxSelectable) {
        // Opens the picker for JPEG and PNG with camera capture through the app's ".fileprovider"
        // authority, capped at maxSelectable; the chosen paths come back in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(maxSelectable)
                .gridExpectedSize(RxImageTool.dp2px(100.0f))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(requestCode);
    }


    @Override
    public void onStartLoad() {
        // Same busy toggle as in uploadFiles, so nothing changes if the uploads already activated
        // the button.
        boolean clickable = submit_authentication.isActivated();
        if (!clickable) {
            submit_authentication.setActivated(true);
            submit_authentication.setText("提交中...");
            submit_authentication.setClickable(clickable);
        }
    }

    @Override
    public void onSuccess(CreateOrderResponseBean createOrderResponseBean) {
        // The amount is parsed again from the field text. The first URL and the URL count describe
        // the goods pictures, and the event is addressed to userId.
        if (createOrderResponseBean != null) {
            OrderConfirmationMsg myMessage = new OrderConfirmationMsg();
            myMessage.setOrderId(createOrderResponseBean.getOrderId());
            myMessage.setAmount(Double.parseDouble(et_total_money.getText().toString()));
            if (imageUploadUrls != null && imageUploadUrls.size() > 0) {
                myMessage.setGoodsPic(imageUploadUrls.get(0));
                myMessage.setGoodsPicNum(imageUploadUrls.size());
            }
            myMessage.setNickName(userNick);
            myMessage.setOrderStatus(0);
            SendOrderMessageEvent sendOrderMessageEvent = new SendOrderMessageEvent(userId, myMessage);
            EventBus.getDefault().post(sendOrderMessageEvent);
            finish();
        }
    }

    private void updateSubmitBtn(){
        // The placeholder is inserted only when index 0 is not already empty, so repeated failures
        // (one per failed upload) add it just once.
        if (imageUploadFiles.isEmpty() || !TextUtils.isEmpty(imageUploadFiles.get(0))) {
            imageUploadFiles.add(0, "");
            createOrderImageAdapter.notifyDataSetChanged();
        }
        submit_authentication.setActivated(false);
        submit_authentication.setClickable(true);
        // The label goes back to the edit or create text according to pageType.
        submit_authentication.setText(pageType == TYPE_PAGE_ORDER_EDIT ? "保存修改" : "发送报价");
    }
    @Override
    public void onFailed(boolean showToast, String msg) {
        if (showToast) {
            RxToast.error(msg);
        }
        updateSubmitBtn();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored because the permission request may finish later in
        // onRequestPermissionsResult, which gets no position.
        clickIndex=position;
        PermissionUtils.checkMorePermissions(this, PermissionUtils.PERMISSION_PHOTOS, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                jumpToSelectPhoto(position);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // Both denial paths request the photo permissions again with code 1001, which
                // onRequestPermissionsResult matches.
                PermissionUtils.requestMorePermissions(CreateOrderActivity.this, PermissionUtils.PERMISSION_PHOTOS, 1001);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(CreateOrderActivity.this, PermissionUtils.PERMISSION_PHOTOS, 1001);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            PermissionUtils.onRequestMorePermissionsResult(CreateOrderActivity.this, PermissionUtils.PERMISSION_CAMERA_PHOTOS, new PermissionUtils.PermissionCheckCallBack() {

                @Override
                public void onHasPermission() {
                    jumpToSelectPhoto(clickIndex);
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
     * Cell 0 opens the picker under the same nine-photo limit as onViewClicked. Other cells open a
     * viewer over the list without the placeholder: tapping position 2 shows index 1 of the
     * sublist.
     */
    public void jumpToSelectPhoto(int position) {
        if (position == 0) {
            int maxNum = 9;
            if (imageUploadFiles.size() <= maxNum) {
                pickPhotoes(110, maxNum - imageUploadFiles.size() + 1);
            } else {
                RxToast.showToast("图片最多上传" + maxNum + "张!");
            }
        } else {
            new ImageViewerDialog(this, imageUploadFiles.subList(1, imageUploadFiles.size()), position - 1).show();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The entry is removed by value, so if the same path appears twice the first occurrence
        // goes.
        String bean = createOrderImageAdapter.getData().get(position);
        if (view.getId() == R.id.iv_delete) {
            imageUploadFiles.remove(bean);
            createOrderImageAdapter.notifyDataSetChanged();
        }
    }
}

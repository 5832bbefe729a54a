/*
 * Lets a factory edit its profile: name, contact person, phone, address and one photo. On start it
 * asks the submit presenter for the current details, which come back through getFactoryDetailInfo
 * and fill both the form and the request bean that later submits reuse. A picked photo is first
 * kept only as a local path. On submit it is uploaded through the upload presenter, whose success
 * callback stores the returned address and then runs the same validation and submit path used when
 * no photo was picked. Both presenters report progress to this activity, which disables the submit
 * button while work runs and restores it on any failure or validation stop.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.adapter.BusinessLicenseAdapter;
import com.torlerio.factory.data.bean.BusinessLicenseBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.FactoryMaterialSetRequestBean;
import com.torlerio.factory.presenter.SinglePicUploadPresenter;
import com.torlerio.factory.presenter.SubmitFactoryMaterialSetPresnter;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.Glide4Engine;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FactoryMaterialSetActivity extends BaseActivity<SubmitFactoryMaterialSetPresnter.ViewModel> implements SubmitFactoryMaterialSetPresnter.ViewModel, SinglePicUploadPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener {

    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.back)
    ImageView back;//返回

    @BindView(R.id.et_factory_name)
    EditText et_factory_name;

    @BindView(R.id.choose_pics)
    ImageView choosePics;


    @BindView(R.id.et_factory_manager)
    EditText et_factory_manager;

    @BindView(R.id.et_factory_phone)
    EditText et_factory_phone;

    @BindView(R.id.et_factory_address)
    EditText et_factory_address;

    @BindView(R.id.submit_modify)
    TextView submit_modify;
    @BindView(R.id.rcy_business_license)
    RecyclerView rcyBusinessLicense;
    private SubmitFactoryMaterialSetPresnter submitFactoryMaterialSetPresnter;
    private BusinessLicenseAdapter businessLicenseAdapter;
    private SinglePicUploadPresenter singlePicUploadPresenter;
    /**
     * uploadPicPath holds the local file chosen in the picker and decides in onSubmitModifyClicked
     * whether an upload runs first. uploadPicAddress holds the string returned by a successful
     * upload and, when set, replaces the photo in the request. Neither is cleared in this class,
     * so after one upload every later submit uploads the same file again.
     */
    private String uploadPicPath,uploadPicAddress;
    /**
     * Filled by getFactoryDetailInfo, and submitting is refused with a toast until it is non-null.
     * The edited fields are written into this same object, so anything the form does not show
     * keeps whatever the loaded object held.
     */
    private FactoryMaterialSetRequestBean factoryMaterialSetRequestBean;
    @BindView(R.id.re_upload)
    TextView reUpload;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullSreen(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        submitFactoryMaterialSetPresnter = new SubmitFactoryMaterialSetPresnter(this);
        singlePicUploadPresenter = new SinglePicUploadPresenter(this);
        submitFactoryMaterialSetPresnter.setViewModel(this);
        singlePicUploadPresenter.setViewModel(this);
        // The reply arrives through getFactoryDetailInfo, which fills the form and this request
        // bean; until then a submit stops with the not-loaded toast.
        submitFactoryMaterialSetPresnter.getFactoryDetailInfo(getFactoryId());
    }

    @Override
    protected void initView() {
        // Three-column grid; tapping a child view inside an item opens the picker through
        // onItemChildClick.
        rcyBusinessLicense.setLayoutManager(new GridLayoutManager(this,3));
        businessLicenseAdapter = new BusinessLicenseAdapter(R.layout.business_license_item);
        businessLicenseAdapter.setOnItemChildClickListener(this);
        rcyBusinessLicense.setAdapter(businessLicenseAdapter);
        // Puts the button in its idle state (not activated, clickable, save label) before any
        // request starts.
        updateSubmitBtn();
        et_factory_name.requestFocus();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_factory_material_set;
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }


    @OnClick(R.id.choose_pics)
    public void onChoosePicsClicked() {

        // The request code does not steer the result, since onActivityResult never checks it.
        pickPhotoes(110);
    }

    private void showChooseDialog() {
        pickPhotoes(110);
    }


    @OnClick(R.id.submit_modify)
    public void onSubmitModifyClicked() {
        // 有新选图片时先上传，上传成功后再提交资料
        if (!TextUtils.isEmpty(uploadPicPath)) {
            File file = new File(uploadPicPath);
            // If the picked file has vanished, neither an upload nor a submit starts and the
            // button stays as it is.
            if (file.exists()) {
                List<File> list = new ArrayList<>();
                list.add(file);
                // The file list is handed over and start then runs the upload; progress and
                // results come back through onUploadLoad, onUploadSuccess and onUploadFailed.
                singlePicUploadPresenter.uploadFile(list);
                singlePicUploadPresenter.start();
            }
        } else {
            submitModifyFactoryRequest();
        }


    }

    @OnClick(R.id.re_upload)
    public void onViewClicked() {
        // Checks the photo permission group; if it is granted the picker opens at once, and both
        // denial cases ask again with request code 1001, which is answered in
        // onRequestPermissionsResult.
        PermissionUtils.checkMorePermissions(this, PermissionUtils.PERMISSION_PHOTOS, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                pickPhotoes(110);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(FactoryMaterialSetActivity.this, PermissionUtils.PERMISSION_PHOTOS, 1001);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(FactoryMaterialSetActivity.this, PermissionUtils.PERMISSION_PHOTOS, 1001);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as from a cancelled pick, leaves the current selection untouched;
        // any request code is handled the same way below.
        if (data == null) {
            return;
        }
        List<String> mSelected = Matisse.obtainPathResult(data);
        if (mSelected != null && !mSelected.isEmpty()) {
            // The picker allows only one item, so only the first path is used.
            String path = mSelected.get(0);
            try {
                // A failure here is only logged; the path is still used below.
                FileHelper.decodeFile(path,2560);
            } catch (IOException e) {
                e.printStackTrace();

            }
            BusinessLicenseBean businessLicenseBean = new BusinessLicenseBean();
            businessLicenseBean.setImgUrl(path);
            File file = new File(path);
            // Only an existing file is remembered and previewed, so that a later submit uploads
            // it.
            if (file.exists()) {
                uploadPicPath = path;
                Glide.with(this).load(path).into(choosePics);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code from the photo permission request is handled; if the user still refuses, a
        // toast explains and the picker stays closed.
        if (requestCode == 1001) {
            PermissionUtils.onRequestMorePermissionsResult(this, PermissionUtils.PERMISSION_PHOTOS, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    pickPhotoes(110);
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
     * Validates the form in the order name, contact, phone, phone format, address, then loaded
     * details; the first failure shows a toast, restores the button and stops. For example, a name
     * of only spaces trims to empty and stops at the first check even when every other field is
     * filled. When all checks pass, the trimmed values and the factory id are written into the
     * loaded bean and the submit presenter starts.
     */
    private void submitModifyFactoryRequest() {
        String factoryName = et_factory_name.getText().toString().trim();
        if (TextUtils.isEmpty(factoryName)) {
            RxToast.error("请输入工厂名称");
            updateSubmitBtn();
            return;
        }
        String factoryManager = et_factory_manager.getText().toString().trim();
        if (TextUtils.isEmpty(factoryManager)) {
            RxToast.error("请输入工厂负责人");
            updateSubmitBtn();
            return;
        }
        String factoryPhone = et_factory_phone.getText().toString().trim();
        if (TextUtils.isEmpty(factoryPhone)) {
            RxToast.error("请输入工厂联系电话");
            updateSubmitBtn();
            return;
        }
        // Runs on the trimmed text, so leading or trailing spaces alone do not fail the format
        // check.
        boolean isMobileSimple = RxRegTool.isMobileSimple(factoryPhone);
        if (!isMobileSimple) {
            RxToast.error("工厂联系电话不正确");
            updateSubmitBtn();
            return;
        }
        String factoryAddress = et_factory_address.getText().toString().trim();
        if (TextUtils.isEmpty(factoryAddress)) {
            RxToast.error("请输入工厂地址");
            updateSubmitBtn();
            return;
        }
        if (factoryMaterialSetRequestBean == null) {
            RxToast.error("工厂信息未加载");
            updateSubmitBtn();
            return;
        }

        // Without a new upload, the photo already in the loaded bean is kept.
        if (!TextUtils.isEmpty(uploadPicAddress)){
            factoryMaterialSetRequestBean.setFactoryPhoto(uploadPicAddress);
        }
        factoryMaterialSetRequestBean.setFactoryName(factoryName);
        factoryMaterialSetRequestBean.setAddress(factoryAddress);
        factoryMaterialSetRequestBean.setContactPhone(factoryPhone);
        factoryMaterialSetRequestBean.setContact(factoryManager);
        factoryMaterialSetRequestBean.setId(getFactoryId());

        // The submit presenter reports back through onStartLoad, onSuccess and onFailed.
        submitFactoryMaterialSetPresnter.setData(factoryMaterialSetRequestBean);
        submitFactoryMaterialSetPresnter.start();
    }

    /**
     * 打开图片选择器
     */
    public void pickPhotoes(int requestCode) {
        // Opens the picker for one JPEG or PNG, with a camera option whose file is shared through
        // the FileProvider authority packageName + ".fileprovider", which has to match the
        // provider declared for the app; the pick returns to onActivityResult.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(RxImageTool.dp2px(100f))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())    // for glide-V4
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(requestCode);
    }


    @Override
    public void onStartLoad() {
        // The activated flag marks a running request; when it is already set nothing changes, so
        // an upload and the submit that follows share one busy state. Inside the branch activated
        // is false, so setClickable(activated) disables the button.
        boolean activated = submit_modify.isActivated();
        if (!activated) {
            submit_modify.setActivated(true);
            submit_modify.setText("提交中...");
            submit_modify.setClickable(activated);
        }
    }

    @Override
    public void onSuccess(String msg) {
        // Updates the cached factory info in preferences: the status is set to -1 and the address
        // is taken from the form, untrimmed. The result is stored back as JSON before the screen
        // closes.
        FactoryInfoBean fi = SharePrefUtils.getFactoryInfo();
        fi.getFactory().setFactoryStatus(-1);
        fi.getFactory().setAddress(et_factory_address.getText().toString());
        SharePrefUtils.saveFactoryInfo(GsonUtil.toJson(fi));
        RxToast.success(msg);
        updateSubmitBtn();
        finish();

    }

    @Override
    public void getFactoryDetailInfo(FactoryMaterialSetRequestBean factoryInfoBean) {

        // A null reply leaves the form empty and the bean null, so every submit then stops with
        // the not-loaded toast.
        if (factoryInfoBean != null) {
            this.factoryMaterialSetRequestBean = factoryInfoBean;
            et_factory_name.setText(factoryInfoBean.getFactoryName());
            et_factory_manager.setText(factoryInfoBean.getContact());
            et_factory_address.setText(factoryInfoBean.getAddress());
            et_factory_phone.setText(factoryInfoBean.getContactPhone());
            // Places the cursor after the loaded name in the name field, which initView focuses.
            et_factory_name.setSelection(factoryInfoBean.getFactoryName().length());
            if(!TextUtils.isEmpty(factoryInfoBean.getFactoryPhoto())) {
                Glide.with(this).load(factoryInfoBean.getFactoryPhoto()).into(choosePics);
                // With a photo present, the chat SDK's current user is updated to show the factory
                // name and photo under getUserId_2().
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(getUserId_2(),factoryInfoBean.getFactoryName(),Uri.parse(factoryInfoBean.getFactoryPhoto())));
            }
        }

    }

    @Override
    public void onUploadLoad() {
        // Uploading uses the same busy state as submitting, so the button stays disabled from the
        // upload through the submit that follows.
        onStartLoad();
    }

    @Override
    public void onUploadSuccess(String data) {
        this.uploadPicAddress = data;
        // Continues straight into validation; if validation stops, the address is kept for the
        // next try.
        submitModifyFactoryRequest();
    }

    @Override
    public void onUploadFailed(boolean showError, String msg) {
        // Unlike onFailed, the message is shown regardless of showError.
        RxToast.showToast(msg);
        updateSubmitBtn();
    }

    /**
     * Idle state for the button; called on every failure and validation stop so that the user can
     * try again.
     */
    private void updateSubmitBtn() {
        submit_modify.setActivated(false);
        submit_modify.setClickable(true);
        submit_modify.setText(R.string.save_modify);
    }

    @Override
    public void onFailed(boolean showError, String msg) {
        if (showError) {
            RxToast.error(msg);
        }
        updateSubmitBtn();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's type is passed as the request code, but onActivityResult does not check it,
        // so the picked image is handled like any other pick and becomes the photo preview.
        pickPhotoes(((BusinessLicenseBean)adapter.getData().get(position)).getType());

    }

}

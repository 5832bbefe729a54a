/*
 * Collects a factory's business-license certification. The user picks merged-license mode
 * (identificationType 1) or separate-certificate mode (0), chooses one photo per slot through
 * Matisse, and fills in the license number, the legal person's name, the ID number and, in
 * separate mode, the organization code. Photos come back through onActivityResult keyed by request
 * code. Code 110 fills the single merged slot previewed in choosePics, while 111–113 replace or
 * add entries in the list shown by the grid adapter. On submit the fields are checked in a fixed
 * order and packed into a SubmitAuthenticationBean. It goes to a new registration presenter when
 * pageType is the register page, otherwise to the certification presenter, whose ViewModel
 * callbacks are this activity.
 */
package com.torlerio.factory;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.adapter.BusinessLicenseAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.BusinessLicenseBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.SubmitAuthenticationBean;
import com.torlerio.factory.presenter.RegisterFactoryAccountPresnter;
import com.torlerio.factory.presenter.SubmitFactoryAuthenticationPresnter;
import com.torlerio.factory.ui.ApplyAccountSuccessActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.Glide4Engine;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.ValidationUtils;
import com.torlerio.factory.view.dialog.UploadFileForH5;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays three callback roles: UploadFileForH5 item clicks open the picker for one certificate, the
 * presenter ViewModel methods drive the submit button state, and adapter child clicks re-pick the
 * photo of a grid item.
 */
public class EnterpriseEertificationActivity extends BaseActivity<SubmitFactoryAuthenticationPresnter.ViewModel> implements UploadFileForH5.OnItemClickListener,SubmitFactoryAuthenticationPresnter.ViewModel,BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.into_one_yet)
    TextView intoOneYet;
    @BindView(R.id.not_into_one)
    TextView notIntoOne;
    @BindView(R.id.input_no)
    EditText inputNo;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.check_tip)
    TextView checkTip;
    @BindView(R.id.choose_pics)
    ImageView choosePics;
    @BindView(R.id.inupt_name)
    EditText inuptName;
    @BindView(R.id.input_organization_code)
    EditText inputOrganizationCode;
    @BindView(R.id.input_id)
    EditText inputId;
    @BindView(R.id.submit_authentication)
    TextView submitAuthentication;
    @BindView(R.id.rcy_business_license)
    RecyclerView rcyBusinessLicense;
    @BindView(R.id.ll_organization_code)
    LinearLayout llOrganizationCode;
    @BindView(R.id.re_upload)
    TextView reUpload;

    private UploadFileForH5 uploadFileForH5;
    /**
     * Starts at 1, so the screen opens in merged mode. The value chooses the photo flow in
     * selectPhoto, the required license length (18 vs 15) and which list is submitted.
     */
    private int identificationType =1;// 0：未一证 1：已一证
    private BusinessLicenseAdapter businessLicenseAdapter;
    /**
     * Holds at most one entry per request code 111, 112 and 113, because onActivityResult removes
     * any earlier entry of the same type before adding. Submit requires three entries.
     */
    private List<BusinessLicenseBean>  businessLicenseBeans = new ArrayList<>();//未一证
    /**
     * Holds at most one entry, because every request-code-110 result clears it before adding.
     */
    private List<BusinessLicenseBean>  businessLicenseBeanForIntoOne = new ArrayList<>();//一证合一
    private String TAG = getClass().getSimpleName();
    // 页面类型  认证/注册
    public static final int PAGE_TYPE_CERTIFICATION = 0;
    public static final int PAGE_TYPE_REGISTER_ACCOUNT = 1;
    @BindView(R.id.fl_bottom_bth)
    FrameLayout fl_bottom_bth;

    /**
     * Read from the launching intent's extras in initView. It stays null when there are no extras
     * and is passed unchanged into the submitted bean.
     */
    private String contactPhone;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullSreen(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // The view model is this activity, so onStartLoad, onSuccess and onFailed below receive
        // the certification request's progress.
        presenter = new SubmitFactoryAuthenticationPresnter(this);
        presenter.setViewModel(this);
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null){
            contactPhone = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
        }
        // Three columns, so the at most three separate-certificate entries fit on one row.
        rcyBusinessLicense.setLayoutManager(new GridLayoutManager(this, 3));
        businessLicenseAdapter = new BusinessLicenseAdapter(R.layout.business_license_item);
        businessLicenseAdapter.setOnItemChildClickListener(this);
        rcyBusinessLicense.setAdapter(businessLicenseAdapter);

        // Only the certification page shows the bottom frame. pageType also decides which request
        // submit makes.
        if (pageType == PAGE_TYPE_CERTIFICATION){
            fl_bottom_bth.setVisibility(View.VISIBLE);
        }else {
            fl_bottom_bth.setVisibility(View.GONE);
        }

    }


    @OnClick(R.id.back)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.back)
            finish();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    /**
     * Switches to merged mode. A merged photo picked earlier is loaded back into choosePics,
     * because onNotIntoOneClicked replaced the preview with the add placeholder. The
     * separate-certificate list is left untouched.
     */
    @OnClick(R.id.into_one_yet)
    public void onIntoOneYetClicked() {
        identificationType = 1;
        updateChoose(true);
        if (!businessLicenseBeanForIntoOne.isEmpty()){
            Glide.with(this).load(businessLicenseBeanForIntoOne.get(0).getImgUrl()).into(choosePics);
            reUpload.setVisibility(View.VISIBLE);
        }
        rcyBusinessLicense.setVisibility(View.GONE);
        llOrganizationCode.setVisibility(View.GONE);
    }

    /**
     * true highlights the merged-license tab (blue background, white text) and outlines the other
     * tab; false does the reverse.
     */
    private void updateChoose(boolean isSelect){
        intoOneYet.setBackgroundResource(isSelect ? R.drawable.corner_bg_blue_90 :  R.drawable.corner_bg_white_stoke_90);
        notIntoOne.setBackgroundResource(isSelect ? R.drawable.corner_bg_white_stoke_90 : R.drawable.corner_bg_blue_90);
        intoOneYet.setTextColor(isSelect ? Color.WHITE : getResources().getColor(R.color.color333333));
        notIntoOne.setTextColor(isSelect ? getResources().getColor(R.color.color333333) : Color.WHITE);
    }

    /**
     * Switching to separate mode keeps businessLicenseBeanForIntoOne; only the preview image and
     * the re-upload link are reset.
     */
    @OnClick(R.id.not_into_one)
    public void onNotIntoOneClicked() {
        identificationType = 0;
        updateChoose(false);
        reUpload.setVisibility(View.GONE);
        rcyBusinessLicense.setVisibility(View.VISIBLE);
        choosePics.setImageResource(R.mipmap.add_pics);
        llOrganizationCode.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.check_tip)
    public void onCheckTipClicked() {

    }

    @OnClick(R.id.choose_pics)
    public void onChoosePicsClicked() {
        // When photo permissions are missing, a request with code 1001 is made, and
        // onRequestPermissionsResult continues to selectPhoto once they are granted.
        PermissionUtils.checkMorePermissions(this, PermissionUtils.PERMISSION_PHOTOS, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                selectPhoto();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.requestMorePermissions(EnterpriseEertificationActivity.this, PermissionUtils.PERMISSION_PHOTOS, 1001);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(EnterpriseEertificationActivity.this, PermissionUtils.PERMISSION_PHOTOS, 1001);
            }
        });

    }

    private void selectPhoto() {
        // In separate mode a dialog asks which certificate to upload, and its callbacks below use
        // codes 111–113. In merged mode the picker opens directly with 110.
        if (identificationType == 0) {
            showChooseDialog();
        } else {
            pickPhotoes(110);
        }
    }


    private void showChooseDialog() {
        // The dialog is built and given its listener only once, then reused. A dialog that is
        // already showing is not shown again.
        if (uploadFileForH5 == null) {
            uploadFileForH5 = new UploadFileForH5(this);
            uploadFileForH5.setOnItemClickListener(this);
            uploadFileForH5.show();
        } else {
            if (!uploadFileForH5.isShowing()) {
                uploadFileForH5.show();
            }
        }
    }

    @OnClick(R.id.submit_authentication)
    public void onSubmitAuthenticationClicked() {

        // Checks stop at the first failure with an error toast, in this order: number present, its
        // length, photos, legal name, ID present, ID valid, organization code in separate mode
        // only. Example: in separate mode, 15 characters with only two photos stops at the photo
        // check.
        String businessLicenseNo = inputNo.getText().toString();
        if (TextUtils.isEmpty(businessLicenseNo)) {
            RxToast.error("请输入营业执照编号");
            return;
        }

        if (identificationType == 1){
            if (businessLicenseNo.length() != 18){
                RxToast.error("请输入18位营业执照");
                return;
            }
        }else {
            if (businessLicenseNo.length() != 15){
                RxToast.error("请输入15位营业执照");
                return;
            }
        }

        if (identificationType == 1) {
            if (businessLicenseBeanForIntoOne == null || businessLicenseBeanForIntoOne.size() < 1) {
                RxToast.error("请上传营业执照");
                return;
            }
        } else {
            // Separate mode needs all three certificates, one per request code 111–113.
            if (businessLicenseBeans == null || businessLicenseBeans.size() < 3) {
                RxToast.error("请上传缺少的营业执照");
                return;
            }
        }

        String legalName = inuptName.getText().toString();
        if (TextUtils.isEmpty(legalName)) {
            RxToast.error("请输入法人姓名");
            return;
        }
        String legalIdCard = inputId.getText().toString();
        if (TextUtils.isEmpty(legalIdCard)) {
            RxToast.error("请输入法人身份证号码");
            return;
        }
        if (!ValidationUtils.isIDNumber(legalIdCard)) {
            RxToast.error("请输入有效身份证号码");
            return;
        }
        String groupCode = inputOrganizationCode.getText().toString();
        if (identificationType == 0) {
            if (TextUtils.isEmpty(groupCode)) {
                RxToast.error("请输入组织机构代码");
                return;
            }
        }

        // The factory's full name and short name come from the stored factory info, not from the
        // form.
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();

        SubmitAuthenticationBean submitAuthenticationBean = new SubmitAuthenticationBean();

        // Only the current mode's list is sent. The organization code is sent in merged mode too,
        // even when it is empty.
        submitAuthenticationBean.setBusinessLicenseBeans(identificationType == 1 ? businessLicenseBeanForIntoOne : businessLicenseBeans);
        submitAuthenticationBean.setFactoryFullName(factoryInfoBean.getFactory().getFactoryFullName());
        submitAuthenticationBean.setBusinessLicenseNo(businessLicenseNo);
        submitAuthenticationBean.setIdNum(legalIdCard);
        submitAuthenticationBean.setLegalPersonName(legalName);
        submitAuthenticationBean.setIdentificationType(identificationType);
        submitAuthenticationBean.setOrganizationCode(groupCode);
        submitAuthenticationBean.setContactPhone(contactPhone);
        submitAuthenticationBean.setFactoryName(factoryInfoBean.getFactory().getFactoryName());

        // The register page uses a separate presenter with its own callbacks; the certification
        // page reuses the presenter created in initPresenter.
        if (pageType == PAGE_TYPE_REGISTER_ACCOUNT){
            // 走注册接口
            requestRegisterAccount(submitAuthenticationBean);
        }else {
            // 走认证接口
            ((SubmitFactoryAuthenticationPresnter)presenter).setData(submitAuthenticationBean);
            presenter.start();
        }
    }

    /**
     * 开户
     */
    private void requestRegisterAccount(SubmitAuthenticationBean submitAuthenticationBean) {
        // A new presenter is created for each submission. Its anonymous ViewModel shows a loading
        // dialog while the request runs. On success it opens ApplyAccountSuccessActivity and
        // finishes; on failure it dismisses the dialog and toasts msg.
        RegisterFactoryAccountPresnter registerFactoryAccountPresnter = new RegisterFactoryAccountPresnter(this);
        registerFactoryAccountPresnter.setData(submitAuthenticationBean);
        registerFactoryAccountPresnter.setViewModel(new RegisterFactoryAccountPresnter.ViewModel() {
            @Override
            public void onStartLoad() {
                DialogUtil.showLoading(EnterpriseEertificationActivity.this);
            }

            @Override
            public void onSuccess(String msg) {
                DialogUtil.dimissLoading();
                Intent intent = new Intent(EnterpriseEertificationActivity.this,ApplyAccountSuccessActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(boolean showError, String msg) {
                DialogUtil.dimissLoading();
                ToastUtils.showShortToast(msg);
            }
        });
        registerFactoryAccountPresnter.start();
    }

    @Override
    public void uploadBusinessLicense(View view) {
        // Each dialog callback opens the picker with its certificate's request code, which
        // onActivityResult later maps to a type name.
        pickPhotoes(111);
    }

    @Override
    public void uploadOrganizationCodeCertificate(View view) {
        pickPhotoes(112);
    }

    @Override
    public void uploadTaxEnrolCertificate(View view) {
        pickPhotoes(113);
    }

    @OnClick(R.id.re_upload)
    public void onViewClicked() {
        // Picks the merged license again with the same code 110, so the new photo replaces the old
        // one.
        pickPhotoes(110);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code lands here. The method returns early when there is no data or no
        // path, for example when the picker is closed without a choice. Only the first path
        // matters because maxSelectable is 1.
        if (data == null)
            return;

        List<String> result = Matisse.obtainPathResult(data);
        if (result == null || result.isEmpty())
            return;

        String path = result.get(0);

        Bitmap mBitmap = null;
        try {
            // When decoding fails or yields null, the original file is used as is. Otherwise the
            // decoded bitmap is written out by saveBitmapFile, and that file is kept.
            mBitmap = FileHelper.decodeFile(path, 2560);
        } catch (IOException e) {
            e.printStackTrace();
        }

        BusinessLicenseBean businessLicenseBean = new BusinessLicenseBean();
        businessLicenseBean.setImgUrl(path);

        if (mBitmap == null)
            businessLicenseBean.setFile(new File(path));
        else
            businessLicenseBean.setFile(FileHelper.saveBitmapFile(mBitmap, path));


        // The request code doubles as the bean's type, so onItemChildClick can reopen the picker
        // with the same code and replace that slot.
        businessLicenseBean.setType(requestCode);

        if (requestCode == 111){
            businessLicenseBean.setTypeName("organizationRegImgFile");
        }else if (requestCode == 112){
            businessLicenseBean.setTypeName("organizationCodeImgFile");
        }else if (requestCode == 113){
            businessLicenseBean.setTypeName("taxCertificateImgFile");
        }else if (requestCode == 110){
            businessLicenseBean.setTypeName("organizationRegImgFile");
            businessLicenseBeanForIntoOne.clear();
            businessLicenseBeanForIntoOne.add(businessLicenseBean);
            Glide.with(EnterpriseEertificationActivity.this).load(path).into(choosePics);
            reUpload.setVisibility(View.VISIBLE);
            return;
        }

        // Replace-or-add: an earlier entry of the same type is removed. Breaking right after the
        // removal stops iteration over the changed list. Example: picking 112 twice leaves one 112
        // entry, now at the end.
        for (BusinessLicenseBean bean : businessLicenseBeans){
            if (bean.getType() == requestCode){
                businessLicenseBeans.remove(bean);
                break;
            }
        }
        businessLicenseBeans.add(businessLicenseBean);

        if (businessLicenseAdapter != null){
            // The same list instance is handed to the adapter each time, then redrawn.
            businessLicenseAdapter.setNewData(businessLicenseBeans);
            businessLicenseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the 1001 request from onChoosePicsClicked is handled. A grant continues to
        // selectPhoto; a denial shows the alert toast.
        if (requestCode == 1001) {
            PermissionUtils.onRequestMorePermissionsResult(this, PermissionUtils.PERMISSION_PHOTOS, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    selectPhoto();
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
     * 配置选择图片
     */
    public void pickPhotoes(int idType) {
        // Opens the picker for one JPEG or PNG image, with camera capture through the app's
        // fileprovider authority. idType becomes the request code that tells onActivityResult
        // which slot the photo fills.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(1)//1张
                .gridExpectedSize(RxImageTool.dp2px(100))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(idType);
    }
    @Override
    public void onStartLoad() {
        // The activated state marks a submission in progress. Repeated calls do nothing, and the
        // button stays unclickable until updateSubmitBtn runs.
        if (!submitAuthentication.isActivated()) {//已激活 == 提交中
            submitAuthentication.setActivated(true);
            submitAuthentication.setText("提交中...");
            submitAuthentication.setClickable(false);
        }
    }


    @Override
    public void onSuccess(String msg) {
        // 修改工厂认证状态
        FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
        // Stores factory status -1 and saves the info back as JSON before opening MainActivity.
        // This activity is not finished here.
        factoryInfoBean.getFactory().setFactoryStatus(-1);
        SharePrefUtils.saveFactoryInfo(GsonUtil.toJson(factoryInfoBean));

        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);

        RxToast.success(msg);

        updateSubmitBtn();
    }

    private void updateSubmitBtn(){
        // Undoes onStartLoad: clears the activated flag, makes the button clickable again and
        // restores its label.
        submitAuthentication.setActivated(false);
        submitAuthentication.setClickable(true);
        submitAuthentication.setText(R.string.submit_the_certification);
    }

    @Override
    public void onFailed(boolean showError, String msg) {
        // When showError is false the failure is silent, but the button is still re-enabled.
        if (showError)
            RxToast.error(msg);

        updateSubmitBtn();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item's type is its request code, so the photo picked next replaces that same
        // slot.
        int requestCode = ((BusinessLicenseBean)(adapter.getData()).get(position)).getType();

        pickPhotoes(requestCode);
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_enterprise_authentication_new;
    }

}

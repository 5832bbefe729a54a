/*
 * Shows a single glass-circle post and lets the user like it, delete it, call its contact or open
 * a private chat with its factory. The post id arrives as an extra in the launching intent.
 * initView wires up the list, pull-to-refresh and the load-state service. Each onResume and each
 * pull calls requestGlassCircleDetail, which reuses one presenter and one request bean. The
 * presenter reports back through onSuccess, onDelSuccess, onLikeSuccess and onFailed, and
 * onSuccess stores the post in selectedDataBean, which the call, chat and like handlers read
 * later. The like and delete actions send that same request bean, so they rely on a detail request
 * having already run.
 */
package com.torlerio.factory.ui.glass_circle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.glass_circle.GlassCircleDetailListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.BusinessLicenseBean;
import com.torlerio.factory.data.bean.MonthReportResponseBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleDetailRequestBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleDetailResponseBean;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.presenter.glass_circle.GetGlassCircleDetailPresenter;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.Glide4Engine;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.CommonConfirmDialog;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlassCircleDetailActivity extends BaseActivity<GetGlassCircleDetailPresenter.ViewModel> implements GetGlassCircleDetailPresenter.ViewModel, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_delete_circle)
    LinearLayout ll_delete_circle;
    @BindView(R.id.ll_like_circle)
    LinearLayout ll_like_circle;
    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;
    @BindView(R.id.ll_online_talk)
    LinearLayout ll_online_talk;
    @BindView(R.id.iv_like_un)
    ImageView iv_like_un;

    @BindView(R.id.tv_like_count)
    TextView tv_like_count;
    private int pageNo = 1;
    private int totalRecordCount;
    /**
     * Passed to the adapter as its data list. onSuccess clears the adapter's data and adds the
     * single loaded post.
     */
    private List glassCircleDetailList;
    private GlassCircleDetailListAdapter listAdapter;

    /**
     * Created lazily on the first detail request and then reused for refreshes, likes and deletes.
     * It stays null until that first request.
     */
    private GetGlassCircleDetailPresenter getGlassCircleDetailPresenter;
    /**
     * Carries the factory id and the post id. Both are rewritten on every detail request, and the
     * like and delete actions send the bean as it stands.
     */
    private GetGlassCircleDetailRequestBean request;

    /**
     * The last loaded post. It is null until the first onSuccess, which is why the call and chat
     * handlers check it before use.
     */
    private GetGlassCircleDetailResponseBean selectedDataBean;
    private String uploadPicAddress;
    private String uploadPicPath;
    /**
     * The post id from the intent. When it is missing this stays null and onResume never sends a
     * request.
     */
    private String detailId;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_glass_circle_detail;
    }

    /**
     * Left empty because the presenter is built on demand in requestGlassCircleDetail.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {


        if (getIntent().getExtras() != null) {
            detailId = getIntent().getExtras().getString(IntentKeyConstant.KEY_COMMON_ID);
        }
        tv_title.setText("");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        glassCircleDetailList = new ArrayList<>();
        listAdapter = new GlassCircleDetailListAdapter(GlassCircleDetailActivity.this, glassCircleDetailList);

        //设置RecyclerView管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        rcy_list.setLayoutManager(linearLayoutManager);
        // Spaces the list items by 10 dp, converted to pixels for the current screen density.
        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration(
                RxImageTool.dip2px(10));
        rcy_list.addItemDecoration(recyclerViewDecoration);
        // The activity itself receives both item clicks and child-view clicks from the adapter.
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(listAdapter);


        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestGlassCircleDetail();
            }
        });


        //注册网络异常，重试事件
        this.loadService = LoadSir.getDefault()
                .register(srlRefreshLayout);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestGlassCircleDetail();
            }
        });

        // Shows the loading state until the first response arrives. onSuccess and onFailed both
        // leave it through showSuccess.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging restarts at the first page each time the screen comes back to the foreground.
        pageNo = 1;

        // Reloads on every resume, including the first one after initView, so the like state and
        // counts are fresh whenever the screen becomes visible again.
        if (!TextUtils.isEmpty(detailId)) {
            requestGlassCircleDetail();
        }
    }

    public void requestGlassCircleDetail() {

        if (getGlassCircleDetailPresenter == null) {
            getGlassCircleDetailPresenter = new GetGlassCircleDetailPresenter(this);
        }

        if (request == null) {
            request = new GetGlassCircleDetailRequestBean();
        }

        request.setFactoryId(getFactoryId());
        request.setId(detailId);
        // The view model and request are set before start so that the presenter reports to this
        // activity using the ids that were just written.
        getGlassCircleDetailPresenter.setViewModel(this);
        getGlassCircleDetailPresenter.setRequestBean(request);
        getGlassCircleDetailPresenter.start();
    }


    public void buildTestData() {
        for (int i = 0; i < 10; i++) {
            glassCircleDetailList.add(new MonthReportResponseBean.MonthReportItem());
        }
    }


    /**
     * One handler serves all five bound views and dispatches on the view id. Every action except
     * back returns early when judgeLoginStatus gives false. Only the call branch builds an intent,
     * and that intent is started once at the end.
     */
    @OnClick({R.id.back, R.id.ll_delete_circle,R.id.ll_like_circle,R.id.ll_call_phone,R.id.ll_online_talk})
    public void onViewClicked(View view) {
        Intent intent = null;

        if(view.getId() == R.id.back) {
            finish();
        } else if(view.getId() == R.id.ll_delete_circle) {
            //删除圈子
            if (judgeLoginStatus(this, true) == false) {
                return;
            }

            // Deletion is offered only when a post id is known. Confirming sends the shared
            // request, whose id is that same detailId.
            if (!TextUtils.isEmpty(detailId)) {

                final CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this,
                        CommonConfirmDialog.TYPE_DIALOG_CONFRIIM,
                        "确认删除吗？", "");
                confirmDialog.setOnDialogItemClickListener(new CommonConfirmDialog.DialogItemClickListener() {
                    @Override
                    public void onConfirm() {
                        // The dialog closes right after the request is sent. Success arrives in
                        // onDelSuccess, which closes the screen.
                        getGlassCircleDetailPresenter.deleteCircle(request);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();

            }
        } else if(view.getId() == R.id.ll_like_circle) {
            //点赞
            if (judgeLoginStatus(this, true) == false) {
                return;
            }

            // The presenter is null until a detail request has run, and in that case the tap does
            // nothing. The answer comes back in onLikeSuccess.
            if (getGlassCircleDetailPresenter != null) {
                getGlassCircleDetailPresenter.likeCircle(request);
            }

        } else if(view.getId() == R.id.ll_call_phone) {
            //电话
            if (judgeLoginStatus(this, true) == false) {
                return;
            }

            // Nothing happens before the first successful load. An empty phone number shows a
            // toast instead of opening the dialer.
            if(selectedDataBean != null) {

                if(TextUtils.isEmpty(selectedDataBean.getContactPhone())) {
                    RxToast.showToast("暂无联系电话！");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. For example, a phone of 12345 becomes the URI tel:12345.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + selectedDataBean.getContactPhone()));
            }
        } else if(view.getId() == R.id.ll_online_talk) {
            // 在线洽谈

            if (judgeLoginStatus(this, true) == false) {
                return;
            }

            onSendMsgClicked();
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 获取会话标题并开启会话
     */
    public void onSendMsgClicked() {
        // The chat title becomes the loaded post's factory name. It stays empty when no post has
        // been loaded.
        String title = "";
        if (selectedDataBean != null) {
            if(android.text.TextUtils.isEmpty(selectedDataBean.getFactoryName())) {
                title = selectedDataBean.getFactoryName();
            } else {
                title = selectedDataBean.getFactoryName();
            }
        }
        //开启会话界面
        if(selectedDataBean == null || TextUtils.isEmpty(selectedDataBean.getFactoryMemId())) {
            RxToast.showToast("工厂用户id不存在,无法在线沟通!");
            return;
        }
        // Opens a one-to-one conversation in the RongIM kit, keyed by that member id and showing
        // the title above.
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, selectedDataBean.getFactoryMemId(), title);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a picker result for any request code. Data is checked first so Matisse is never
        // asked to read paths from a null intent.
        if(data==null){
            return;
        }
        List<String> selectedPath = Matisse.obtainPathResult(data);
        if(selectedPath==null||selectedPath.isEmpty()){
            return;
        }

        // Only the first selected path is used, which matches the picker's limit of one selection.
        String str = selectedPath.get(0);
        try {
            // Passes the picked file to FileHelper.decodeFile with 2560. An IOException is only
            // logged, and processing continues with the same path.
            FileHelper.decodeFile(str,2560);
        } catch (IOException e) {
            e.printStackTrace();
        }


        BusinessLicenseBean businessLicenseBean = new BusinessLicenseBean();
        businessLicenseBean.setImgUrl(str);

        File file = new File(str);
        if (file.exists()) {
            // uploadPicPath is set only when the picked file actually exists on disk.
            uploadPicPath = str;

            File uploadFile = new File(uploadPicPath);
            if (uploadFile.exists()) {

                List<File> files = new ArrayList<>();
                files.add(uploadFile);

            }

        }
    }


    @Override
    public void onStartLoad() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled here. Once the photo permissions are granted, the
        // picker opens with request code 110, and both kinds of refusal show the same toast.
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


    @Override
    public void onSuccess(GetGlassCircleDetailResponseBean result) {
        //显示详细内容
        this.selectedDataBean = result;

        // Stops the refresh spinner first, then replaces the list with the single returned post
        // and redraws it.
        srlRefreshLayout.setRefreshing(false);
        listAdapter.getData().clear();
        listAdapter.getData().add(result);
        listAdapter.notifyDataSetChanged();

        showSuccess();

        // An empty relation id means the current user has not liked the post, so the unselected
        // icon is shown. onLikeSuccess keeps to the same rule when it toggles the like.
        if(TextUtils.isEmpty(result.getRelationId())) {
            iv_like_un.setImageResource(R.mipmap.icon_like_u);
        } else {
            iv_like_un.setImageResource(R.mipmap.icon_like_s);
        }

        // Example: a count of 3 shows as "超赞 3", while a count of 0 or less shows the label alone.
        if(result.getLikeCount() > 0) {
            tv_like_count.setText("超赞 " + result.getLikeCount());
        } else {
            tv_like_count.setText("超赞");
        }

        //只有本工厂发布的圈子才显示删除
        if(getFactoryId() != null && getFactoryId().equals(result.getFactoryId())) {
            ll_delete_circle.setVisibility(View.VISIBLE);
        } else {
            ll_delete_circle.setVisibility(View.GONE);
        }

    }

    /**
     * 删除成功
     * @param result
     */
    @Override
    public void onDelSuccess(Object result) {
        RxToast.showToast("删除成功!");
        // The screen closes because the post it shows has been removed.
        finish();
    }

    /**
     * 点赞或取消点赞成功回调
     * @param result
     */
    @Override
    public void onLikeSuccess(Object result) {
        // Toggles the like locally instead of reloading, and the current relation id decides
        // whether the call was a like or an unlike. Example: an empty relation id with a count of
        // 4 becomes the user's id with 5, and the next tap clears it and returns the count to 4.
        if(TextUtils.isEmpty(selectedDataBean.getRelationId())) {
            RxToast.showToast("点赞成功!");
            selectedDataBean.setRelationId(getUserId_2());
            selectedDataBean.setLikeCount(selectedDataBean.getLikeCount() + 1);
        } else {
            RxToast.showToast("取消点赞成功!");
            selectedDataBean.setRelationId("");
            selectedDataBean.setLikeCount(selectedDataBean.getLikeCount() - 1);
        }
        // Applies the same display rules as onSuccess to the updated post.
        if(selectedDataBean.getLikeCount() > 0) {
            tv_like_count.setText("超赞 " + selectedDataBean.getLikeCount());
        } else {
            tv_like_count.setText("超赞");
        }
        if(TextUtils.isEmpty(selectedDataBean.getRelationId())) {
            iv_like_un.setImageResource(R.mipmap.icon_like_u);
        } else {
            iv_like_un.setImageResource(R.mipmap.icon_like_s);
        }
    }


    @Override
    public void onFailed(boolean isNetException, String message) {
        // Stops the spinner and leaves the loading state even on failure so the screen stays
        // usable. The presenter's message is shown as a toast.
        srlRefreshLayout.setRefreshing(false);
        showSuccess();
        RxToast.showToast(message);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetGlassCircleDetailResponseBean clickDataBean = listAdapter.getData().get(position);
        clickDataBean.getItemType();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }



    /**
     * Opens the Matisse picker for one JPEG or PNG image, with a camera option. Photos taken with
     * the camera are shared through a FileProvider whose authority is the package name plus
     * ".fileprovider", and that authority must match the provider declared in the manifest. The
     * result comes back to onActivityResult with the given request code.
     */
    public void pickPhotoes(int requestCode) {
        // 启动选择图像的界面
        String authority = getPackageName() + ".fileprovider";
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, authority))
                .maxSelectable(1)
                .gridExpectedSize(RxImageTool.dp2px(100))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(requestCode);


    }


    /**
     * 弹窗显示图片
     *
     * @param bigListPic
     */
    private void showImageDialog(List<String> bigListPic) {
        ImageViewerDialog imageViewerDialog = new ImageViewerDialog(this, bigListPic, 0);
        imageViewerDialog.show();
    }

}

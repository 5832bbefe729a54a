/*
 * Shows the current factory's group-send records as a paged list and lets the user publish a new
 * picture message or open the article-creation web page. requestGroupSendRecordList sends the
 * current page number and tags each request with a sequence number, so only the newest reply
 * reaches onSuccess. onSuccess clears the rows for page 1, appends the rest and advances pageNo.
 * Publishing a picture runs in this order: pickPhotoes opens the picker, onActivityResult uploads
 * the chosen file, onUploadSuccess passes the returned URL to requestSendGoupMessage, and a
 * successful publish reloads page 1. Tapping a row opens the article page for type 1 or an image
 * viewer for type 2.
 */
package com.torlerio.factory.ui.my_factory.cus_market;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.cus_market.GroupSendRecordListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.BusinessLicenseBean;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.MonthReportResponseBean;
import com.torlerio.factory.data.bean.msg_market.GetGroupSendRecordRequestBean;
import com.torlerio.factory.data.bean.msg_market.GetGroupSendRecordResponseBean;
import com.torlerio.factory.data.bean.msg_market.GroupMsgPublishPicRequestBean;
import com.torlerio.factory.library.imagebrowser.ImageViewerDialog;
import com.torlerio.factory.presenter.SinglePicUploadPresenter;
import com.torlerio.factory.presenter.my_factory.customer.GetGroupSendRecordPresenter;
import com.torlerio.factory.presenter.my_factory.msg_market.GroupMsgPublishPicPresenter;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.FileHelper;
import com.torlerio.factory.utils.Glide4Engine;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupSendRecordActivity extends BaseActivity implements GetGroupSendRecordPresenter.ViewModel , SinglePicUploadPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener , BaseQuickAdapter.OnItemClickListener {
    /**
     * Created in initPresenter with this activity as its view model, so upload progress comes back
     * through onUploadLoad, onUploadSuccess and onUploadFailed.
     */
    private SinglePicUploadPresenter singlePicUploadPresenter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_publish_article)
    LinearLayout ll_publish_article;
    @BindView(R.id.ll_publish_pic)
    LinearLayout ll_publish_pic;


    /**
     * Backing list handed to the adapter in initView; later reads and writes go through
     * listAdapter.getData().
     */
    private List groupSendRecordList;
    private GetGroupSendRecordRequestBean request;
    /**
     * Next page to request, counted from 1. It is reset to 1 on resume, on pull-to-refresh and
     * after a publish, and moves up by one only after a page that returned rows.
     */
    private int pageNo = 1;

    private GroupSendRecordListAdapter listAdapter;
    private GetGroupSendRecordPresenter getGroupSendRecordPresenter;
    /**
     * Server-side record count from the last reply; load-more asks for another page only while
     * fewer rows than this are loaded.
     */
    private int totalRecordCount;
    private DataBean selectedDataBean;
    private String uploadPicPath;
    private String uploadPicAddress;
    /**
     * Incremented by each list request. Callbacks compare it with the value they captured, so a
     * late reply is dropped: if resume sends request 1 and pull-to-refresh then sends request 2, a
     * reply to request 1 arriving afterwards is ignored.
     */
    private int listRequestSeq;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_group_send_record;
    }

    @Override
    protected void initView() {
        tv_title.setText(getResources().getString(R.string.group_send_record));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        groupSendRecordList = new ArrayList();
        // The adapter is built before any data arrives; rows are filled in later by onSuccess.
        listAdapter = new GroupSendRecordListAdapter(this, groupSendRecordList, 0);
        listAdapter.setShowLine(true);
        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(mRecyclerViewLayoutManager);
        RecyclerViewDecoration dividerItemDecoration = new RecyclerViewDecoration(RxImageTool.dip2px(10f));
        rcy_list.addItemDecoration(dividerItemDecoration);
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(listAdapter);
        // Registers the refresh layout with LoadSir, so the loading, empty and error views can
        // take its place until content is shown.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess clear the old rows before adding the new
                // ones.
                pageNo = 1;
                requestGroupSendRecordList();
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only request the next page while records remain unloaded
                if (totalRecordCount > listAdapter.getData().size()) {
                    requestGroupSendRecordList();
                }
                // Called even when no request is sent, so the adapter always leaves its
                // loading-more state.
                listAdapter.loadMoreComplete();
            }
        }, rcy_list);
        // The loading view stays up until the first reply, which onResume requests.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, for example from the article web page, reloads the list from
        // the first page.
        pageNo = 1;
        requestGroupSendRecordList();
    }

    @Override
    protected void initPresenter() {
        singlePicUploadPresenter = new SinglePicUploadPresenter(this);
        singlePicUploadPresenter.setViewModel(this);
    }


    public void requestGroupSendRecordList() {
        // The request bean is created once and reused. Only the saler id and page number change
        // between calls. Each call gets its own presenter, and only the latest response is used.
        getGroupSendRecordPresenter = new GetGroupSendRecordPresenter(this);
        if (null == request) {
            request = new GetGroupSendRecordRequestBean();
        }
        request.setSalerId(getFactoryId());
        // Page number and page size are sent as strings, with 20 rows per page.
        request.setPageNumber("" + pageNo);
        request.setPageSize("20");
        // Captured by the callbacks below to tell whether they still belong to the latest request.
        final int seq = ++listRequestSeq;
        getGroupSendRecordPresenter.setViewModel(new GetGroupSendRecordPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                GroupSendRecordActivity.this.onStartLoad();
            }

            @Override
            public void onSuccess(GetGroupSendRecordResponseBean bean) {
                if (seq == listRequestSeq) {
                    GroupSendRecordActivity.this.onSuccess(bean);
                }
            }

            @Override
            public void onFailed(boolean isCatchedException, String msg) {
                if (seq == listRequestSeq) {
                    GroupSendRecordActivity.this.onFailed(isCatchedException, msg);
                }
            }
        });
        getGroupSendRecordPresenter.setRequestBean(request);
        getGroupSendRecordPresenter.start();
    }

    /**
     * Appends ten empty month-report items straight to the backing list.
     */
    public void buildTestData() {
        //生成一些模拟数据
        for (int i = 0; i < 10; ++i) {
            MonthReportResponseBean.MonthReportItem monthReportItem = new MonthReportResponseBean.MonthReportItem();
            groupSendRecordList.add(monthReportItem);

        }
    }

    @Override
    public void onStartLoad() {
    }

    /**
     * Handles the latest list reply. With a count of 45, page 1 adds 20 rows and pageNo becomes 2.
     * Load-more then adds 20 more (40 < 45) and pageNo becomes 3. The third page adds 5, so 45 >=
     * 45 and loadMoreEnd stops further load-more requests.
     */
    @Override
    public void onSuccess(GetGroupSendRecordResponseBean groupSendRecordResponseBean) {
        showSuccess();
        // pageNo is still 1 only for a first-page reply, so this is where stale rows are dropped
        // and the pull-to-refresh spinner is stopped.
        if (pageNo == 1) {
            listAdapter.getData().clear();
            srlRefreshLayout.setRefreshing(false);
        } else {
            showSuccess();
            listAdapter.loadMoreComplete();
        }
        if (groupSendRecordResponseBean != null) {
            totalRecordCount = groupSendRecordResponseBean.getCount();
            List<GetGroupSendRecordResponseBean.GroupMessage> list = groupSendRecordResponseBean.getList();
            totalRecordCount = groupSendRecordResponseBean.getCount();
            // A null or empty page leaves pageNo unchanged, so the next load-more asks for the
            // same page again.
            if (list != null && list.size() > 0) {
                listAdapter.getData().addAll(list);
                listAdapter.notifyDataSetChanged();
                if (listAdapter.getData().size() >= totalRecordCount) {
                    listAdapter.loadMoreComplete();
                    listAdapter.loadMoreEnd();
                }
                pageNo++;
            }
        }
        // After the rows are merged, an empty list switches the layout to the empty view.
        if (null == listAdapter.getData() || listAdapter.getData().size() <= 0) {
            showEmpty();
        }

        if (null == listAdapter.getData() || listAdapter.getData().size() <= 0) {
            showEmpty();
        }
    }

    /**
     * Any failure of the latest list request replaces the content with the error view.
     */
    @Override
    public void onFailed(boolean isCatchedException, String msg) {
        showError();
    }

    /**
     * tv_title is bound to this handler but matches no case, so a click on it does nothing. Only
     * the article case builds an intent, which is launched at the end.
     */
    @OnClick({R.id.back, R.id.tv_title, R.id.ll_publish_article, R.id.ll_publish_pic})
    public void onViewClicked(View view) {
        Intent startIntent = null;
        Bundle operateBundle = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.ll_publish_pic:
                // Opens the single-image picker. Its result is handled in onActivityResult.
                pickPhotoes(110);
                break;

            case R.id.ll_publish_article:
                startIntent = new Intent(this, CommonWebActivity.class);
                operateBundle = new Bundle();
                // Opens the article-creation page in the shared web activity with page type 4.
                operateBundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 4);
                operateBundle.putString("url", "https://shop.example/essay/create");
                break;
        }
        if (null != startIntent) {
            if (null != operateBundle) {
                startIntent.putExtras(operateBundle);
            }
            startActivity(startIntent);
        }
    }

    /**
     * Treats any result that carries a data intent as a picker result and uses only the first
     * selected path. FileHelper.decodeFile is called with 2560 first. If it throws an IOException,
     * the error is only printed and the upload still goes ahead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        List<String> mSelectPath = Matisse.obtainPathResult(data);
        if (null != mSelectPath && !mSelectPath.isEmpty()) {
            String realPath = mSelectPath.get(0);
            try {
                FileHelper.decodeFile(realPath, 2560);
            } catch (IOException e) {
                e.printStackTrace();
            }
            BusinessLicenseBean licenseBean = new BusinessLicenseBean();
            licenseBean.setImgUrl(realPath);
            File tmpFile = new File(realPath);
            // The upload starts only when the selected path names an existing file. It is sent as
            // a one-element list, and the saved path is kept in uploadPicPath.
            if (tmpFile.exists()) {
                uploadPicPath = realPath;
                File upFile = new File(uploadPicPath);
                if (upFile.exists()) {
                    List<File> fileList = new ArrayList<>();
                    fileList.add(upFile);
                    singlePicUploadPresenter.uploadFile(fileList);
                    singlePicUploadPresenter.start();
                }
            }
        }
    }

    /**
     * For request code 1001, asks PermissionUtils whether the photo permissions are granted. If
     * they are, it opens the picker; if they were refused, with or without "don't ask again", it
     * shows the same toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            PermissionUtils.onRequestMorePermissionsResult(this, PermissionUtils.PERMISSION_PHOTOS,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            pickPhotoes(110);
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            //提示用户开通权限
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Configures Matisse to pick one JPEG or PNG, or take one with the camera through the app's
     * fileprovider authority. Picking is locked to portrait, originals are allowed up to a size
     * cap of 10, and the result comes back with the given request code.
     */
    public void pickPhotoes(int requestCode) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(
                        RxImageTool.dp2px(100))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(requestCode);
    }

    /**
     * Shows the blocking dialog that covers both the upload and the publish request that follows
     * it.
     */
    @Override
    public void onUploadLoad() {
        DialogUtil.showLoading(this);
    }

    @Override
    public void onUploadSuccess(String url) {
        // The loading dialog opened in onUploadLoad is dismissed by the publish callbacks, or
        // here when the URL is empty.
        this.uploadPicAddress = url;
        // An empty URL is treated as a failed publish, so no publish request is sent.
        if (TextUtils.isEmpty(uploadPicAddress)) {
            DialogUtil.dimissLoading();
            ToastUtils.showShortToast("发布失败!");
        } else {
            requestSendGoupMessage();
        }
    }

    @Override
    public void onUploadFailed(boolean isCatchedException, String msg) {
        DialogUtil.dimissLoading();
    }

    /**
     * Publishes the uploaded image as a group message of type "2" for the current saler id, using
     * the URL saved by onUploadSuccess. A new presenter is made for each call.
     */
    public void requestSendGoupMessage() {
        GroupMsgPublishPicPresenter publishPicPresenter = new GroupMsgPublishPicPresenter(this);
        GroupMsgPublishPicRequestBean request = new GroupMsgPublishPicRequestBean();
        request.setSalerId(getFactoryId());
        request.setImgUrl(uploadPicAddress);
        request.setMessageType("2");
        publishPicPresenter.setRequestBean(request);
        publishPicPresenter.setViewModel(new GroupMsgPublishPicPresenter.ViewModel() {
            @Override
            public void onStartLoad() {

            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast("发布成功!");
                DialogUtil.dimissLoading();
                // Resetting to page 1 makes the reload clear the list, so the new record appears
                // in place of the old rows.
                pageNo = 1;
                requestGroupSendRecordList();
            }

            @Override
            public void onFailed(boolean isCatchedException, String msg) {
                DialogUtil.dimissLoading();
            }
        });
        publishPicPresenter.start();
    }

    /**
     * The position indexes the adapter's data, and each row is cast to GroupMessage. Type 1 opens
     * the article detail page with the message id appended, type 2 shows its image, and any other
     * type does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetGroupSendRecordResponseBean.GroupMessage groupMessage = (GetGroupSendRecordResponseBean.GroupMessage) listAdapter.getData().get(position);
        int item_type = groupMessage.getItemType();
        switch (item_type) {
            case 1:
                Intent startIntent = new Intent(this, CommonWebActivity.class);
                Bundle operateBundle = new Bundle();
                operateBundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 4);
                operateBundle.putString("url", "https://shop.example/essay/detail?id=" + groupMessage.getId());
                startIntent.putExtras(operateBundle);
                startActivity(startIntent);
                break;
            case 2:
                List<String> pics = new ArrayList<>();
                pics.add(groupMessage.getImgUrl());
                showImageDialog(pics);
                break;
        }


    }


    private void showImageDialog(List<String> pics) {
        // The viewer opens at index 0, the only picture in the list.
        ImageViewerDialog imageViewerDialog = new ImageViewerDialog(this, pics, 0);
        imageViewerDialog.show();

    }
}

/*
 * Lets the user name a customer tag and choose its customers, then either creates a new tag or
 * edits an existing one, depending on the page type in the launching intent. initView reads the
 * page type, the preselected customers and the tag from the extras, then sets up the list. In edit
 * mode it also loads the tag's current members through GetUsersByTagPresenter. Saving goes through
 * SaveEditCustomerTagPresenter, whose request bean is created in initPresenter and filled by
 * requestSubmitTag; its results arrive in onStartLoad, onSuccess and onFailed. Adding customers
 * goes through SelectCustomerActivity and comes back in onActivityResult, and deleting the tag
 * uses a separate DeleteCustomerTagPresenter.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.torlerio.factory.adapter.my_factory.customer.SaveEditCustomerTagListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.my_factory.customer.DeleteCustomerTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.DeleteCustomerTagResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetUsersByTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetUsersByTagResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveEditCustomerTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveEditCustomerTagResponseBean;
import com.torlerio.factory.presenter.my_factory.customer.DeleteCustomerTagPresenter;
import com.torlerio.factory.presenter.my_factory.customer.GetUsersByTagPresenter;
import com.torlerio.factory.presenter.my_factory.customer.SaveEditCustomerTagPresenter;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.utils.UIUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.torlerio.factory.view.dialog.AccountDeleteDialog;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:保存编辑客户标签
 **/
public class SaveEditCustomerTagActivity extends BaseActivity implements SaveEditCustomerTagPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Request code for SelectCustomerActivity; onActivityResult only accepts results that carry
     * this code.
     */
    public final static int CODE_REQUEST_ADD_USERS = 1001;
    /**
     * Values read from KEY_PAGE_TYPE: 0 creates a new tag, and 1 edits selectTag and shows the
     * delete row.
     */
    public final static int PAGE_TYPE_SAVE = 0;
    public final static int PAGE_TYPE_EDIT = 1;
    private SaveEditCustomerTagListAdapter saveEditCustomerTagListAdapter;

    /**
     * Request bean handed to the presenter in initPresenter and reused for each submit;
     * requestSubmitTag fills in the tag name, the member ids and, for edits, the tag id.
     */
    private SaveEditCustomerTagRequestBean requestBean;
    private DataBean selectedDataBean;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_delete_tag)
    LinearLayout ll_delete_tag;
    @BindView(R.id.et_tag_name)
    EditText et_tag_name;
    @BindView(R.id.tv_user_count)
    TextView tv_user_count;
    /**
     * Customers shown in the list and sent as member ids. It starts from KEY_OBJECT_ONE, and
     * initView replaces a missing list with an empty one.
     */
    ArrayList<CustomerResponse.ResultListBean> selectedUserList = new ArrayList<>();
    /**
     * Tag being edited, read from KEY_OBJECT_TWO; supplies the prefilled name, the id used to load
     * members, and the id sent on edit or delete.
     */
    private GetCustomerTagResponseBean.CustomerTag selectTag;
    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_save_edit_customer_tags;
    }

    @Override
    protected void initView() {
        // With no extras, the title and delete row stay as the layout defines them and the list
        // starts empty.
        if (getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            selectedUserList = (ArrayList<CustomerResponse.ResultListBean>) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            selectTag = (GetCustomerTagResponseBean.CustomerTag)getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_TWO);
            if (pageType == PAGE_TYPE_SAVE) {
                tv_title.setText("保存为标签");
                ll_delete_tag.setVisibility(View.GONE);
            } else if (pageType == PAGE_TYPE_EDIT) {
                tv_title.setText("编辑标签");
                ll_delete_tag.setVisibility(View.VISIBLE);
            }
        }
        tv_right.setText("保存");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //客户列表
        if (selectedUserList == null) {
            // The extra may be absent, so an empty list is used before it is handed to the adapter
            // and counted.
            selectedUserList = new ArrayList<>();
        }
        saveEditCustomerTagListAdapter = new SaveEditCustomerTagListAdapter(SaveEditCustomerTagActivity.this, selectedUserList);
        LinearLayoutManager manager = new LinearLayoutManager(SaveEditCustomerTagActivity.this);
        rcy_list.setLayoutManager(manager);

        // Divider of 1dp between rows, converted to pixels for the current screen density.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_list.addItemDecoration(decoration);
        saveEditCustomerTagListAdapter.setOnItemChildClickListener(this);
        saveEditCustomerTagListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(saveEditCustomerTagListAdapter);

        // Registers the refresh layout with LoadSir, then turns off pull-to-refresh, since this
        // screen has nothing to reload by gesture.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(false);
        // In edit mode the name field is prefilled with the cursor at its end, and the tag's
        // current members are fetched and appended to the list.
        if (pageType == PAGE_TYPE_EDIT) {
            et_tag_name.setText(selectTag.getTagName());
            et_tag_name.setSelection(selectTag.getTagName().length());
            requestUserByTag();
        }

        // Shows the preselected count straight away; requestUserByTag rewrites it once members
        // arrive.
        if (selectedUserList != null)
            tv_user_count.setText("客户(" + selectedUserList.size() + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        presenter = new SaveEditCustomerTagPresenter(SaveEditCustomerTagActivity.this);
        presenter.setViewModel(this);
        requestBean = new SaveEditCustomerTagRequestBean();
        // Factory id is set once here; the fields that change between submits are set in
        // requestSubmitTag.
        requestBean.setFactoryId(getFactoryId());
        ((SaveEditCustomerTagPresenter) presenter).setRequestBean(requestBean);
    }

    @OnClick({R.id.tv_right, R.id.ll_delete_tag, R.id.tv_add_user})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            // isFastClick blocks rapid repeat taps so that the tag is not submitted twice.
            if (!UIUtils.isFastClick())
                requestSubmitTag();
        } else if (view.getId() == R.id.ll_delete_tag) {
            final AccountDeleteDialog accountDeleteDialog = new AccountDeleteDialog(SaveEditCustomerTagActivity.this, AccountDeleteDialog.TYPE_DIALOG_CONFRIIM, "确定删除此标签？", "");
            accountDeleteDialog.setOnDialogItemClickListener(new AccountDeleteDialog.DialogItemClickListener() {
                @Override
                public void onConfirm() {
                    ToastUtils.showShortToast("点击了删除");
                    accountDeleteDialog.dismiss();
                    // Deletion only runs for an existing tag; in save mode, or with no tag,
                    // confirming only closes the dialog.
                    if (pageType == PAGE_TYPE_EDIT && selectTag != null) {
                        requestDeleteByTag();
                    }
                }
            });
            accountDeleteDialog.show();
        } else if (view.getId() == R.id.tv_add_user) {
            // Sends the current list so the selector can start from it; the chosen list comes back
            // through onActivityResult under CODE_REQUEST_ADD_USERS.
            Intent intent = new Intent(SaveEditCustomerTagActivity.this, SelectCustomerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, SelectCustomerActivity.PAGE_TYPE_ADD);
            bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, selectedUserList);
            intent.putExtras(bundle);
            startActivityForResult(intent, CODE_REQUEST_ADD_USERS);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The delete icon removes that row from the adapter data, and the count is recomputed from
        // the data that remains.
        if (view.getId() == R.id.iv_delete_item) {
            saveEditCustomerTagListAdapter.getData().remove(position);
            saveEditCustomerTagListAdapter.notifyDataSetChanged();
            tv_user_count.setText("客户(" + saveEditCustomerTagListAdapter.getData().size() + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A returned list replaces the adapter contents instead of merging with them; a null
            // list leaves the list unchanged.
            if (requestCode == CODE_REQUEST_ADD_USERS && data.getExtras() != null) {
                List<CustomerResponse.ResultListBean> resultList = (ArrayList) data.getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
                if (resultList != null) {
                    saveEditCustomerTagListAdapter.getData().clear();
                    saveEditCustomerTagListAdapter.getData().addAll(resultList);
                    saveEditCustomerTagListAdapter.notifyDataSetChanged();
                    tv_user_count.setText("客户(" + saveEditCustomerTagListAdapter.getData().size() + ")");
                }
            }
        }
    }

    @Override
    public void onStartLoad() {
        DialogUtil.showLoading(SaveEditCustomerTagActivity.this);
    }

    @Override
    public void onSuccess(SaveEditCustomerTagResponseBean responseBean) {
        DialogUtil.dimissLoading();
        // Any page type other than save is reported as an edit.
        if (pageType == PAGE_TYPE_SAVE) {
            ToastUtils.showShortToast("添加成功!");
        } else {
            ToastUtils.showShortToast("编辑成功!");
        }
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing CustomerTagSetActivity and closes the
        // screens above it; this screen then finishes.
        Intent intent = new Intent(SaveEditCustomerTagActivity.this, CustomerTagSetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailed(boolean isNetError, String errorCode) {
        DialogUtil.dimissLoading();
        if (pageType == PAGE_TYPE_SAVE) {
            ToastUtils.showShortToast("添加失败!");
        } else {
            ToastUtils.showShortToast("编辑失败!");
        }
    }

    private void requestSubmitTag() {
        String tagName = et_tag_name.getText().toString();
        // Checks run in order: empty name first, then no customers. Either failure shows a toast
        // and sends nothing.
        if (TextUtils.isEmpty(tagName)) {
            ToastUtils.showShortToast("标签名不能为空!");
            return;
        }
        if (selectedUserList == null || selectedUserList.size() <= 0) {
            ToastUtils.showShortToast("您尚未选择客户");
            return;
        }
        // Only user ids are sent, in list order; for example, three customers become a memIds list
        // of three ids.
        List<String> userIdList = new ArrayList<>();
        for (int i = 0; i < selectedUserList.size(); i++) {
            userIdList.add(selectedUserList.get(i).getUserId());
        }
        requestBean.setTagName(tagName);
        requestBean.setMemIds(userIdList);
        if (pageType == PAGE_TYPE_SAVE) {
            ((SaveEditCustomerTagPresenter) presenter).addUserTag(requestBean);
        } else {
            // Only edits carry a tag id; adds send just the factory id, the name and the member
            // ids.
            if (selectTag != null) {
                requestBean.setTagId(selectTag.getId());
            }
            ((SaveEditCustomerTagPresenter) presenter).editUserTag(requestBean);
        }
    }
    private void requestUserByTag() {
        // Uses its own presenter and request bean, local to this call and separate from the save
        // presenter.
        GetUsersByTagPresenter presenter = new GetUsersByTagPresenter(SaveEditCustomerTagActivity.this);
        GetUsersByTagRequestBean requestBean = new GetUsersByTagRequestBean();
        requestBean.setTagId(selectTag.getId());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new GetUsersByTagPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                // Progress here uses showLoading, showSuccess and showError instead of the
                // DialogUtil loading dialog used when saving.
                showLoading();
            }

            @Override
            public void onSuccess(GetUsersByTagResponseBean responseBean) {
                showSuccess();
                if (responseBean != null && responseBean.getList() != null) {
                    // Each returned user is converted to the list item type (memId becomes userId,
                    // customerName becomes nickName, plus photo and phone), then added after any
                    // preselected customers.
                    for (int i = 0; i < responseBean.getList().size(); i++) {
                        CustomerResponse.ResultListBean userBean = new CustomerResponse.ResultListBean();
                        GetUsersByTagResponseBean.User itemBean = responseBean.getList().get(i);
                        userBean.setUserId(itemBean.getMemId());
                        userBean.setNickName(itemBean.getCustomerName());
                        userBean.setPhoto(itemBean.getPhoto());
                        userBean.setPhone(itemBean.getPhone());
                        selectedUserList.add(userBean);
                    }
                    tv_user_count.setText("客户(" + selectedUserList.size() + ")");
                    saveEditCustomerTagListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(boolean isNetError, String errorCode) {
                showError();
            }
        });
        presenter.start();
    }

    private void requestDeleteByTag() {
        // Delete has its own presenter and request bean; only the selected tag's id is sent.
        DeleteCustomerTagPresenter presenter = new DeleteCustomerTagPresenter(SaveEditCustomerTagActivity.this);
        DeleteCustomerTagRequestBean requestBean = new DeleteCustomerTagRequestBean();
         requestBean.setTagId(selectTag.getId());
        presenter.setRequestBean(requestBean);
        presenter.setViewModel(new DeleteCustomerTagPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
                showLoading();
            }

            @Override
            public void onSuccess(DeleteCustomerTagResponseBean responseBean) {
                showSuccess();
                    ToastUtils.showShortToast("删除成功!");
                // A successful delete only closes this screen; unlike a save, it does not go back
                // through CLEAR_TOP to the tag list.
                finish();
            }

            @Override
            public void onFailed(boolean isNetError, String errorCode) {
                showError();
            }
        });
        presenter.start();
    }

}

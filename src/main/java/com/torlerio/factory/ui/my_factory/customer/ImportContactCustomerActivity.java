/*
 * Lets the user pick phone contacts to import as customers. initView sets up the list and asks for
 * the contacts permission. Once the permission is granted, readContactFromPhone loads the contacts
 * whose number passes a simple mobile check, and requestMyCustomers then fetches the existing
 * customers. handleListData rebuilds the adapter's list with unmatched contacts first and matched
 * ones after a header item. Row taps and the select-all toggle keep selectContacts in step with
 * each item's selected flag, and submit hands selectContacts to the
 * ImportContactCustomerPresenter, whose success opens ImportCustomerSuccessActivity with the
 * count.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.customer.ImportContactCustomerListAdapter;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.data.bean.my_factory.ContactCustomerItemBean;
import com.torlerio.factory.data.bean.my_factory.customer.ImportContactCustomerRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.ImportContactCustomerResponseBean;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;
import com.torlerio.factory.presenter.my_factory.customer.ImportContactCustomerPresenter;
import com.torlerio.factory.utils.ContactUtils;
import com.torlerio.factory.utils.DialogUtil;
import com.torlerio.factory.utils.PermissionUtils;
import com.torlerio.factory.utils.TextUtils;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImportContactCustomerActivity extends BaseActivity implements
    ImportContactCustomerPresenter.ViewModel,
    BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_submit)
    TextView tv_submit;


    /**
     * Starts as the empty list the adapter is built with; readContactFromPhone then assigns the
     * list from ContactUtils here and copies its entries into the adapter's data.
     */
    List<ContactCustomerItemBean> phoneContacts = new ArrayList<>();
    /**
     * Existing customers from the server, compared against each contact by phone in
     * handleListData.
     */
    ArrayList<CustomerResponse.ResultListBean> myAllCustomers = new ArrayList<>();
    /**
     * Contacts chosen for import. Its size drives the submit label and the count sent to the
     * success screen, and on submit it becomes the request's users.
     */
    List<ContactCustomerItemBean> selectContacts = new ArrayList<>();
    /**
     * Unmatched contacts. At the end of handleListData the header and the matched contacts are
     * appended to it, and this same list is what fills the adapter.
     */
    List<ContactCustomerItemBean> noImportList = new ArrayList<>();
    /**
     * The header item followed by contacts whose phone equals a customer's phone.
     */
    List<ContactCustomerItemBean> haveImportList = new ArrayList<>();

    private DataBean selectedDataBean;
    private ImportContactCustomerListAdapter importContactCustomerListAdapter;
    ContactCustomerItemBean selectedItem;
    private ImportContactCustomerRequestBean requestBean;
    /**
     * Select-all state, flipped by each tap on tv_right.
     */
    private boolean  isAllSelect=false;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_import_contact_customer;
    }

    @Override
    protected void initView() {
        // The title reads 选择要导入的客户, "choose the customers to import".
        tv_title.setText("选择要导入的客户");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter starts on the still-empty phoneContacts list and gets its rows once contacts
        // are read.
        importContactCustomerListAdapter = new ImportContactCustomerListAdapter(phoneContacts);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(manager);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));
        rcy_list.addItemDecoration(decoration);
        importContactCustomerListAdapter.setOnItemChildClickListener(this);
        importContactCustomerListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(importContactCustomerListAdapter);

        // LoadSir wraps the swipe layout for load states. Pull-to-refresh is switched off, so the
        // list is loaded only through the permission path below.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(false);

        // If the permission is already held, contacts are read at once. Otherwise it is requested
        // with code 1001, and onRequestPermissionsResult handles the answer.
        PermissionUtils.checkMorePermissions(this,
            PermissionUtils.PERMISSION_READ_CONTACT,
            new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    readContactFromPhone();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    PermissionUtils.requestMorePermissions(ImportContactCustomerActivity.this,
                        PermissionUtils.PERMISSION_READ_CONTACT, 1001);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    PermissionUtils.requestMorePermissions(ImportContactCustomerActivity.this,
                        PermissionUtils.PERMISSION_READ_CONTACT, 1001);
                }
            });
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void initPresenter() {
        // The presenter and its request bean are created once here and reused for every submit;
        // requestSubmitContact only swaps in the users before calling start.
        presenter = new ImportContactCustomerPresenter(this);
        presenter.setViewModel(this);
        requestBean = new ImportContactCustomerRequestBean();
        requestBean.setFactoryId(getFactoryId());
        ((ImportContactCustomerPresenter) presenter).setRequestBean(requestBean);
    }

    @OnClick({R.id.tv_submit, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Turning the toggle on rebuilds selectContacts from noImportList, and turning it
                // off empties it. setAllUnSelect then gives every noImportList entry the new state
                // so the row flags match. The label switches between 全部取消 (deselect all) and 全部选中
                // (select all).
                isAllSelect = !isAllSelect;
                if (isAllSelect==true){
                    // Only contacts not yet imported (type 0) are picked, and rows picked by hand
                    // are not added twice.
                    selectContacts.clear();
                    for (ContactCustomerItemBean contact : noImportList) {
                        if (contact.getItemType() == 0) {
                            selectContacts.add(contact);
                        }
                    }
                    tv_right.setText("全部取消");
                }else {
                    selectContacts.clear();
                    tv_right.setText("全部选中");
                }
                setAllUnSelect(isAllSelect);
                importContactCustomerListAdapter.notifyDataSetChanged();
                // The label shows the current count: five picked contacts give 导入5个客户, "import 5
                // customers".
                tv_submit.setText("导入" + selectContacts.size() + "个客户");
                break;
            case R.id.tv_submit:
                requestSubmitContact();
                break;
            case R.id.rl_wx_import:
                break;
            case R.id.rl_contact_import:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only rows of item type 0 react to taps. The item's selected flag and its presence in
        // selectContacts are flipped together, so a row tapped twice leaves both as they were.
        selectedItem = importContactCustomerListAdapter.getData().get(position);
        if (selectedItem.getItemType() == 0) {
            if (selectedItem.isSelected()){
                selectContacts.remove(selectedItem);
                selectedItem.setSelected(false);
            }else {
                selectedItem.setSelected(true);
                selectContacts.add(selectedItem);
            }
            tv_submit.setText("导入" + selectContacts.size() + "个客户");
            importContactCustomerListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onStartLoad() {
        DialogUtil.showLoading(this);
    }

    @Override
    public void onSuccess(ImportContactCustomerResponseBean importContactCustomerResponseBean) {
        DialogUtil.dimissLoading();
        ToastUtils.showShortToast("导入成功！");
        // The count passed on is the size of selectContacts at the moment the request succeeds.
        Intent intent = new Intent(this, ImportCustomerSuccessActivity.class);
        intent.putExtra("count", selectContacts.size());
        startActivity(intent);
    }

    @Override
    public void onFailed(boolean canRetry, String msg) {
        // Only the loading dialog is closed; canRetry and msg are not acted on.
        DialogUtil.dimissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // Code 1001 matches the requests made in initView. A grant reads the contacts,
                // while either kind of refusal shows the permission_app_alert toast and leaves the
                // list empty.
                PermissionUtils.onRequestMorePermissionsResult(this,
                    PermissionUtils.PERMISSION_READ_CONTACT,
                    new PermissionUtils.PermissionCheckCallBack() {

                        @Override
                        public void onHasPermission() {
                            readContactFromPhone();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            RxToast.showToast(
                                getResources().getString(R.string.permission_app_alert));
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            RxToast.showToast(
                                getResources().getString(R.string.permission_app_alert));
                        }
                    });
                break;
        }
    }

    public void readContactFromPhone() {
        // The loading dialog opened here stays up through the customer request and is closed in
        // that request's onSuccess or onFailed.
        DialogUtil.showLoading(this);
        phoneContacts = ContactUtils.getAllContacts(this);
        Iterator<ContactCustomerItemBean> iterator = phoneContacts.iterator();//创建Iterator 迭代器

        while (iterator.hasNext()) { //判断下一个元素之后有值
            ContactCustomerItemBean ss = iterator.next();
            // Any contact whose phone fails RxRegTool's simple mobile check is removed through the
            // iterator, which avoids a concurrent-modification error during the loop.
            if (!RxRegTool.isMobileSimple(ss.getPhone())) {   //判断元素值，删除
                iterator.remove();
            }
        }
        if (phoneContacts != null) {
            // Shows the filtered contacts right away, before they are sorted against the customer
            // list.
            importContactCustomerListAdapter.getData().addAll(phoneContacts);
            importContactCustomerListAdapter.notifyDataSetChanged();
        }
        requestMyCustomers();

    }

    public void requestMyCustomers() {
        // A separate GetMyCustomersPresenter is used here, which leaves the activity's presenter
        // field for the import request.
        GetMyCustomersPresenter presenter = new GetMyCustomersPresenter(this);
        myCustomerBean = new MyCustomerBean();
        myCustomerBean.setPageNumber("1");
        // Page 1 with a page size of 100000000 asks for all of this factory's customers in a
        // single response.
        myCustomerBean.setPageSize("100000000");
        myCustomerBean.setSalerId(getFactoryId());
        myCustomerBean.setType("0");
        presenter.setRequestBean(myCustomerBean);
        presenter.setViewModel(new GetMyCustomersPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onSuccess(CustomerResponse customerResponse) {
                DialogUtil.dimissLoading();
                if (customerResponse != null) {
                    myAllCustomers.clear();
                    myAllCustomers.addAll(customerResponse.getResultList());
                    List<ContactCustomerItemBean> handData = handleListData();
                    if (handData != null) {
                        // The adapter data is replaced by the sorted list, and a new item of type
                        // 3 is appended as the last row.
                        importContactCustomerListAdapter.getData().clear();
                        importContactCustomerListAdapter.getData().addAll(handData);
                        ContactCustomerItemBean contactCustomerItemBean = new ContactCustomerItemBean();
                        contactCustomerItemBean.setType(3);
                        importContactCustomerListAdapter.getData().add(contactCustomerItemBean);
                        importContactCustomerListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(boolean canRetry, String msg) {
                DialogUtil.dimissLoading();
            }
        });
        presenter.start();
    }

    // Contacts that are already customers go after the others, behind a header item.
    private List<ContactCustomerItemBean> handleListData() {
        if (phoneContacts != null) {
            // Counts matches across all contacts, not per contact, and the type 1 header is added
            // only when this count is exactly 1. For contacts A, B and C, where B and C each match
            // one customer, the result is A, header, B, C.
            int isHavePosition = 0;
            for (ContactCustomerItemBean contactCustomerItemBean : phoneContacts) {
                boolean isHave = false;
                for (CustomerResponse.ResultListBean resultListBean : myAllCustomers) {
                    // Both phones must be non-empty and equal as exact strings. Nothing is
                    // normalised, so a number written with spaces or a country prefix on one side
                    // does not match the other.
                    if (!TextUtils.isEmpty(contactCustomerItemBean.getPhone()) && !TextUtils.isEmpty(resultListBean.getPhone())) {
                        String phone = contactCustomerItemBean.getPhone();
                        String resultPhone = resultListBean.getPhone();
                        if (phone.equals(resultPhone)) {
                            // The inner loop keeps going after a hit, so a contact that matches
                            // two customers adds 2 to isHavePosition.
                            contactCustomerItemBean.setType(2);
                            isHavePosition++;
                            isHave =true;
                        }
                    }
                }
                if (isHave == true) {
                    if (isHavePosition == 1) {
                        ContactCustomerItemBean contactCustomerItem = new ContactCustomerItemBean();
                        contactCustomerItem.setType(1);
                        haveImportList.add(contactCustomerItem);
                        haveImportList.add(contactCustomerItemBean);
                    }else {
                        haveImportList.add(contactCustomerItemBean);
                    }
                } else {
                    noImportList.add(contactCustomerItemBean);
                }
            }
            // Returns noImportList itself rather than a copy, so the adapter shows the same item
            // objects that select-all and setAllUnSelect later change.
            noImportList.addAll(haveImportList);
            return noImportList;
        }else {
            return null;
        }
    }

    private MyCustomerBean myCustomerBean;
    public void requestSubmitContact() {
        // An empty selection only shows the 尚未选择任何用户 ("no user selected yet") toast and sends
        // nothing.
        if (selectContacts.size() <= 0) {
            ToastUtils.showShortToast("尚未选择任何用户!");
        } else {
            // The bean is the one given to the presenter in initPresenter, where this activity was
            // also set as its view model, so the results come back to onStartLoad, onSuccess and
            // onFailed here.
            requestBean.setUsers(selectContacts);
            presenter.start();
        }
    }

    /**
     * Sets the selected flag of every noImportList entry to isSelected, including the header and
     * the matched contacts appended there.
     */
    private void setAllUnSelect(boolean isSelected){

        for(int i=0;i<noImportList.size();i++){
            noImportList.get(i).setSelected(isSelected);
        }
    }


}

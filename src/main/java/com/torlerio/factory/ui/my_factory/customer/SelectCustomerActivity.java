/*
 * Shows the user's customers as a selectable list with a text filter and passes the chosen ones on
 * according to the page type read from the intent. The presenter's response fills both the adapter
 * and customerList, after first marking as selected any customer whose user ID appears in the list
 * passed in under KEY_OBJECT_ONE. Row and icon taps flip each row's selected flag and keep
 * selectedUserList and the count label in step. The filtered view and customerList share the same
 * row objects, so selections survive filtering. The confirm button either opens
 * SaveEditCustomerTagActivity with the selection or hands it back to the caller as an activity
 * result.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.customer.SelectCustomerListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.DataBean;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;
import com.torlerio.factory.ui.my_factory.cus_market.EditSendMsgActivity;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class SelectCustomerActivity extends BaseActivity<GetMyCustomersPresenter.ViewModel> implements
        GetMyCustomersPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {



    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_top_count)
    LinearLayout ll_top_count;
    @BindView(R.id.tv_select_user_count)
    TextView tv_select_user_count;

    private SelectCustomerListAdapter selectCustomerListAdapter;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.rl_search_result)
    RelativeLayout rl_search_result;
    @BindView(R.id.tv_empty_alert)
    TextView tv_empty_alert;
    private MyCustomerBean myCustomerBean;

    private DataBean selectedDataBean;

    private CustomerResponse.ResultListBean selectedItem;
    /**
     * Unfiltered source that the search and the clearing of the search box both read; it holds the
     * same row objects as the adapter.
     */
    List<CustomerResponse.ResultListBean> customerList = new ArrayList<>();
    /**
     * Rows currently chosen; its size is what the count label shows and what the confirm button
     * checks.
     */
    ArrayList<CustomerResponse.ResultListBean> selectedUserList = new ArrayList<>();
    /**
     * Customers to preselect, taken from the intent; it is null when no extras were passed or the
     * key is absent.
     */
    ArrayList<CustomerResponse.ResultListBean> tagHaveUserList;
    ArrayList<CustomerResponse.ResultListBean> searchUserList = new ArrayList<>();
    //0 选择客户 1:添加客户 2:选择客户->编写群发
    public static final int PAGE_TYPE_SELECT=0;
    public static final int PAGE_TYPE_ADD=1;
    public static final int PAGE_TYPE_SELECT_FROM_EDIT_SEND_MSG=2;
    @Override
    protected void initView() {
        tv_title.setText("选择客户");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without extras, pageType keeps whatever value it already had and no customers are
        // preselected.
        if (getIntent().getExtras() != null) {
            pageType = getIntent().getExtras().getInt(IntentKeyConstant.KEY_PAGE_TYPE);
            // getSerializable returns null for an absent key, which leaves tagHaveUserList null
            // and skips preselection in onSuccess.
            tagHaveUserList= (ArrayList<CustomerResponse.ResultListBean>)getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
        }
        selectCustomerListAdapter = new SelectCustomerListAdapter(this, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(manager);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));//item间的分割线
        rcy_list.addItemDecoration(decoration);
        selectCustomerListAdapter.setOnItemChildClickListener(this);
        selectCustomerListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(selectCustomerListAdapter);
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(false);

        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box restores the full customerList; because these are the same
                // objects, rows selected during a search still show as selected.
                if(TextUtils.isEmpty(s.toString())){
                    rl_search_result.setVisibility(View.GONE);
                    ll_top_count.setVisibility(View.VISIBLE);
                    selectCustomerListAdapter.getData().clear();
                    selectCustomerListAdapter.getData().addAll(customerList);
                    selectCustomerListAdapter.notifyDataSetChanged();
                }else {
                    // The selection count bar is hidden while a search is active and shown again
                    // when the box is cleared.
                    ll_top_count.setVisibility(View.GONE);
                    searchUser(s.toString());

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initPresenter() {
        presenter = new GetMyCustomersPresenter(this);
        myCustomerBean = new MyCustomerBean();
        myCustomerBean.setPageNumber("1");
        myCustomerBean.setPageSize("100000000");
        myCustomerBean.setSalerId(getFactoryId());
        myCustomerBean.setType(0 + "");
        ((GetMyCustomersPresenter) presenter).setRequestBean(myCustomerBean);
        presenter.setViewModel(this);
        presenter.start();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_select_customer;
    }

    @Override
    public void onStartLoad() {

    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;

        switch (view.getId()) {
            case R.id.tv_right:
                // With nothing selected, a toast is shown and the method returns before any page
                // type is handled.
                if (selectedUserList.size() <= 0) {
                    ToastUtils.showShortToast("您尚未选择客户!");
                    return;
                }
                // For PAGE_TYPE_SELECT a new page is started with the selection and page type 0,
                // and this activity stays open.
                if (pageType == PAGE_TYPE_SELECT) {
                    intent = new Intent(this, SaveEditCustomerTagActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, selectedUserList);
                    bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE,0);

                } else {
                    // other page types hand the selection back to the caller
                    Intent resultIntent = null;
                    if (pageType == PAGE_TYPE_ADD) {
                        resultIntent = new Intent(this, SaveEditCustomerTagActivity.class);

                    }else if(pageType==PAGE_TYPE_SELECT_FROM_EDIT_SEND_MSG){
                        resultIntent = new Intent(this, EditSendMsgActivity.class);

                    }

                    // A result is set and the activity finished only for the two return page
                    // types; any other pageType value does nothing here. The result reaches
                    // whichever activity started this one, and the caller reads the selection from
                    // KEY_OBJECT_ONE.
                    if (resultIntent != null) {
                        Bundle b = new Bundle();
                        b.putSerializable(IntentKeyConstant.KEY_OBJECT_ONE, selectedUserList);
                        resultIntent.putExtras(b);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                }
                break;
            case R.id.rl_contact_import:

                break;
            case R.id.rl_wx_import:
                break;
        }
        // intent is assigned only in the PAGE_TYPE_SELECT branch, so only that path starts an
        // activity here.
        if (intent != null) {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a tap on the select icon toggles the row; selecting through it uses addSelectUser,
        // which keeps selectedUserList ordered by list position.
        selectedItem = selectCustomerListAdapter.getData().get(position);
        if (view.getId() == R.id.iv_item_select_flag) {
            if (selectedItem.isSelected()) {
                selectedUserList.remove(selectedItem);
                selectedItem.setSelected(false);
            } else {
                selectedItem.setSelected(true);
                addSelectUser();
            }
            tv_select_user_count.setText(selectedUserList.size()+"");
            selectCustomerListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere on the row also flips the selection, but it appends to the end of
        // selectedUserList instead of inserting by position.
        selectedItem = selectCustomerListAdapter.getData().get(position);
        if (selectedItem.isSelected()) {
            selectedUserList.remove(selectedItem);
            selectedItem.setSelected(false);
        } else {
            selectedItem.setSelected(true);

            selectedUserList.add(selectedItem);
        }
        tv_select_user_count.setText(selectedUserList.size()+"");
        selectCustomerListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(CustomerResponse customerResponse) {
        // A null response is ignored and leaves the list and selection as they were.
        if(customerResponse==null||selectCustomerListAdapter.getData()==null)return;
        // Each pair with equal user IDs marks the fetched row as selected and adds it, so
        // selectedUserList follows the order of tagHaveUserList; an ID listed twice there adds
        // that row twice.
        if(tagHaveUserList!=null){
            for (CustomerResponse.ResultListBean have : tagHaveUserList) {
                for (CustomerResponse.ResultListBean current : customerResponse.getResultList()) {
                    if(have.getUserId().equals(current.getUserId())){
                        current.setSelected(true);
                        selectedUserList.add(current);
                    }
                }
            }
        }

       // Rows are appended to whatever the adapter already holds, not swapped in.
       selectCustomerListAdapter.getData().addAll(customerResponse.getResultList());
        selectCustomerListAdapter.notifyDataSetChanged();

        // Copies the adapter's rows into the unfiltered source, so a later search or clearing of
        // the box works on the same objects.
        customerList.addAll(selectCustomerListAdapter.getData());
        tv_select_user_count.setText(selectedUserList.size()+"");
    }

    @Override
    public void onFailed(boolean isShowLoadSir, String msg) {
        showError();
    }

    /**
     * Uses the same matching rule as a case-sensitive contains on remark, nick name or phone,
     * skipping empty fields; the local list shadows the field of the same name.
     */
    public void searchUser(String input) {

        ArrayList<CustomerResponse.ResultListBean> searchUserList = new ArrayList<>();
        for (int i = 0; i < customerList.size(); i++) {
            String remark = customerList.get(i).getRemark();
            String name = customerList.get(i).getNickName();
            String phone = customerList.get(i).getPhone();

            if(!TextUtils.isEmpty(remark)&&remark.contains(input)
            ||!TextUtils.isEmpty(name)&&name.contains(input)
            ||!TextUtils.isEmpty(phone)&&phone.contains(input)){
                searchUserList.add(customerList.get(i));
            }
        }
        // The adapter is cleared first, so no match leaves an empty list with the notice naming
        // the input.
        selectCustomerListAdapter.getData().clear();
        if(searchUserList.size()<=0){

            rl_search_result.setVisibility(View.VISIBLE);
            tv_empty_alert.setText("未搜索到与"+input+"相关的客户!");
        }else {
            rl_search_result.setVisibility(View.GONE);
            selectCustomerListAdapter.getData().addAll(searchUserList);
        }
        selectCustomerListAdapter.notifyDataSetChanged();


    }

    /**
     * 按列表位置顺序把当前点击项插入已选列表
     */
    private void addSelectUser() {
        //1获取当前点击项的位置, 2如果selectList==0直接放2 2如果大于最后一个项 放入最后一项  3如果小于 第一项 放入第一项 如果大于某一项并小于某一项 放入某一项的后一项
        if (selectedUserList.size() == 0) {
            // An empty selection takes the item directly; the next two branches handle an item
            // positioned before the first or after the last entry.
            selectedUserList.add(selectedItem);
        } else if (selectedUserList.get(0).getPostion() > selectedItem.getPostion()) {
            selectedUserList.add(0, selectedItem);
        } else if (selectedUserList.get(selectedUserList.size() - 1).getPostion() < selectedItem.getPostion()) {
            selectedUserList.add(selectedUserList.size(), selectedItem);
        } else {
            // Finds the gap between two neighbours and inserts there. With positions [2,5,9] and a
            // new item at 7, i=1 matches (5<7<9) and the result is [2,5,7,9]. A position equal to
            // an entry inside the range matches no gap, and the item is not added.
            for (int i = 0; i < selectedUserList.size() - 1; i++) {
                if (selectedUserList.get(i).getPostion() < selectedItem.getPostion() && selectedUserList.get(i + 1).getPostion() > selectedItem.getPostion()) {
                    selectedUserList.add(i + 1, selectedItem);
                    break;
                }
            }
        }

    }

}

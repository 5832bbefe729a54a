/*
 * Lets the user filter their customers by text. initPresenter asks GetMyCustomersPresenter for the
 * customer list, and onSuccess stores the returned rows in customerList without showing them. Each
 * edit of the search box then runs searchUser over that stored list and fills the adapter with the
 * matches. The list stays empty until something is typed, and clearing the box empties it again
 * and hides the no-result notice. Tapping a shown row opens CustomerDetailActivity with that
 * customer's user ID, so matches can only be found once onSuccess has delivered data.
 */
package com.torlerio.factory.ui.my_factory.customer;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.CustomerDetailActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.my_factory.customer.SearchCustomerListAdapter;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerActivity  extends BaseActivity<GetMyCustomersPresenter.ViewModel> implements
        GetMyCustomersPresenter.ViewModel,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Holds only the rows that match the current search text; searchUser clears and refills its
     * data, and clearing the search box empties it.
     */
    private SearchCustomerListAdapter searchCustomerListAdapter;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.rl_search_result)
    RelativeLayout rl_search_result;
    @BindView(R.id.tv_empty_alert)
    TextView tv_empty_alert;
    private MyCustomerBean myCustomerBean;

    private CustomerResponse.ResultListBean selectedItem;
    /**
     * Unfiltered source for every search; only onSuccess adds to it, and each successful response
     * is appended rather than replacing what is there.
     */
    List<CustomerResponse.ResultListBean> customerList = new ArrayList<>();
    ArrayList<CustomerResponse.ResultListBean> selectedUserList = new ArrayList<>();
    @Override
    protected void initView() {
        tv_right.setText("搜索");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchCustomerListAdapter = new SearchCustomerListAdapter(this, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcy_list.setLayoutManager(manager);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1));//item间的分割线
        rcy_list.addItemDecoration(decoration);
        searchCustomerListAdapter.setOnItemChildClickListener(this);
        searchCustomerListAdapter.setOnItemClickListener(this);
        rcy_list.setAdapter(searchCustomerListAdapter);
        // Wraps the swipe layout in a LoadSir load service so status layouts such as the error
        // shown by onFailed can take its place.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        srlRefreshLayout.setRefreshing(false);
        // Pull-to-refresh is switched off, so the only data this screen gets is the single request
        // started in initPresenter.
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
                // Runs after every edit, so typing "13" searches for "1" and then for "13"; an
                // emptied box hides the notice and leaves no rows shown.
                if(TextUtils.isEmpty(s.toString())){
                    rl_search_result.setVisibility(View.GONE);
                    searchCustomerListAdapter.getData().clear();
                    searchCustomerListAdapter.notifyDataSetChanged();
                }else {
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
        // Requests page 1 with a very large page size, so the search covers whatever that one
        // response returns.
        myCustomerBean.setPageSize("100000000");
        myCustomerBean.setSalerId(getFactoryId());
        myCustomerBean.setType(0 + "");
        ((GetMyCustomersPresenter) presenter).setRequestBean(myCustomerBean);
        presenter.setViewModel(this);
        presenter.start();
    }

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_search_customer;
    }

    @Override
    public void onStartLoad() {

    }

    @OnClick({ R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                break;
            case R.id.rl_contact_import:

                break;
            case R.id.rl_wx_import:
                break;
        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the filtered match list, not
        // customerList.
        selectedItem = searchCustomerListAdapter.getData().get(position);

        Intent intent = new Intent(this, CustomerDetailActivity.class);
        intent.putExtra("USER_ID",selectedItem.getUserId());
        startActivity(intent);
    }

    @Override
    public void onSuccess(CustomerResponse customerResponse) {
        // A null response is ignored; rows go only into customerList, so nothing appears on screen
        // until the user types.
        if(customerResponse==null||searchCustomerListAdapter.getData()==null)return;
        customerList.addAll(customerResponse.getResultList());

    }

    @Override
    public void onFailed(boolean isShowLoadSir, String msg) {
        showError();
    }
    /**
     * Keeps each customer whose remark, nick name or phone contains the input as a case-sensitive
     * substring; one matching field is enough and null or empty fields are skipped. For example,
     * input "138" keeps a customer with phone "13800001111" even if the name does not match.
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
        // The adapter is cleared before either branch, so a search with no match leaves an empty
        // list with the notice naming the input.
        searchCustomerListAdapter.getData().clear();
        if(searchUserList.size()<=0){

            rl_search_result.setVisibility(View.VISIBLE);
            tv_empty_alert.setText("未搜索到与"+input+"相关的客户!");
        }else {
            searchCustomerListAdapter.getData().addAll(searchUserList);
            rl_search_result.setVisibility(View.GONE);
        }
        searchCustomerListAdapter.notifyDataSetChanged();


    }
}

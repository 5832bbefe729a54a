/*
 * Shows the list of companies that bought a product, using the list and the count passed in the
 * launching Intent's extras rather than data fetched by this screen. initView reads the extras,
 * sets the title and attaches an adapter, and initPresenter builds a GetMyCustomersPresenter with
 * a filled request bean. Of the presenter callbacks shown, only onFailed acts, showing the error
 * state. A tapped row is remembered in selectedItem.
 */
package com.torlerio.factory.ui.shop_mall;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.shop_mall.CompanyBuyListAdapter;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.MyCustomerBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryItem;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.presenter.GetMyCustomersPresenter;
import com.torlerio.factory.view.RecyclerViewDecoration;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.List;

public class CompanyBuyListActivity extends BaseActivity<GetMyCustomersPresenter.ViewModel> implements GetMyCustomersPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Created only when a list arrives in the extras; otherwise it stays null and the RecyclerView
     * gets no adapter.
     */
    private CompanyBuyListAdapter companyBuyListAdapter;
    /**
     * Overwritten on every row tap, so it holds the last row tapped.
     */
    private ProductDetailInfoResponseBean.BuyCompanyInfo selectedItem;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_company_buy_list;
    }

    private MyCustomerBean myCustomerBean;
    private ArrayList<ProductDetailInfoResponseBean.BuyCompanyInfo> buyCompnayList;
    /**
     * Stays 0 when the Intent has no extras, and Bundle.getInt also gives 0 when the key is
     * missing.
     */
    private int buyCompanyCount = 0;

    @Override
    protected void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyBuyListActivity.this.finish();
            }
        });
        // Extras are null when the screen is started without a bundle; the list then stays null
        // and the block below is skipped.
        if (getIntent().getExtras() != null) {
            buyCompnayList = (ArrayList<ProductDetailInfoResponseBean.BuyCompanyInfo>) getIntent().getExtras().getSerializable(IntentKeyConstant.KEY_OBJECT_ONE);
            buyCompanyCount = getIntent().getExtras().getInt(IntentKeyConstant.KEY_OBJECT_TWO);

        }

        if (buyCompnayList != null) {
            // The title uses the passed count, not the list size, so a count of 12 with 5 rows
            // still reads "已有12家企业采购".
            tv_title.setText("已有" + buyCompanyCount + "家企业采购");
            companyBuyListAdapter = new CompanyBuyListAdapter(this, buyCompnayList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rcy_list.setLayoutManager(manager);
            // A 1dp divider converted to pixels for the current screen density.
            RecyclerViewDecoration decoration = new RecyclerViewDecoration(RxImageTool.dip2px(1f));
            rcy_list.addItemDecoration(decoration);
            companyBuyListAdapter.setOnItemChildClickListener(this);
            companyBuyListAdapter.setOnItemClickListener(this);
            rcy_list.setAdapter(companyBuyListAdapter);
        }

        // The refresh layout is registered with LoadSir and the service is kept in the inherited
        // loadService field.
        loadService = LoadSir.getDefault().register(srlRefreshLayout);
        // After both setEnabled calls the layout ends up disabled, so pull-to-refresh cannot be
        // triggered.
        srlRefreshLayout.setRefreshing(false);
        srlRefreshLayout.setEnabled(true);
        srlRefreshLayout.setEnabled(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        // The request bean is built and handed to the presenter before setViewModel links the
        // presenter back to this activity.
        presenter = new GetMyCustomersPresenter(this);
        myCustomerBean = new MyCustomerBean();
        myCustomerBean.setPageNumber("1");
        // The request asks for page 1 with a page size of 100000000, for the seller id from
        // getFactoryId and type "0".
        myCustomerBean.setPageSize("100000000");
        myCustomerBean.setSalerId(getFactoryId());
        myCustomerBean.setType(0 + "");
        ((GetMyCustomersPresenter) presenter).setRequestBean(myCustomerBean);
        presenter.setViewModel(this);

    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
            case R.id.rl_contact_import:
            case R.id.rl_wx_import:

                break;
        }
    }

    List<CategoryItem> customerList = new ArrayList<>();

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onSuccess(CustomerResponse customerResponse) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which is the list taken from the extras.
        selectedItem = companyBuyListAdapter.getData().get(position);


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onFailed(boolean isNetworkOrServiceError, String errorMsg) {
        // Network and service failures are handled the same way, and errorMsg is not shown.
        showError();
    }
}

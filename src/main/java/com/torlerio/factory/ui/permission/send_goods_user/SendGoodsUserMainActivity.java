/*
 * Home screen for a shipping user. It shows the logged-in account and factory from saved
 * preferences, reloads shipment statistics every time it resumes, and routes taps to the order
 * list or account settings. onResume calls requestShippingMainData, which reuses one presenter and
 * one request bean, fills in the factory and operator ids, and starts the request. The result
 * comes back through onSuccess, which rebuilds four statistic cells in the grid, or through
 * onFailed, which shows the error state on the container registered with LoadSir. Back presses go
 * through a Handler and the isClose flag, so a second press within two seconds exits the app.
 */
package com.torlerio.factory.ui.permission.send_goods_user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.adapter.permission_set.SendGoodsUserMainGridViewAdapter;
import com.torlerio.factory.data.bean.BusinessIndexStatisticsBean;
import com.torlerio.factory.data.bean.permission_set.GetShippingMainDataRequestBean;
import com.torlerio.factory.data.bean.permission_set.GetShippingMainDataResponseBean;
import com.torlerio.factory.presenter.permission_set.GetShippingMainDataPresenter;
import com.torlerio.factory.utils.AppManager;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class SendGoodsUserMainActivity extends BaseActivity implements GetShippingMainDataPresenter.ViewModel, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.gv_business_money)
    GridView gv_business_money;


    public static int REQUEST_CODE_SCAN = 1001;
    @BindView(R.id.ll_content_container)
    LinearLayout ll_content_container;

    /**
     * Created on the first request and then reused on every later resume.
     */
    private GetShippingMainDataPresenter getShippingMainDataPresenter;
    private GetShippingMainDataRequestBean getShippingMainDataRequestBean;

    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_account)
    TextView tv_user_account;
    @BindView(R.id.tv_send_goods_name)
    TextView tv_send_goods_name;

    private SendGoodsUserMainGridViewAdapter statisticsAdapter;
    private List<BusinessIndexStatisticsBean> businessIndexStatisticsBeans;


    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_send_goods_user_main;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Registers the content container with LoadSir and keeps the result in loadService, a
        // field inherited from BaseActivity.
        loadService = LoadSir.getDefault().register(ll_content_container);
        // Only the returned info object is null-checked. getFactory() must be non-null here,
        // because both the factory name and the logo read from it.
        if (SharePrefUtils.getFactoryInfo() != null) {
            tv_user_name.setText(SharePrefUtils.getFactoryInfo().getNickName());
            // For example, account "abc" is shown as "（账号:abc）".
            tv_user_account.setText("（账号:" + SharePrefUtils.getFactoryInfo().getAccount() + "）");
            tv_send_goods_name.setText("欢迎使用" + SharePrefUtils.getFactoryInfo().getFactory().getFactoryName() + "发货系统");
            // Loads the factory logo cropped to a circle. The same grey circle drawable is used
            // both as placeholder and as the error image.
            Glide.with(SendGoodsUserMainActivity.this).load(SharePrefUtils.getFactoryInfo().getFactory().getFactoryLogo())
                    .apply(GlideUtils.GlideOptionCircle(R.drawable.circle_order_avatar_f3f3f3_360, R.drawable.circle_order_avatar_f3f3f3_360)).into(iv_user_avatar);
        }
    }

    /**
     * 初始化统计数
     */
    private void initStatisticsGridView(GetShippingMainDataResponseBean getShippingMainDataResponseBean) {
        // A null response leaves the grid exactly as it was.
        if (getShippingMainDataResponseBean != null) {

            // The list and adapter are created once and bound to the grid. Later calls reuse them,
            // so the adapter keeps the same list reference.
            if (businessIndexStatisticsBeans == null) {
                businessIndexStatisticsBeans = new ArrayList<>();
                statisticsAdapter = new SendGoodsUserMainGridViewAdapter(this, businessIndexStatisticsBeans);
                gv_business_money.setAdapter(statisticsAdapter);
            }

            // Clearing before re-adding keeps exactly four cells on every refresh instead of
            // piling up duplicates.
            businessIndexStatisticsBeans.clear();

            // Types 0 to 3 follow grid order: unpaid, in production, shipped today and total
            // shipped.
            BusinessIndexStatisticsBean businessIndexStatisticsBeanNum2 = new BusinessIndexStatisticsBean();
            businessIndexStatisticsBeanNum2.setCurrentCount(getShippingMainDataResponseBean.getUnPaidOrderNums());
            businessIndexStatisticsBeanNum2.setType(0);
            businessIndexStatisticsBeanNum2.setTitle("订单未付款");
            businessIndexStatisticsBeans.add(businessIndexStatisticsBeanNum2);

            BusinessIndexStatisticsBean businessIndexStatisticsBeanNum3 = new BusinessIndexStatisticsBean();
            businessIndexStatisticsBeanNum3.setCurrentCount(getShippingMainDataResponseBean.getProducingOrderNums());
            businessIndexStatisticsBeanNum3.setType(1);
            businessIndexStatisticsBeanNum3.setTitle("订单生产中");
            businessIndexStatisticsBeans.add(businessIndexStatisticsBeanNum3);

            BusinessIndexStatisticsBean businessIndexStatisticsBeanNum4 = new BusinessIndexStatisticsBean();
            businessIndexStatisticsBeanNum4.setCurrentCount(getShippingMainDataResponseBean.getHasSendoutTodayOrderNums());
            businessIndexStatisticsBeanNum4.setType(2);
            businessIndexStatisticsBeanNum4.setTitle("今日已发货订单");
            businessIndexStatisticsBeans.add(businessIndexStatisticsBeanNum4);

            BusinessIndexStatisticsBean businessIndexStatisticsBeanNum5 = new BusinessIndexStatisticsBean();
            businessIndexStatisticsBeanNum5.setCurrentCount(getShippingMainDataResponseBean.getTotalSendoutOrderNums());
            businessIndexStatisticsBeanNum5.setType(3);
            businessIndexStatisticsBeanNum5.setTitle("累计已发货订单");
            businessIndexStatisticsBeans.add(businessIndexStatisticsBeanNum5);

            // Required because the list was changed in place; without it the grid keeps showing
            // the old counts.
            statisticsAdapter.notifyDataSetChanged();
        }
    }


    public void buildTestData() {
        for (int i = 0; i < 10; i++) {
        }
    }

    @OnClick({R.id.ll_order_list, R.id.ll_scan_order_code, R.id.ll_bottom_item})
    public void onViewClicked(View view) {
        // Stays null for the scan item and any other id, so nothing starts for those taps.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_order_list:
                intent = new Intent(this, ShipperOrderListActivity.class);
                break;
            case R.id.ll_scan_order_code:
                break;
            case R.id.ll_bottom_item:
                intent = new Intent(this, AccountSettingActivity.class);

                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means the counts update after returning from the order list
        // or settings.
        requestShippingMainData();
    }

    /**
     * True only during the two seconds after a first back press.
     */
    private boolean isClose = false;
    public static final int CLOSE_APP = 0x0;
    public static final int RESTORE_CLOSE = 0x1;
    /**
     * Worked sequence: the first back press sends CLOSE_APP while isClose is false, so isClose
     * becomes true and RESTORE_CLOSE is queued for 2000 ms later. A second press inside that
     * window finds isClose true and calls AppExit. If no second press comes, RESTORE_CLOSE resets
     * the flag.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLOSE_APP:
                    if (isClose) {
                        AppManager.getAppManager().AppExit(SendGoodsUserMainActivity.this);
                    } else {
                        isClose = true;
                        handler.sendEmptyMessageDelayed(RESTORE_CLOSE, 2000);
                    }
                    break;

                case RESTORE_CLOSE:
                    isClose = false;
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs. The toast
        // appears on every press, including the one that exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxToast.normal("再点一次退出应用");
            handler.obtainMessage(CLOSE_APP).sendToTarget();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void requestShippingMainData() {
        if (getShippingMainDataPresenter == null) {
            getShippingMainDataPresenter = new GetShippingMainDataPresenter(this);
        }

        if (getShippingMainDataRequestBean == null) {
            getShippingMainDataRequestBean = new GetShippingMainDataRequestBean();
        }
        // Ids are set again on each call, so the reused bean always carries the current factory
        // and operator.
        getShippingMainDataRequestBean.setSalerId(getFactoryId());
        getShippingMainDataRequestBean.setOperId(getUserId_2());

        // The view model and request bean are reattached before every start, because the presenter
        // instance is shared across calls.
        getShippingMainDataPresenter.setViewModel(this);
        getShippingMainDataPresenter.setRequestBean(getShippingMainDataRequestBean);
        getShippingMainDataPresenter.start();
    }

    @Override
    public void onStartLoad() {
    }

    @Override
    public void onSuccess(GetShippingMainDataResponseBean getShippingMainDataResponseBean) {
        showSuccess();
        // showSuccess runs even for a null body. In that case the grid keeps its previous values.
        if (getShippingMainDataResponseBean != null) {
            initStatisticsGridView(getShippingMainDataResponseBean);

        }
    }

    @Override
    public void onFailed(boolean isShowErrorState, String message) {
        // Always switches to the error state; neither isShowErrorState nor message changes what is
        // shown.
        showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}

/*
 * Shows the result screen after a shop order is paid, and picks one of four layouts by comparing
 * the pageType value with the PAGE_TYPE constants in initView. The order's pay number and total
 * arrive as intent extras. For a balance payment, a LeftMoneyPayDiscountMoneyPresenter request
 * fetches the discount and fills in the discount and remaining amounts. For a bank transfer, a
 * GetTransferAccountInfoPresenter request fills in the receiving account. Both requests deliver
 * results through anonymous ViewModel callbacks that write into the bound views, and the back
 * icon, the back text and the hardware Back key all reopen MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, while the check-order button opens the order list.
 */
package com.torlerio.factory.ui.shop_mall;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.MainActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.shop_mall.GetTransferAccountInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.LeftMoneyPayDiscountRequestBean;
import com.torlerio.factory.presenter.shop_mall.GetTransferAccountInfoPresenter;
import com.torlerio.factory.presenter.shop_mall.LeftMoneyPayDiscountMoneyPresenter;
import com.torlerio.factory.utils.NumberUtil;
import com.torlerio.factory.utils.SharePrefUtils;

/**
 * The two adapter item callbacks below do nothing, so all user actions go through onViewClicked
 * and onKeyDown.
 */
public class PaySuccessActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srlRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_duigong_info)
    LinearLayout ll_duigong_info;

    @BindView(R.id.ll_real_pay)
    LinearLayout ll_real_pay;

    @BindView(R.id.ll_pay_money)
    LinearLayout ll_pay_money;

    @BindView(R.id.tv_bank_account)
    TextView tv_bank_account;

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;

    @BindView(R.id.tv_bank_open_bank)
    TextView tv_bank_open_bank;

    @BindView(R.id.tv_discount_money_label)
    TextView tv_discount_money_label;

    @BindView(R.id.tv_real_money_label)
    TextView tv_real_money_label;

    @BindView(R.id.tv_real_money)
    TextView tv_real_money;
    @BindView(R.id.tv_discount_money)
    TextView tv_discount_money;

    @BindView(R.id.tv_pay_success_alert)
    TextView tv_pay_success_alert;

    /**
     * Read from the KEY_OBJECT_ONE extra and sent as the only field of the balance discount
     * request; it stays null when the intent carries no extras.
     */
    private String orderPayNo;

    /**
     * Compared against pageType in initView; each value decides which of ll_duigong_info,
     * ll_real_pay and ll_pay_money are visible and which labels are set.
     */
    public final int PAGE_TYPE_LEFT_MONEY = 0;
    public final int PAGE_TYPE_ZHIFUBAO = 1;
    public final int PAGE_TYPE_WEIXIN = 2;
    public final int PAGE_TYPE_DUIGONG = 3;

    /**
     * Read from the "totalMoney" extra; Bundle.getDouble returns 0.0 when that key is absent, so a
     * missing total shows as zero. It is turned into text with Double.toString, so 100 becomes
     * "100.0" before it goes through NumberUtil.subZeroAndDot.
     */
    private double totalAmount;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initPresenter() {

    }

    private int successCount;
    @Override
    protected void initView() {
        tv_title.setText("");
        // The pay number and total are read, and the balance discount is requested, only when
        // extras are present. Without extras, the layout branches below still run with a null pay
        // number and a zero total.
        if (getIntent().getExtras() != null) {
            orderPayNo = getIntent().getExtras().getString(IntentKeyConstant.KEY_OBJECT_ONE);
            totalAmount = getIntent().getExtras().getDouble("totalMoney");
            // The balance branch sets no amount text here; tv_discount_money and tv_real_money are
            // filled only when the discount request's onSuccess gets a non-null value.
            if (pageType == PAGE_TYPE_LEFT_MONEY) {
                //使用余额，显示使用抵用money
                requestLeftMoneyDiscount();
            }

        }
        if (pageType == PAGE_TYPE_LEFT_MONEY) {
            ll_duigong_info.setVisibility(View.GONE);
            ll_real_pay.setVisibility(View.VISIBLE);
            ll_pay_money.setVisibility(View.VISIBLE);
        } else if (pageType == PAGE_TYPE_ZHIFUBAO) {
            ll_duigong_info.setVisibility(View.GONE);
            ll_real_pay.setVisibility(View.GONE);
            ll_pay_money.setVisibility(View.VISIBLE);
            tv_discount_money_label.setText("使用支付宝支付金额:");
            tv_discount_money.setText("¥" + NumberUtil.subZeroAndDot(totalAmount + ""));
        } else if (pageType == PAGE_TYPE_WEIXIN) {
            ll_duigong_info.setVisibility(View.GONE);
            ll_real_pay.setVisibility(View.GONE);
            ll_pay_money.setVisibility(View.VISIBLE);
            tv_discount_money_label.setText("使用微信支付金额:");
            tv_discount_money.setText("¥" + NumberUtil.subZeroAndDot(totalAmount + ""));
        } else if (pageType == PAGE_TYPE_DUIGONG) {
            ll_duigong_info.setVisibility(View.VISIBLE);
            ll_real_pay.setVisibility(View.VISIBLE);
            ll_pay_money.setVisibility(View.VISIBLE);
            tv_real_money_label.setText("收款金额:");
            tv_real_money.setTextColor(getResources().getColor(R.color.colorf44a4a));
            tv_real_money.setText("¥" + NumberUtil.subZeroAndDot(totalAmount + ""));
            tv_pay_success_alert.setText("已生成订单");
            tv_discount_money_label.setText("请将款项转向下方我司账户");

            getTransferAccountInfo();

        }

        loadService = LoadSir.getDefault().register(srlRefreshLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick({R.id.back, R.id.tv_back, R.id.tv_check_order})
    public void onViewClicked(View view) {
        Intent intent = null;
        // This screen never calls finish itself, so leaving it through these buttons depends on
        // the CLEAR_TOP intent below, the same as in onKeyDown.
        if (view.getId() == R.id.tv_back || view.getId() == R.id.back) {
            intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //这个Activity之上的都退掉
        }else if (view.getId() == R.id.tv_check_order) {
            // No flags are set here, so this screen stays on the back stack beneath the order
            // list.
            intent = new Intent(this, ShopMallOrderListActivity.class);
        }else if (view.getId() == R.id.rl_wx_import) {

        }

        // For any other view id, intent stays null and nothing is started.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Sends the pay number to the balance discount request. On success, it shows the returned
     * discount and the order total minus that discount.
     */
    private void requestLeftMoneyDiscount() {
        LeftMoneyPayDiscountMoneyPresenter mPresenter = new LeftMoneyPayDiscountMoneyPresenter(this);
        LeftMoneyPayDiscountRequestBean requestBean = new LeftMoneyPayDiscountRequestBean();
        requestBean.setPayNo(orderPayNo);
        mPresenter.setRequestBean(requestBean);
        mPresenter.setViewModel(new LeftMoneyPayDiscountMoneyPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }
            @Override
            public void onSuccess(Double responseBeans) {
                // A null result leaves both amount views as they were.
                if (responseBeans != null) {
                    // BigDecimal.valueOf works from each double's shortest decimal string, so the
                    // subtraction is exact on those decimals. For example, a total of 100.0 with a
                    // discount of 20.5 gives 79.5, and 0.3 minus 0.1 gives 0.2 where plain double
                    // subtraction gives 0.19999999999999998.
                    double realMoney = BigDecimal.valueOf(totalAmount).subtract(BigDecimal.valueOf(responseBeans)).doubleValue();
                    tv_discount_money.setText("¥" + NumberUtil.subZeroAndDot(responseBeans + ""));
                    tv_real_money.setText("¥" + NumberUtil.subZeroAndDot(realMoney + ""));
                }

            }

            @Override
            public void onFailed(boolean isPageCache, String message) {
                // The balance request reports failure to the user, as does the transfer-info request.
                ToastUtils.showShortToast(message);
            }
        });
        mPresenter.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the default finish does not happen and the user lands
        // on MainActivity as with the back buttons; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //这个Activity之上的都退掉
            startActivity(intent);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the platform's transfer account and copies its account number, name and bank name
     * into the FactoryInfoBean from SharePrefUtils. It then fills the three bank text views from
     * that bean.
     */
    private void getTransferAccountInfo() {
        GetTransferAccountInfoPresenter getTransferAccountInfoPresenter = new GetTransferAccountInfoPresenter(this);
        getTransferAccountInfoPresenter.setViewModel(new GetTransferAccountInfoPresenter.ViewModel() {
            @Override
            public void onStartLoad() {
            }
            @Override
            public void onSuccess(GetTransferAccountInfoResponseBean response) {
                if (response != null) {
                    FactoryInfoBean infoPref = SharePrefUtils.getFactoryInfo();
                    // When no factory info is stored, the response is dropped and the bank views
                    // stay empty.
                    if (infoPref != null) {
                        infoPref.setPlatformPublicTransferAccountBankName(response.getPlatformPublicTransferAccountBankName());
                        infoPref.setPlatformPublicTransferAccountName(response.getPlatformPublicTransferAccountName());
                        infoPref.setPlatformPublicTransferAccountNo(response.getPlatformPublicTransferAccountNo());
                        // The views read back from the bean that was just updated, so they show
                        // the values from the response.
                        tv_bank_account.setText(infoPref.getPlatformPublicTransferAccountNo());
                        tv_bank_name.setText(infoPref.getPlatformPublicTransferAccountName());
                        tv_bank_open_bank.setText(infoPref.getPlatformPublicTransferAccountBankName());
                    }
                }
            }

            @Override
            public void onFailed(boolean isPageCache, String message) {
                ToastUtils.showShortToast(message);
            }
        });
        getTransferAccountInfoPresenter.start();
    }
}

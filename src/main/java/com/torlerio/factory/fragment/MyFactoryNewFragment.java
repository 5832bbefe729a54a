/*
 * Shows the signed-in factory's profile header (avatar, name and main product) and a menu of rows
 * that open other screens or log the user out. A GetFactoryInfoPresenter is created with this
 * fragment as its ViewModel. presenter.start is called on resume when the stored login flag is
 * true, and also on pull-to-refresh, on reLoad and on a certificate event. Results come back
 * through getFactoryInfo or onFailed. Row clicks arrive through the ButterKnife-bound
 * onViewClicked, which maps each view id to an Intent and an optional Bundle. Logging out clears
 * the stored login state and finishes the host activity.
 */
package com.torlerio.factory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlerio.factory.EnterpriseEertificationActivity;
import com.torlerio.factory.FactoryMaterialSetActivity;
import com.torlerio.factory.LoginForThisPhoneActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.constants.IntentKeyConstant;
import com.torlerio.factory.constants.PreferenceConstants;
import com.torlerio.factory.data.bean.FactoryDetailsInfoBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.InviteCustomerResponseBean;
import com.torlerio.factory.data.bean.event.CertificateFailEvent;
import com.torlerio.factory.data.bean.event.SwitchHomeFragmentEvent;
import com.torlerio.factory.presenter.GetFactoryInfoPresenter;
import com.torlerio.factory.ui.shop_mall.ShopMallCollectionListActivity;
import com.torlerio.factory.ui.shop_mall.ShopMallOrderListActivity;
import com.torlerio.factory.ui.web.CommonWebActivity;
import com.torlerio.factory.utils.GlideUtils;
import com.torlerio.factory.utils.SharePrefUtils;
import com.torlerio.factory.utils.UnicornManager;
import com.torlerio.factory.view.dialog.SettingLogOutDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFactoryNewFragment extends BaseFragment<GetFactoryInfoPresenter.ViewModel>
    implements GetFactoryInfoPresenter.ViewModel, AdapterView.OnItemClickListener,
    BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.factory_icon)
  ImageView factoryIcon;
  @BindView(R.id.factory_name)
  TextView factoryName;
  @BindView(R.id.tv_desc)
  TextView tv_desc;

  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeLayout;
  private FactoryDetailsInfoBean factoryDetails;

  @Override protected void initPresenter() {
    // The factory id is read once here and handed to the presenter's constructor.
    presenter = new GetFactoryInfoPresenter(getActivity(), getFactoryId());
    presenter.setViewModel(this);
  }

  @Override protected int generateContentViewID() {
    return R.layout.fragment_my_factory_new;
  }

  @Override protected void init() {
    isClearBind = false;
    // Refreshing is switched off and the gesture enabled, so the spinner shows only while a
    // refresh the user started is running. Each pull restarts the presenter request.
    swipeLayout.setRefreshing(false);
    swipeLayout.setEnabled(true);
    swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        presenter.start();
      }
    });
  }

  @Override protected void loadData() {

  }

  @Override public void onResume() {
    super.onResume();
    // Skipping the request while logged out keeps a signed-out session from fetching factory data.
    // Because the check runs on every resume, the header is refreshed each time the screen comes
    // back into view.
    boolean loginState = SharePrefUtils.getBoolean(PreferenceConstants.KEY_LOGIN_STATUS);
    if (loginState) {
      presenter.start();
    }
  }

  @Override public void getFactoryInfo(FactoryDetailsInfoBean factoryDetails) {
    // The loading state, the spinner and the success view are settled before the null check, so
    // even a null result takes the page out of its loading state. A null result also leaves the
    // data already shown in place.
    setLoaded(true);
    swipeLayout.setRefreshing(false);
    showSuccess();
    if (factoryDetails == null) {
      return;
    }
    this.factoryDetails = factoryDetails;

    FactoryInfoBean factoryInfo = SharePrefUtils.getFactoryInfo();
    // Avatar source order: the photo from the details, else the photo in the factory info saved in
    // preferences, else the default avatar resource.
    String photo = factoryDetails.getFactoryPhoto();
    if (TextUtils.isEmpty(photo)) {
      photo = factoryInfo.getPhoto();
    }
    if (!com.torlerio.factory.utils.TextUtils.isEmpty(photo)) {
      // GlideUtils.GlideOptionCorner is given the default avatar twice and the value 100. Glide
      // loads into factoryIcon asynchronously, tied to this fragment's lifecycle.
      Glide.with(this)
          .load(photo)
          .apply(
              GlideUtils.GlideOptionCorner(R.mipmap.icon_contact_default_avatar, R.mipmap.icon_contact_default_avatar, 100))
          .into(factoryIcon);
    } else {
      factoryIcon.setImageResource(R.mipmap.icon_contact_default_avatar);
    }

    factoryName.setText(factoryDetails.getFactoryName());
    // The description is written only when a main product is present; otherwise tv_desc keeps
    // whatever text it already had.
    if (factoryDetails.getMainSaleProduct() != null && !TextUtils.isEmpty(
        factoryDetails.getMainSaleProduct())) {
      tv_desc.setText("主营业务：" + factoryDetails.getMainSaleProduct());
    }
  }

  /**
   * Failure shows a toast, stops the refresh spinner and switches to the success state, so the
   * page stays usable.
   */
  @Override public void onFailed(boolean dataNull, String message) {
    swipeLayout.setRefreshing(false);
    ToastUtils.showLongToast(message);
    showSuccess();
  }

  @Override public void onStartLoad() {

  }

  @Override protected void reLoad() {
    presenter.start();
  }

  @OnClick({ R.id.ll_collection, R.id.ll_enterprise_eertification, R.id.ll_exit, R.id.ll_materialset,
      R.id.ll_allorder, R.id.ll_getorder, R.id.ll_waitorder, R.id.ll_completedorder, R.id.ll_about })
  public void onViewClicked(View view) {
    // Both stay null unless a case fills them. A null intent (the exit row, or any id not listed)
    // starts nothing, and the bundle is attached only when one was built.
    Intent intent = null;
    Bundle bundle = null;
    switch (view.getId()) {
      case R.id.ll_enterprise_eertification:
        intent = new Intent(getActivity(), EnterpriseEertificationActivity.class);
        break;
      case R.id.ll_materialset:
        intent = new Intent(getActivity(), FactoryMaterialSetActivity.class);
        break;
      case R.id.ll_collection:
        intent = new Intent(getActivity(), ShopMallCollectionListActivity.class);
        break;
      case R.id.ll_about:
        // The web screen gets a fixed page under "url" and a true flag under KEY_OBJECT_TWO.
        intent = new Intent(getActivity(), CommonWebActivity.class);
        bundle = new Bundle();
        bundle.putString("url", "https://www.shop.example/privacy.html");
        bundle.putBoolean(IntentKeyConstant.KEY_OBJECT_TWO, true);
        break;
      case R.id.ll_exit:
        showLogOutDialog();
        break;
      // The four order rows open the same list with page type 1. "index" picks the starting tab: 0
      // all, 1 to pay, 2 to receive, 3 completed.
      case R.id.ll_allorder:
        bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 1);
        bundle.putInt("index", 0);
        intent = new Intent(getActivity(), ShopMallOrderListActivity.class);
        break;
      case R.id.ll_waitorder:
        bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 1);
        bundle.putInt("index", 1);
        intent = new Intent(getActivity(), ShopMallOrderListActivity.class);
        break;
      case R.id.ll_getorder:
        bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 1);
        bundle.putInt("index", 2);
        intent = new Intent(getActivity(), ShopMallOrderListActivity.class);
        break;
      case R.id.ll_completedorder:
        bundle = new Bundle();
        bundle.putInt(IntentKeyConstant.KEY_PAGE_TYPE, 1);
        bundle.putInt("index", 3);
        intent = new Intent(getActivity(), ShopMallOrderListActivity.class);
        break;
    }
    if (intent != null) {
      if (bundle != null) {
        intent.putExtras(bundle);
      }
      startActivity(intent);
    }
  }

  public void showLogOutDialog() {
    //退出账号提示
    SettingLogOutDialog dialog = new SettingLogOutDialog(getActivity());
    dialog.setOnDialogItemClickListener(() -> {
      // Order matters here. The login screen is started before this activity finishes, so the user
      // lands on it. A SwitchHomeFragmentEvent with 0 is posted. The stored factory info, the
      // login flag and the VIP key are then cleared, so a later onResume makes no request.
      // UnicornManager.logout runs before finish.
      dialog.dismiss();
      startActivity(new Intent(getActivity(), LoginForThisPhoneActivity.class));
      EventBus.getDefault().post(new SwitchHomeFragmentEvent(0));
      SharePrefUtils.saveFactoryInfo("");
      SharePrefUtils.putBoolean(PreferenceConstants.KEY_LOGIN_STATUS, false);
      SharePrefUtils.putString("com.torlerio.factory.prefrence.keyKEY_VIP_MEMBER_STATUS", null);
      UnicornManager.logout();
      getActivity().finish();
    });
    dialog.show();
  }

  /**
   * 实名认证通过/失败
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onCertifcateFailEvent(
      CertificateFailEvent event) {
    // The null check covers an event that arrives before initPresenter has run; otherwise a pass
    // or fail result reloads the header data.
    if (presenter != null) {
      presenter.start();
    }
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
  }

  private void showSuccessDialog() {
  }

  private void updateOperatingStatus(int currentOpern, String msg) {
  }

  private void request(String phone) {
  }

  private void requestShareInfo() {
  }

  private void showInviteDialog(InviteCustomerResponseBean inviteCustomerResponseBean) {
  }

  private void showTipDialog() {
  }

  private void showWarningDialog() {
  }
}

/*
 * Exposes remote API calls through one lazily created shared object and turns each call into an rx
 * Observable for the caller to subscribe to. The flow is fixed. getInstance() loads
 * SingletonHolder, whose static initializer runs the private constructor once. That constructor
 * builds the ApiService and stores it in the static apiService field, which every other method
 * reads. Each public method passes its arguments unchanged, in the same order, to one ApiService
 * method and returns that method's Observable as is, with no threading, retry, caching or error
 * mapping added here. Methods above the mall separator wrap their payloads in BaseResponse, while
 * those below it return the response bean directly.
 */
package com.torlerio.factory.data;

import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.CollectionRecordResponse;
import com.torlerio.factory.data.bean.CreateOrderRequestBean;
import com.torlerio.factory.data.bean.CreateOrderResponseBean;
import com.torlerio.factory.data.bean.CreditManageUerInfoBean;
import com.torlerio.factory.data.bean.CustomerBillBean;
import com.torlerio.factory.data.bean.CustomerBillingResponse;
import com.torlerio.factory.data.bean.CustomerInfoBean;
import com.torlerio.factory.data.bean.CustomerOrderResponseBean;
import com.torlerio.factory.data.bean.CustomerResponse;
import com.torlerio.factory.data.bean.DangerAnalysisDataResponse;
import com.torlerio.factory.data.bean.DebitOrderBean;
import com.torlerio.factory.data.bean.FactoryDetailsInfoBean;
import com.torlerio.factory.data.bean.FactoryIncomeBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.FactoryMaterialSetRequestBean;
import com.torlerio.factory.data.bean.GetBusinessIndexDataResponse;
import com.torlerio.factory.data.bean.GetContactShowUrlBean;
import com.torlerio.factory.data.bean.GetContactUrlBean;
import com.torlerio.factory.data.bean.GetCustomerInfoResponseBean;
import com.torlerio.factory.data.bean.GetFreezeListBean;
import com.torlerio.factory.data.bean.InviteCustomerResponseBean;
import com.torlerio.factory.data.bean.MonthReportResponseBean;
import com.torlerio.factory.data.bean.MsgNoticeBean;
import com.torlerio.factory.data.bean.MyCreditOweRecordBean;
import com.torlerio.factory.data.bean.MyCreditPayRecordBean;
import com.torlerio.factory.data.bean.OrderDetailResponse;
import com.torlerio.factory.data.bean.OrderFuCaiDetailResponseBean;
import com.torlerio.factory.data.bean.OrderListResponseBean;
import com.torlerio.factory.data.bean.OrderLogListResponseBean;
import com.torlerio.factory.data.bean.OrderResponseBean;
import com.torlerio.factory.data.bean.OverviewCreditBean;
import com.torlerio.factory.data.bean.OverviewCustomerBean;
import com.torlerio.factory.data.bean.RegisterRequestBean;
import com.torlerio.factory.data.bean.RejectionOrderRequestBean;
import com.torlerio.factory.data.bean.TravelOrderDetailResponse;
import com.torlerio.factory.data.bean.TroubleCustomerListResponse;
import com.torlerio.factory.data.bean.UnreadMsgBean;
import com.torlerio.factory.data.bean.UpdateAppResponseBean;
import com.torlerio.factory.data.bean.WithdrawListBean;
import com.torlerio.factory.data.bean.WithdrawRequestBean;
import com.torlerio.factory.data.bean.WithdrawResultBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleDetailResponseBean;
import com.torlerio.factory.data.bean.glass_circle.GetGlassCircleMainResponseBean;
import com.torlerio.factory.data.bean.glass_circle.PublishGlassCircleRequestBean;
import com.torlerio.factory.data.bean.glass_circle.PublishGlassCircleResponseBean;
import com.torlerio.factory.data.bean.msg_market.FactoryRealTimePackageResponseBean;
import com.torlerio.factory.data.bean.msg_market.GetGroupSendRecordResponseBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgParamListResponseBean;
import com.torlerio.factory.data.bean.msg_market.GetMsgTemplateResponseBean;
import com.torlerio.factory.data.bean.msg_market.MsgSendRecordItemBean;
import com.torlerio.factory.data.bean.msg_market.SendMsgResponseBean;
import com.torlerio.factory.data.bean.my_factory.CustomerManageResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisCustomerListResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerAnalysisMainResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.CustomerTagMainResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.DeleteCustomerTagResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetCustomerTagResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.GetFactoryCustomerInfoResponse;
import com.torlerio.factory.data.bean.my_factory.customer.GetUsersByTagResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.ImportContactCustomerRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.ImportContactCustomerResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveCustomerDetailTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveCustomerDetailTagResponseBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveEditCustomerTagRequestBean;
import com.torlerio.factory.data.bean.my_factory.customer.SaveEditCustomerTagResponseBean;
import com.torlerio.factory.data.bean.permission_set.AddPermissionUserResponseBean;
import com.torlerio.factory.data.bean.permission_set.DeletePermissionUserResponseBean;
import com.torlerio.factory.data.bean.permission_set.GetPermissionResponseBean;
import com.torlerio.factory.data.bean.permission_set.GetPermissionUserListResponseBean;
import com.torlerio.factory.data.bean.permission_set.GetShippingMainDataResponseBean;
import com.torlerio.factory.data.bean.shop_mall.AddressAddRequestBean;
import com.torlerio.factory.data.bean.shop_mall.AddressBean;
import com.torlerio.factory.data.bean.shop_mall.AddressDefaultAddressResponseBean;
import com.torlerio.factory.data.bean.shop_mall.AddressUpdateRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ApplyReceiptRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ApplySaleOutResponseBean;
import com.torlerio.factory.data.bean.shop_mall.CalculateFareRequestBean;
import com.torlerio.factory.data.bean.shop_mall.CalculateFareResponseBean;
import com.torlerio.factory.data.bean.shop_mall.CarouselResponseBean;
import com.torlerio.factory.data.bean.shop_mall.CategoryResponseBean;
import com.torlerio.factory.data.bean.shop_mall.CustomerServiceInfoResponse;
import com.torlerio.factory.data.bean.shop_mall.GetAreaByNameRequestBean;
import com.torlerio.factory.data.bean.shop_mall.GetAreaByNameResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetAreaResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetBrandResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetExpressResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetFirstSpecialAttrResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetGoodsDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetHotSalerGoodsResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetMemberGoodsResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetMyMachineResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetPrevioisReceiptInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetSecondSpecialAttrResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetSpecialGoodsResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GetTransferAccountInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.GoodsListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.HomeCategoryProductResponseBean;
import com.torlerio.factory.data.bean.shop_mall.HomeProductItem;
import com.torlerio.factory.data.bean.shop_mall.LastBillFilledInfoBean;
import com.torlerio.factory.data.bean.shop_mall.OrderPayRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ProductDetailInfoResponseBean;
import com.torlerio.factory.data.bean.shop_mall.RecommendProductItem;
import com.torlerio.factory.data.bean.shop_mall.RemoveMyMachineResponseBean;
import com.torlerio.factory.data.bean.shop_mall.RepairMainListItemResponseBean;
import com.torlerio.factory.data.bean.shop_mall.RepairManDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SaveMyMachineRequestBean;
import com.torlerio.factory.data.bean.shop_mall.SaveMyMachineResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SearchProductByCateIdResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarAddRequestBean;
import com.torlerio.factory.data.bean.shop_mall.ShopCarListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopClassifyResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallCollectionListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallMainDataResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderDetailResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderListResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallOrderPayResponseBean;
import com.torlerio.factory.data.bean.shop_mall.ShopMallRecommendProuctResponseBean;
import com.torlerio.factory.data.bean.shop_mall.SubmitOrderRequestBean;
import com.torlerio.factory.data.bean.shop_mall.UpdateShopSalerResponseBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberCreateOrderResponseBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberMainResponseBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberPayRequestBean;
import com.torlerio.factory.data.bean.shop_mall.VipMemberPayResponseBean;
import com.torlerio.factory.data.remote.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Instances come only from getInstance(), because the constructor is private and SingletonHolder
 * is the only code that calls it. The class keeps no per-call state, so every caller shares the
 * same ApiService and whatever network setup it carries.
 */
public class DataManager<T> {

    /**
     * Although static, this field is written by the instance constructor, so it stays null until
     * the first getInstance() call loads SingletonHolder. The forwarding methods are instance
     * methods and can only be reached through that instance, so the field is always set before any
     * of them read it. Because the holder builds exactly one instance, the field is assigned once.
     */
    private static ApiService apiService;

    /**
     * Private so that SingletonHolder is the only creator. Since apiService is static, any further
     * construction would reassign the service that every caller shares.
     */
    private DataManager() {
        // Runs only when the holder first creates the instance. Building the service therefore
        // costs nothing until the first getInstance() call, and later calls reuse the result.
        apiService = ApiService.Creator.newService();
    }

    /**
     * Initialization-on-demand holder. The JVM initializes this nested class only when INSTANCE is
     * first read, and it serializes class initialization. Concurrent first calls therefore all see
     * one fully built DataManager without explicit locking.
     */
    private static class SingletonHolder {
        private static final DataManager INSTANCE = new DataManager();
    }


    /**
     * The first call triggers holder initialization and so builds the ApiService. Every later call
     * only reads the already initialized static field and returns the same object.
     */
    public static DataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shows the shape every method below follows. The caller builds the map, and this method hands
     * that same reference on without copying, validating or adding keys. Which keys are required
     * and how they are encoded is decided by the matching ApiService method, not by this class.
     */
    public Observable<BaseResponse<FactoryInfoBean>> loginApp(Map<String, Object> map) {
        return apiService.loginApp(map);
    }

    /**
     * The payload is typed Object, so whatever data comes back inside BaseResponse reaches the
     * caller untyped and has to be cast before use.
     */
    public Observable<BaseResponse<Object>> registerFactoryMember(@Body RegisterRequestBean requestBody) {
        return apiService.registerFactoryMember(requestBody);
    }

    /**
     * The id is passed through as given. A null or empty id is not caught here, so any check has
     * to happen before this call or when the response is handled.
     */
    public Observable<BaseResponse<FactoryDetailsInfoBean>> getMyFactory(String id) {
        return apiService.getMyFactory(id);
    }

    public Observable<BaseResponse<InviteCustomerResponseBean>> factoryInviteCustomer(String mobile) {
        return apiService.factoryInviteCustomer(mobile);
    }

    /**
     * fid goes straight to ApiService.getUnreadNum, and the count arrives wrapped in UnreadMsgBean
     * rather than as a bare number.
     */
    public Observable<BaseResponse<UnreadMsgBean>> getUnreadNum(String fid) {
        return apiService.getUnreadNum(fid);
    }

    /**
     * Uses BaseResponse without a type argument, so the payload has no compile-time type. The same
     * holds for every other method here that returns raw BaseResponse.
     */
    public Observable<BaseResponse> pauseReceiveOrder(Map<String, Object> map) {
        return apiService.pauseReceiveOrder(map);
    }

    public Observable<BaseResponse<FactoryIncomeBean>> getFactoryIncome(String f_id) {
        return apiService.getFactoryIncome(f_id);
    }

    /**
     * The result is parsed into CollectionRecordResponse even though the method name says
     * turnover, so callers read the data through that bean.
     */
    public Observable<BaseResponse<CollectionRecordResponse>> getFactoryTurnover(Map<String, Object> map) {
        return apiService.getFactoryTurnover(map);
    }

    public Observable<BaseResponse<CustomerResponse>> getMyCustomers(Map<String, Object> map) {
        return apiService.getMyCustomers(map);
    }

    public Observable<BaseResponse<CustomerInfoBean>> getUserConusmeInfoById(String uid) {
        return apiService.getUserConusmeInfoById(uid);
    }

    public Observable<BaseResponse> updateMemRemarkById(Map<String, Object> map) {
        return apiService.updateMemRemarkById(map);
    }

    /**
     * This and the other list calls that take Map<String, String> need every value as text. A
     * numeric argument such as 2 must be put in as "2", unlike the Map<String, Object> methods,
     * which accept the number itself.
     */
    public Observable<BaseResponse<OrderResponseBean>> getOrderList(Map<String, String> map) {
        return apiService.getOrderList(map);
    }

    /**
     * getManagerList, getRecycleOrderStationList, getMemOrderRecord and getDangerOrderList all
     * return OrderListResponseBean. One list adapter can therefore render any of them, while
     * getOrderList uses the separate OrderResponseBean.
     */
    public Observable<BaseResponse<OrderListResponseBean>> getManagerList(Map<String, String> map) {
        return apiService.getManagerList(map);
    }

    public Observable<BaseResponse<OrderListResponseBean>> getRecycleOrderStationList(Map<String, String> map) {
        return apiService.getRecycleOrderStationList(map);
    }

    public Observable<BaseResponse<OrderListResponseBean>> getMemOrderRecord(Map<String, String> map) {
        return apiService.getMemOrderRecord(map);
    }

    public Observable<BaseResponse<CustomerBillingResponse>> getUserBillListById(Map<String, Object> map) {
        return apiService.getUserBillListById(map);
    }

    /**
     * Pairs with getUserBillListById. This call takes only uid and returns the single
     * CustomerBillBean summary, while the list call takes a map and returns
     * CustomerBillingResponse.
     */
    public Observable<BaseResponse<CustomerBillBean>> getUserBillTopInfoById(String uid) {
        return apiService.getUserBillTopInfoById(uid);
    }

    public Observable<BaseResponse> modifyLoginPwd(Map<String, Object> map) {
        return apiService.modifyLoginPwd(map);
    }

    public Observable<BaseResponse> factoryPushNotice(Map<String, Object> map) {
        return apiService.factoryPushNotice(map);
    }

    public Observable<BaseResponse<OverviewCreditBean>> creditOverview(String uid) {
        return apiService.creditOverview(uid);
    }

    public Observable<BaseResponse<OverviewCustomerBean>> getDebitCustomers(Map<String, String> map) {
        return apiService.getDebitCustomers(map);
    }

    public Observable<BaseResponse<DebitOrderBean>> getDebitBills(Map<String, String> map) {
        return apiService.getDebitBills(map);
    }


    public Observable<BaseResponse<WithdrawListBean>> getWithdrawList(Map<String, Object> map) {
        return apiService.getWithdrawList(map);
    }

    public Observable<BaseResponse<OrderLogListResponseBean>> getOrderLogList(Map<String, Object> map) {
        return apiService.getOrderLogList(map);
    }

    /**
     * Sends a WithdrawRequestBean object rather than a map. The request carries exactly the fields
     * set on the bean, and the result comes back as WithdrawResultBean.
     */
    public Observable<BaseResponse<WithdrawResultBean>> submitWithdrawData(WithdrawRequestBean requestBody) {
        return apiService.submitWithdrawData(requestBody);
    }

    /**
     * cardNo is forwarded exactly as typed. For example, "1234 5678" keeps its space, so any
     * stripping or formatting must be done by the caller.
     */
    public Observable<BaseResponse> checkBankCardNo(String cardNo) {
        return apiService.checkBankCardNo(cardNo);
    }

    public Observable<BaseResponse<Object>> modifyFactoryInfo(Map<String, Object> map) {
        return apiService.modifyFactoryInfo(map);
    }

    /**
     * The payload type is FactoryMaterialSetRequestBean, so the object read here has the same
     * class as the one used when setting factory material.
     */
    public Observable<BaseResponse<FactoryMaterialSetRequestBean>> getFactoryDetailInfo(String f_id) {
        return apiService.getFactoryDetailInfo(f_id);
    }

    public Observable<BaseResponse<MsgNoticeBean>> getMsgNoticeList(Map<String, Object> map) {
        return apiService.getMsgNoticeList(map);
    }

    /**
     * Overload taking only id_data. Java picks the overload by argument count, so a call with two
     * strings always goes to the type-and-fid form below and a different ApiService method.
     */
    public Observable<BaseResponse<String>> setMsgHasRead(String id_data) {
        return apiService.setMsgHasRead(id_data);
    }

    public Observable<BaseResponse<String>> setMsgHasRead(String type, String fid) {
        return apiService.setMsgHasRead(type, fid);
    }

    public Observable<BaseResponse<CreditManageUerInfoBean>> getCreditManageUserInfo(String fids) {
        return apiService.getCreditManageUserInfo(fids);
    }

    public Observable<BaseResponse> setCreditLimit(Map<String, Object> map) {
        return apiService.setCreditLimit(map);
    }

    public Observable<BaseResponse<GetContactUrlBean>> getContactUrl(Map<String, Object> map) {
        return apiService.getContactUrl(map);
    }

    public Observable<BaseResponse<GetContactShowUrlBean>> getContactShowUrl(Map<String, Object> map) {
        return apiService.getContactShowUrl(map);
    }

    /**
     * The public name differs from its delegate. This forwards to ApiService.getMyCreditRecord, so
     * searching ApiService for getOweRecord finds nothing.
     */
    public Observable<BaseResponse<MyCreditOweRecordBean>> getOweRecord(Map<String, String> map) {
        return apiService.getMyCreditRecord(map);
    }

    public Observable<BaseResponse<MyCreditPayRecordBean>> getMyCreditPayRecord(Map<String, String> map) {
        return apiService.getMyCreditPayRecord(map);
    }

    public Observable<BaseResponse<String>> getDocumentUrl(Map<String, Object> map) {
        return apiService.getDocumentUrl(map);
    }

    /**
     * Takes a whole CreateOrderRequestBean. The order content is whatever the caller set on that
     * bean before the call.
     */
    public Observable<BaseResponse<CreateOrderResponseBean>> createOrder(CreateOrderRequestBean requestBody) {
        return apiService.createOrder(requestBody);
    }

    public Observable<BaseResponse<CustomerOrderResponseBean>> getCustomerOrderList(Map<String, String> map) {
        return apiService.getCustomerOrderList(map);
    }

    public Observable<BaseResponse<OrderFuCaiDetailResponseBean>> getOrderFuCaiDetail(Map<String, String> map) {
        return apiService.getOrderFuCaiDetail(map);
    }

    /**
     * Forwards to ApiService.getUpdateAppInfo, not to a method named getAppUpdate.
     */
    public Observable<BaseResponse<UpdateAppResponseBean>> getAppUpdate(Map<String, Object> map) {
        return apiService.getUpdateAppInfo(map);
    }

    public Observable<BaseResponse<GetFreezeListBean>> getFreezeList(Map<String, Object> map) {
        return apiService.getFreezeList(map);
    }

    /**
     * getTravelOrderDetail and getOrderDetail take the same orderId string but call different
     * ApiService methods and parse into different beans. The caller decides which endpoint and
     * result type apply.
     */
    public Observable<BaseResponse<TravelOrderDetailResponse>> getTravelOrderDetail(String orderId) {
        return apiService.getTravelOrderDetail(orderId);
    }

    public Observable<BaseResponse<OrderDetailResponse>> getOrderDetail(String orderId) {
        return apiService.getOrderDetail(orderId);
    }

    /**
     * The three strings are passed positionally as id, oid, remark. Because all three are String,
     * the compiler cannot catch swapped arguments; passing oid first would send it where id is
     * expected.
     */
    public Observable<BaseResponse<Object>> cancelOrderById(String id, String oid, String remark) {
        return apiService.cancelOrderById(id, oid, remark);
    }

    public Observable<BaseResponse> setSendDept(String id) {
        return apiService.setSendDept(id);
    }

    /**
     * Takes a RejectionOrderRequestBean, and the response comes back as raw BaseResponse, so only
     * the wrapper carries typed information.
     */
    public Observable<BaseResponse> rejectOrder(RejectionOrderRequestBean rejectionOrderRequestBean) {
        return apiService.rejectOrder(rejectionOrderRequestBean);
    }

    public Observable<BaseResponse> modifyFaCheStatus(@QueryMap Map<String, Object> map) {
        return apiService.modifyFaCheStatus(map);
    }

    /**
     * The result uses DeletePermissionUserResponseBean, the same bean deletePermissionUserInfo
     * returns, so both responses can be handled by the same code.
     */
    public Observable<BaseResponse<DeletePermissionUserResponseBean>> deleteResumeOrder(@QueryMap Map<String, Object> map) {
        return apiService.deleteResumeOrder(map);
    }

    public Observable<BaseResponse<MonthReportResponseBean>> getFactoryMonthReport(Map<String, Object> map) {
        return apiService.getFactoryMonthReport(map);
    }

    /**
     * getMainAnalyseData parses into GetBusinessIndexDataResponse, whose name does not follow the
     * method name.
     */
    public Observable<BaseResponse<GetBusinessIndexDataResponse>> getMainAnalyseData(Map<String, Object> map) {
        return apiService.getMainAnalyseData(map);
    }

    public Observable<BaseResponse<DangerAnalysisDataResponse>> getDangerAnalysisData(Map<String, Object> map) {
        return apiService.getDangerAnalysisData(map);
    }

    public Observable<BaseResponse> modifyDangerType(Map<String, Object> map) {
        return apiService.modifyDangerType(map);
    }

    public Observable<BaseResponse<OrderListResponseBean>> getDangerOrderList(Map<String, String> map) {
        return apiService.getDangerOrderList(map);
    }

    public Observable<BaseResponse> setRiskOldNum(Map<String, Object> map) {
        return apiService.setRiskOldNum(map);
    }

    public Observable<BaseResponse<TroubleCustomerListResponse>> getTroubleCustomerList(Map<String, String> map) {
        return apiService.getTroubleCustomerList(map);
    }

    public Observable<BaseResponse<GetPermissionResponseBean>> getPermissionList(Map<String, Object> map) {
        return apiService.getPermissionList(map);
    }

    /**
     * getPermissionShippingList and getPermissionOrderTrackerList call separate ApiService methods
     * but share GetPermissionUserListResponseBean, so one list view can show either.
     */
    public Observable<BaseResponse<GetPermissionUserListResponseBean>> getPermissionShippingList(Map<String, Object> map) {
        return apiService.getPermissionShippingList(map);
    }

    public Observable<BaseResponse<GetPermissionUserListResponseBean>> getPermissionOrderTrackerList(Map<String, Object> map) {
        return apiService.getPermissionOrderTrackerList(map);
    }

    /**
     * addOrderTaker, addShippingUser and modifyPermissionUserInfo all return
     * AddPermissionUserResponseBean, so adding and editing a user produce the same result shape.
     */
    public Observable<BaseResponse<AddPermissionUserResponseBean>> addOrderTaker(Map<String, Object> map) {
        return apiService.addOrderTaker(map);
    }

    public Observable<BaseResponse<AddPermissionUserResponseBean>> addShippingUser(Map<String, Object> map) {
        return apiService.addShippingUser(map);
    }

    public Observable<BaseResponse<AddPermissionUserResponseBean>> modifyPermissionUserInfo(Map<String, Object> map) {
        return apiService.modifyPermissionUserInfo(map);
    }

    public Observable<BaseResponse<DeletePermissionUserResponseBean>> deletePermissionUserInfo(Map<String, Object> map) {
        return apiService.deletePermissionUserInfo(map);
    }

    public Observable<BaseResponse<GetShippingMainDataResponseBean>> getShippingMainData(Map<String, Object> map) {
        return apiService.getShippingMainData(map);
    }

    public Observable<BaseResponse<CustomerTagMainResponseBean>> getCustomerTagData(Map<String, Object> map) {
        return apiService.getCustomerTagData(map);
    }

    public Observable<BaseResponse<CustomerManageResponseBean>> getCustomerManagerMainData(Map<String, Object> map) {
        return apiService.getCustomerManagerMainData(map);
    }

    /**
     * Sends an ImportContactCustomerRequestBean body. Whatever contacts the caller put in the bean
     * go in one request, and this class does no batching or splitting.
     */
    public Observable<BaseResponse<ImportContactCustomerResponseBean>> saveContactUser(ImportContactCustomerRequestBean requestBean) {
        return apiService.saveContactUser(requestBean);
    }

    /**
     * addUserTag and editUserTag take the same request bean and return the same response bean.
     * They differ only in the ApiService method they reach.
     */
    public Observable<BaseResponse<SaveEditCustomerTagResponseBean>> addUserTag(SaveEditCustomerTagRequestBean requestBody) {
        return apiService.addUserTag(requestBody);
    }

    public Observable<BaseResponse<SaveEditCustomerTagResponseBean>> editUserTag(SaveEditCustomerTagRequestBean requestBody) {
        return apiService.editUserTag(requestBody);
    }

    public Observable<BaseResponse<DeleteCustomerTagResponseBean>> deleteUserTag(Map<String, Object> map) {
        return apiService.deleteUserTag(map);
    }

    /**
     * Both tag lookups take Map<String, String>, so numeric ids must be converted to strings
     * first.
     */
    public Observable<BaseResponse<GetUsersByTagResponseBean>> getUsersByTagId(Map<String, String> map) {
        return apiService.getUsersByTagId(map);
    }

    public Observable<BaseResponse<GetCustomerTagResponseBean>> getUserTags(Map<String, String> map) {
        return apiService.getUserTags(map);
    }


    public Observable<BaseResponse<GetFactoryCustomerInfoResponse>> getFactoryCustomerInfo(String uid) {
        return apiService.getFactoryCustomerInfo(uid);
    }

    public Observable<BaseResponse<SaveCustomerDetailTagResponseBean>> saveCustomerDetailTag(SaveCustomerDetailTagRequestBean requestBody) {
        return apiService.saveCustomerDetailTag(requestBody);
    }

    /**
     * Forwards to ApiService.getCustomerAnalysisMainData, not to a method named
     * getCustomerAnalysis.
     */
    public Observable<BaseResponse<CustomerAnalysisMainResponseBean>> getCustomerAnalysis(@QueryMap Map<String, Object> map) {
        return apiService.getCustomerAnalysisMainData(map);
    }

    public Observable<BaseResponse<CustomerAnalysisCustomerListResponseBean>> getCustomerAnalysisCustomerList(@QueryMap Map<String, Object> map) {
        return apiService.getCustomerAnalysisCustomerList(map);
    }

    /**
     * The payload is a List of templates directly inside BaseResponse. An empty list or a null
     * payload is handed to the caller exactly as received.
     */
    public Observable<BaseResponse<List<GetMsgTemplateResponseBean>>> getNoteTemplates(@QueryMap Map<String, Object> map) {
        return apiService.getNoteTemplates(map);
    }


    /**
     * The payload is an Integer. A caller that unboxes it into an int gets a NullPointerException
     * if it is null.
     */
    public Observable<BaseResponse<Integer>> getNeedNoteNums(@QueryMap Map<String, Object> map) {
        return apiService.getNeedNoteNums(map);
    }


    /**
     * factorySendNotes returns SendMsgResponseBean, whereas sendGroupMessage below returns an
     * untyped Object payload.
     */
    public Observable<BaseResponse<SendMsgResponseBean>> factorySendNotes(Map<String, Object> map) {
        return apiService.factorySendNotes(map);
    }

    /**
     * Records come back as a bare List of MsgSendRecordItemBean, while getGroupMessageRecord wraps
     * its records in GetGroupSendRecordResponseBean.
     */
    public Observable<BaseResponse<List<MsgSendRecordItemBean>>> factoryNoteSendRecords(@QueryMap Map<String, String> map) {
        return apiService.factoryNoteSendRecords(map);
    }

    public Observable<BaseResponse<GetGroupSendRecordResponseBean>> getGroupMessageRecord(@QueryMap Map<String, String> map) {
        return apiService.getGroupMessageRecord(map);
    }

    public Observable<BaseResponse<Object>> sendGroupMessage(@QueryMap Map<String, Object> map) {
        return apiService.sendGroupMessage(map);
    }

    public Observable<BaseResponse<FactoryRealTimePackageResponseBean>> getFactoryRealTimePackageData(@QueryMap Map<String, Object> map) {
        return apiService.getFactoryRealTimePackageData(map);
    }

    public Observable<BaseResponse<String>> appointmentSmsUpdate(@QueryMap Map<String, String> map) {
        return apiService.appointmentSmsUpdate(map);
    }

    public Observable<BaseResponse<GetMsgParamListResponseBean>> getNoteParams(@QueryMap Map<String, Object> map) {
        return apiService.getNoteParams(map);
    }

    /**
     * Start of the mall calls that still use the BaseResponse wrapper. The index data and the
     * recommended list are separate requests, so each can be loaded on its own.
     */
    public Observable<BaseResponse<ShopMallMainDataResponseBean>> getShopMallIndexData(@QueryMap Map<String, String> map) {
        return apiService.getShopMallIndexData(map);
    }

    public Observable<BaseResponse<ShopMallRecommendProuctResponseBean>> getShopMallIndexRecommendGoodsList(@QueryMap Map<String, String> map) {
        return apiService.getShopMallIndexRecommendGoodsList(map);
    }

    public Observable<BaseResponse<CategoryResponseBean>> getCategories(@QueryMap Map<String, String> map) {
        return apiService.getCategories(map);
    }

    public Observable<BaseResponse<ProductDetailInfoResponseBean>> goodsProductDetailInfo(@QueryMap Map<String, String> map) {
        return apiService.goodsProductDetailInfo(map);
    }

    public Observable<BaseResponse<ShopMallCollectionListResponseBean>> myGoodsCollects(@QueryMap Map<String, String> map) {
        return apiService.myGoodsCollects(map);
    }

    public Observable<BaseResponse<Object>> collectOrCancelGoods(@QueryMap Map<String, String> map) {
        return apiService.collectOrCancelGoods(map);
    }

    /**
     * addShopCar sends a ShopCarAddRequestBean body, while modifyShopCar and removeShopCar take
     * maps. Adding and changing cart items therefore use different argument forms.
     */
    public Observable<BaseResponse<Object>> addShopCar(@Body ShopCarAddRequestBean requestBody) {
        return apiService.addShopCar(requestBody);
    }

    public Observable<BaseResponse<Object>> modifyShopCar(@QueryMap Map<String, Object> map) {
        return apiService.modifyShopCar(map);
    }

    public Observable<BaseResponse<Object>> removeShopCar(@QueryMap Map<String, Object> map) {
        return apiService.removeShopCar(map);
    }

    /**
     * The payload is a List of ShopCarListResponseBean, and any empty list is passed on unchanged.
     */
    public Observable<BaseResponse<List<ShopCarListResponseBean>>> getShopCarList(@QueryMap Map<String, Object> map) {
        return apiService.getShopCarList(map);
    }

    /**
     * Returns the nested type ShopMallOrderDetailResponseBean.ShopMallOrderDetail, whereas
     * getShopMallOrderDetail returns the outer ShopMallOrderDetailResponseBean. Code handling both
     * results deals with two different types.
     */
    public Observable<BaseResponse<ShopMallOrderDetailResponseBean.ShopMallOrderDetail>> submitShopMallOrder(@Body SubmitOrderRequestBean requestBody) {
        return apiService.submitShopMallOrder(requestBody);
    }

    public Observable<BaseResponse<ShopMallOrderDetailResponseBean>> getShopMallOrderDetail(@QueryMap Map<String, String> map) {
        return apiService.getShopMallOrderDetail(map);
    }

    public Observable<BaseResponse<ShopMallOrderListResponseBean>> getShopMallOrderList(@QueryMap Map<String, String> map) {
        return apiService.getShopMallOrderList(map);
    }

    /**
     * Payment takes an OrderPayRequestBean body and returns ShopMallOrderPayResponseBean. Only the
     * order and pay details set on the bean are sent.
     */
    public Observable<BaseResponse<ShopMallOrderPayResponseBean>> payShopMallOrder(@Body OrderPayRequestBean requestBody) {
        return apiService.payShopMallOrder(requestBody);
    }

    public Observable<BaseResponse<ApplySaleOutResponseBean>> applyForCustomerService(@QueryMap Map<String, Object> map) {
        return apiService.applyForCustomerService(map);
    }

    public Observable<BaseResponse<Object>> remindPlatformShip(@QueryMap Map<String, Object> map) {
        return apiService.remindPlatformShip(map);
    }

    public Observable<BaseResponse<Object>> factoryPreAppointRegister(@QueryMap Map<String, Object> map) {
        return apiService.factoryPreAppointRegister(map);
    }

    public Observable<BaseResponse<Object>> sendSmsCode(@QueryMap Map<String, Object> map) {
        return apiService.sendSmsCode(map);
    }

    /**
     * Integer payload. Unboxing it to an int throws if the response carries null.
     */
    public Observable<BaseResponse<Integer>> getCarGoodsSpecNum(@QueryMap Map<String, Object> map) {
        return apiService.getCarGoodsSpecNum(map);
    }

    /**
     * Double payload, with the same unboxing rule as the Integer calls. The value is passed
     * through unrounded.
     */
    public Observable<BaseResponse<Double>> getMemPayFavourAmount(@QueryMap Map<String, String> map) {
        return apiService.getMemPayFavourAmount(map);
    }

    public Observable<BaseResponse<AddressDefaultAddressResponseBean>> getFactoryDefaultDeliveryAddress(@QueryMap Map<String, Object> map) {
        return apiService.getFactoryDefaultDeliveryAddress(map);
    }

    public Observable<BaseResponse<Object>> factoryConfirmTakeDelivery(@QueryMap Map<String, String> map) {
        return apiService.factoryConfirmTakeDelivery(map);
    }

    /**
     * addAddress and updateAddressInfo take separate request beans. deleteAddressById below takes
     * only the id string.
     */
    public Observable<BaseResponse<Object>> addAddress(@Body AddressAddRequestBean requestBody) {
        return apiService.addAddress(requestBody);
    }

    public Observable<BaseResponse<Object>> updateAddressInfo(@Body AddressUpdateRequestBean requestBody) {
        return apiService.updateAddressInfo(requestBody);
    }


    public Observable<BaseResponse<Object>> deleteAddressById(@Path("id ")String id) {
        return apiService.deleteAddressById(id);
    }

    /**
     * The payload is a List of AddressBean, which may be empty if the response holds no addresses.
     */
    public Observable<BaseResponse<List<AddressBean>>> factoryAddressInfos(@QueryMap Map<String, Object> map) {
        return apiService.factoryAddressInfos(map);
    }

    /**
     * searchMallGoodsByCateId and newGetMallGoods both parse into
     * SearchProductByCateIdResponseBean. The first takes a String map and the second an Object
     * map, so argument values must be prepared differently.
     */
    public Observable<BaseResponse<SearchProductByCateIdResponseBean>> searchMallGoodsByCateId(@QueryMap Map<String, String> map) {
        return apiService.searchMallGoodsByCateId(map);
    }

    public Observable<BaseResponse<SearchProductByCateIdResponseBean>> newGetMallGoods(@QueryMap Map<String, Object> map) {
        return apiService.newGetMallGoods(map);
    }

    /**
     * The payload is a bare List of RecommendProductItem rather than a wrapping bean.
     */
    public Observable<BaseResponse<List<RecommendProductItem>>> searchMallGoods(@QueryMap Map<String, String> map) {
        return apiService.searchMallGoods(map);
    }

    public Observable<BaseResponse<CustomerServiceInfoResponse>> getServiceInfo(@QueryMap Map<String, String> map) {
        return apiService.getServiceInfo(map);
    }

    public Observable<BaseResponse<GetGlassCircleMainResponseBean>> getCircleList(@QueryMap Map<String, Object> map) {
        return apiService.getCircleList(map);
    }

    /**
     * Takes a PublishGlassCircleRequestBean instead of a map. Every other glass circle call here
     * takes a map.
     */
    public Observable<BaseResponse<PublishGlassCircleResponseBean>> insertGlassFriendCircle(@QueryMap PublishGlassCircleRequestBean requestBody) {
        return apiService.insertGlassFriendCircle(requestBody);
    }

    public Observable<BaseResponse<GetGlassCircleDetailResponseBean>> getGlassFriendCircleInfo(@QueryMap Map<String, Object> map) {
        return apiService.getGlassFriendCircleInfo(map);
    }

    public Observable<BaseResponse<Object>> deleteGlassFriendCircle(@QueryMap Map<String, Object> map) {
        return apiService.deleteGlassFriendCircle(map);
    }


    public Observable<BaseResponse<Object>> likeOrDislikeIt(@QueryMap Map<String, Object> map) {
        return apiService.likeOrDislikeIt(map);
    }

    public Observable<BaseResponse<GetTransferAccountInfoResponseBean>> getTransferAccountInfo(@QueryMap Map<String, String> map) {
        return apiService.getTransferAccountInfo(map);
    }

    public Observable<BaseResponse<VipMemberMainResponseBean>> getVipMemberMain(@QueryMap Map<String, String> map) {
        return apiService.getVipMemberMain(map);
    }

    /**
     * createPackageOrder returns a VipMemberCreateOrderResponseBean. packageOrderPay then takes a
     * VipMemberPayRequestBean, which the caller fills in, likely using that order result.
     */
    public Observable<BaseResponse<VipMemberCreateOrderResponseBean>> createPackageOrder(@QueryMap Map<String, String> map) {
        return apiService.createPackageOrder(map);
    }

    public Observable<BaseResponse<VipMemberPayResponseBean>> packageOrderPay(@Body VipMemberPayRequestBean requestBody) {
        return apiService.packageOrderPay(requestBody);
    }

    /**
     * The list call returns a bare List of RepairMainListItemResponseBean. getMaintainerDetail
     * returns a single RepairManDetailResponseBean.
     */
    public Observable<BaseResponse<List<RepairMainListItemResponseBean>>> getMaintainerList(@QueryMap Map<String, String> map) {
        return apiService.getMaintainerList(map);
    }


    public Observable<BaseResponse<RepairManDetailResponseBean>> getMaintainerDetail(@QueryMap Map<String, String> map) {
        return apiService.getMaintainerDetail(map);
    }


    public Observable<BaseResponse<Object>> collectMaintainer(@QueryMap Map<String, String> map) {
        return apiService.collectMaintainer(map);
    }

    public Observable<BaseResponse<Object>> applyInvoice(@Body ApplyReceiptRequestBean requestBody) {
        return apiService.applyInvoice(requestBody);
    }

    /**
     * The payload is declared as the concrete ArrayList of HomeProductItem, not List.
     */
    public Observable<BaseResponse<ArrayList<HomeProductItem>>> getOrderInfo(@QueryMap Map<String, String> map) {
        return apiService.getOrderInfo(map);
    }

    public Observable<BaseResponse<HomeCategoryProductResponseBean>> mallNewGoodsList(@QueryMap Map<String, String> map) {
        return apiService.mallNewGoodsList(map);
    }

    public Observable<BaseResponse<GetPrevioisReceiptInfoResponseBean>> getReceiptInfo(@QueryMap Map<String, String> map) {
        return apiService.getReceiptInfo(map);
    }

    /**
     * Returns a String payload and takes a Map<String, String>. How the map is sent is set by
     * ApiService.getSalesOrderWord.
     */
    public Observable<BaseResponse<String>> getSalesOrderWord(Map<String, String> map) {
        return apiService.getSalesOrderWord(map);
    }


    /**
     * Forwards to ApiService.upLoadFile, spelled with a capital L. The OkHttp RequestBody,
     * including its content type, is built entirely by the caller.
     */
    public Observable<BaseResponse<String>> uploadFile(RequestBody requestBody) {
        return apiService.upLoadFile(requestBody);
    }

    /**
     * Takes one RequestBody, just as uploadFile does. How several files are packed into it is up
     * to the caller that builds the body.
     */
    public Observable<BaseResponse<String>> upLoadMulFiles(RequestBody requestBody) {
        return apiService.upLoadMulFiles(requestBody);
    }

    ///////////////////////////////////////////////////////商城相关/////////////////////////////////////////////////////////////////////////////////////////////

    public Observable<CarouselResponseBean> getIndexCarousel() {
        // From here on each method returns the response bean directly, with no BaseResponse layer.
        // Callers read everything, status included, from the bean itself.
        return apiService.getIndexCarousel();
    }

    /**
     * getArea takes a String map, while getGoodsCategory below takes an Object map.
     */
    public Observable<GetAreaResponseBean> getArea(@QueryMap Map<String, String> map) {
        return apiService.getArea(map);
    }

    public Observable<ShopClassifyResponseBean> getGoodsCategory(@QueryMap Map<String, Object> map) {
        return apiService.getGoodsCategory(map);
    }

    public Observable<GoodsListResponseBean> getGoodsList(@QueryMap Map<String, String> map) {
        return apiService.getGoodsList(map);
    }

    public Observable<GetBrandResponseBean> getBrand(@QueryMap Map<String, String> map) {
        return apiService.getBrand(map);
    }

    public Observable<GetHotSalerGoodsResponseBean> getHotSalerGoodsList(@QueryMap Map<String, String> map) {
        return apiService.getHotSalerGoodsList(map);
    }

    public Observable<GetMemberGoodsResponseBean> getMemberGoodsList(@QueryMap Map<String, String> map) {
        return apiService.getMemberGoodsList(map);
    }

    /**
     * The only mall call here with no arguments besides getIndexCarousel. getSecondSpecialAttr
     * below needs a map.
     */
    public Observable<GetFirstSpecialAttrResponseBean> getFirstSpecialAttr() {
        return apiService.getFirstSpecialAttr();
    }

    public Observable<GetSecondSpecialAttrResponseBean> getSecondSpecialAttr(@QueryMap Map<String, Object> map) {
        return apiService.getSecondSpecialAttr(map);
    }

    /**
     * saveMyMachine sends a request bean body, while removeMyMachine and getMyMachine take String
     * maps.
     */
    public Observable<SaveMyMachineResponseBean> saveMyMachine(@Body SaveMyMachineRequestBean requestBody) {
        return apiService.saveMyMachine(requestBody);
    }

    public Observable<RemoveMyMachineResponseBean> removeMyMachine(@QueryMap Map<String, String> map) {
        return apiService.removeMyMachine(map);
    }

    public Observable<GetMyMachineResponseBean> getMyMachine(@QueryMap Map<String, String> map) {
        return apiService.getMyMachine(map);
    }

    public Observable<GetSpecialGoodsResponseBean> getSpecialGoodsList(@QueryMap Map<String, String> map) {
        return apiService.getSpecialGoodsList(map);
    }

    public Observable<GetGoodsDetailResponseBean> getGoodsDetail(@QueryMap Map<String, String> map) {
        return apiService.getGoodsDetail(map);
    }

    /**
     * updateShopSaler takes Map<String, Object>, so numeric values can go in without being turned
     * into strings.
     */
    public Observable<UpdateShopSalerResponseBean> updateShopSaler(@QueryMap Map<String, Object> map) {
        return apiService.updateShopSaler(map);
    }

    public Observable<GetExpressResponseBean> getExpress(@QueryMap Map<String, String> map) {
        return apiService.getExpress(map);
    }

    /**
     * Returns GetCustomerInfoResponseBean directly. This differs from getFactoryCustomerInfo
     * above, which wraps GetFactoryCustomerInfoResponse in BaseResponse.
     */
    public Observable<GetCustomerInfoResponseBean> getCustomerInfo(@QueryMap Map<String, String> map) {
        return apiService.getCustomerInfo(map);
    }

    /**
     * calculateFare and getAreaByName both send request bean bodies instead of maps. The fare or
     * area result is parsed straight into their response beans.
     */
    public Observable<CalculateFareResponseBean> calculateFare(@Body CalculateFareRequestBean requestBody) {
        return apiService.calculateFare(requestBody);
    }

    public Observable<GetAreaByNameResponseBean> getAreaByName(@Body GetAreaByNameRequestBean requestBody) {
        return apiService.getAreaByName(requestBody);
    }

    /**
     * Returns LastBillFilledInfoBean directly, like the other calls below the separator.
     */
    public Observable<LastBillFilledInfoBean> lastBillFilledInfo(@QueryMap Map<String, String> map) {
        return apiService.lastBillFilledInfo(map);
    }


}

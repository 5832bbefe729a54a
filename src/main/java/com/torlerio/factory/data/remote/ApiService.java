/*
 * Declares the backend calls and builds the Retrofit proxy that performs them.
 * Creator.newService() combines the base URL from HOST with the shared OkHttp client, so each
 * method here turns into one HTTP request whose answer Gson maps onto the declared type, most
 * wrapped in BaseResponse<T> and a group near the end mapped directly. The returned Observables
 * are cold: nothing is sent until subscription, each subscription sends the request again, and
 * with RxJavaCallAdapterFactory.create() the call runs on the subscribing thread. Transport
 * failures reach onError as IOException, non-2xx answers as HttpException, and a body that does
 * not fit the declared type as a Gson exception.
 */
package com.torlerio.factory.data.remote;

import com.torlerio.factory.data.SixMonthTurnoverBean;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.ChooseGlassBean;
import com.torlerio.factory.data.bean.CollectionRecordResponse;
import com.torlerio.factory.data.bean.CreateOrUpdtaeWalkOrderBean;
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
import com.torlerio.factory.data.bean.HistoryAddressBean;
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
import com.torlerio.factory.data.bean.SearchOrderItemBean;
import com.torlerio.factory.data.bean.ThirtyDaysTurnoverBean;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit description of the factory backend. Every call is a POST to "api/" followed by the
 * method name, relative to {@link HOST#generateHOST()}. Request beans and request maps travel as a
 * JSON body, single String arguments as query parameters named like the argument, and prepared
 * RequestBody instances (uploads, the walk-in order JSON) are sent as they are. Answers are parsed
 * by Gson into the declared types.
 */
public interface ApiService {

    /**
     * The map becomes a JSON object and each value is written by its runtime type, so an Integer 1
     * is sent as 1 and the String "1" as "1"; a server that checks types sees the difference.
     */
    @POST("api/loginApp")
    Observable<BaseResponse<FactoryInfoBean>> loginApp(@Body Map<String, Object> map);

    /**
     * Declared with Object as the data type, so Gson builds a generic tree: JSON objects become
     * maps, arrays become lists and every number becomes a Double, e.g. 5 reads back as 5.0.
     */
    @POST("api/registerFactoryMember")
    Observable<BaseResponse<Object>> registerFactoryMember(@Body RegisterRequestBean requestBody);

    /**
     * POST with only a query parameter: Retrofit sends an empty body and appends the id to the
     * URL, and a null id drops the parameter instead of sending the text null.
     */
    @POST("api/getMyFactory")
    Observable<BaseResponse<FactoryDetailsInfoBean>> getMyFactory(@Query("id") String id);

    @POST("api/factoryInviteCustomer")
    Observable<BaseResponse<InviteCustomerResponseBean>> factoryInviteCustomer(@Query("mobile") String mobile);

    @POST("api/getUnreadNum")
    Observable<BaseResponse<UnreadMsgBean>> getUnreadNum(@Query("fid") String fid);

    /**
     * Uses the raw BaseResponse type, so no data type is given and any data payload is parsed as
     * plain Object, the same generic tree as BaseResponse<Object>.
     */
    @POST("api/pauseReceiveOrder")
    Observable<BaseResponse> pauseReceiveOrder(@Body Map<String, Object> map);

    @POST("api/getFactoryIncome")
    Observable<BaseResponse<FactoryIncomeBean>> getFactoryIncome(@Query("f_id") String f_id);

    @POST("api/getFactoryTurnover")
    Observable<BaseResponse<CollectionRecordResponse>> getFactoryTurnover(@Body Map<String, Object> map);

    @POST("api/getMyCustomers")
    Observable<BaseResponse<CustomerResponse>> getMyCustomers(@Body Map<String, Object> map);

    @POST("api/getUserConusmeInfoById")
    Observable<BaseResponse<CustomerInfoBean>> getUserConusmeInfoById(@Query("uid") String uid);

    @POST("api/updateMemRemarkById")
    Observable<BaseResponse> updateMemRemarkById(@Body Map<String, Object> map);

    /**
     * With Map<String, String> every value is a JSON string, so paging or status numbers must be
     * put in as text, e.g. "10", and the body carries "10" rather than 10.
     */
    @POST("api/getOrderList")
    Observable<BaseResponse<OrderResponseBean>> getOrderList(@Body Map<String, String> map);

    /**
     * getManagerList, getRecycleOrderStationList, getMemOrderRecord and getDangerOrderList all map
     * their answers onto OrderListResponseBean, so a change to that bean affects all four calls.
     */
    @POST("api/getManagerList")
    Observable<BaseResponse<OrderListResponseBean>> getManagerList(@Body Map<String, String> map);

    @POST("api/getRecycleOrderStationList")
    Observable<BaseResponse<OrderListResponseBean>> getRecycleOrderStationList(@Body Map<String, String> map);

    @POST("api/getMemOrderRecord")
    Observable<BaseResponse<OrderListResponseBean>> getMemOrderRecord(@Body Map<String, String> map);

    @POST("api/getUserBillListById")
    Observable<BaseResponse<CustomerBillingResponse>> getUserBillListById(@Body Map<String, Object> map);

    @POST("api/getUserBillTopInfoById")
    Observable<BaseResponse<CustomerBillBean>> getUserBillTopInfoById(@Query("uid") String uid);

    @POST("api/modifyLoginPwd")
    Observable<BaseResponse> modifyLoginPwd(@Body Map<String, Object> map);

    @POST("api/factoryPushNotice")
    Observable<BaseResponse> factoryPushNotice(@Body Map<String, Object> map);

    @POST("api/creditOverview")
    Observable<BaseResponse<OverviewCreditBean>> creditOverview(@Query("uid") String uid);

    @POST("api/getDebitCustomers")
    Observable<BaseResponse<OverviewCustomerBean>> getDebitCustomers(@Body Map<String, String> map);

    @POST("api/getDebitBills")
    Observable<BaseResponse<DebitOrderBean>> getDebitBills(@Body Map<String, String> map);

    @POST("api/getWithdrawList")
    Observable<BaseResponse<WithdrawListBean>> getWithdrawList(@Body Map<String, Object> map);

    @POST("api/getOrderLogList")
    Observable<BaseResponse<OrderLogListResponseBean>> getOrderLogList(@Body Map<String, Object> map);

    /**
     * The bean is written field by field by Gson with null fields left out, whereas in the
     * map-based calls the caller decides each key.
     */
    @POST("api/submitWithdrawData")
    Observable<BaseResponse<WithdrawResultBean>> submitWithdrawData(@Body WithdrawRequestBean requestBody);

    @POST("api/checkBankCardNo")
    Observable<BaseResponse> checkBankCardNo(@Query("cardNo") String cardNo);

    /**
     * Answer data is untyped Object; the factory details are read back through
     * getFactoryDetailInfo, whose data type is FactoryMaterialSetRequestBean.
     */
    @POST("api/modifyFactoryInfo")
    Observable<BaseResponse<Object>> modifyFactoryInfo(@Body Map<String, Object> map);

    @POST("api/getFactoryDetailInfo")
    Observable<BaseResponse<FactoryMaterialSetRequestBean>> getFactoryDetailInfo(@Query("f_id") String f_id);

    @POST("api/getMsgNoticeList")
    Observable<BaseResponse<MsgNoticeBean>> getMsgNoticeList(@Body Map<String, Object> map);

    /**
     * Two overloads share this endpoint: this one sends only id_data, the next sends type and fid;
     * Java picks the overload by argument count, and each sends only its own parameters.
     */
    @POST("api/setMsgHasRead")
    Observable<BaseResponse<String>> setMsgHasRead(@Query("id_data") String id_data);

    @POST("api/setMsgHasRead")
    Observable<BaseResponse<String>> setMsgHasRead(@Query("type") String type, @Query("fid") String fid);

    @POST("api/getCreditManageUserInfo")
    Observable<BaseResponse<CreditManageUerInfoBean>> getCreditManageUserInfo(@Query("fids") String fids);

    @POST("api/setCreditLimit")
    Observable<BaseResponse> setCreditLimit(@Body Map<String, Object> map);

    @POST("api/getContactUrl")
    Observable<BaseResponse<GetContactUrlBean>> getContactUrl(@Body Map<String, Object> map);

    @POST("api/getContactShowUrl")
    Observable<BaseResponse<GetContactShowUrlBean>> getContactShowUrl(@Body Map<String, Object> map);

    @POST("api/getMyCreditRecord")
    Observable<BaseResponse<MyCreditOweRecordBean>> getMyCreditRecord(@Body Map<String, String> map);

    @POST("api/getMyCreditPayRecord")
    Observable<BaseResponse<MyCreditPayRecordBean>> getMyCreditPayRecord(@Body Map<String, String> map);

    /**
     * The data must be a JSON primitive; if the server returns an object there, Gson fails the
     * parse and the Observable ends in onError.
     */
    @POST("api/getDocumentUrl")
    Observable<BaseResponse<String>> getDocumentUrl(@Body Map<String, Object> map);

    @POST("api/createOrder")
    Observable<BaseResponse<CreateOrderResponseBean>> createOrder(@Body CreateOrderRequestBean requestBody);

    @POST("api/getCustomerOrderList")
    Observable<BaseResponse<CustomerOrderResponseBean>> getCustomerOrderList(@Body Map<String, String> map);

    @POST("api/getOrderFuCaiDetail")
    Observable<BaseResponse<OrderFuCaiDetailResponseBean>> getOrderFuCaiDetail(@Body Map<String, String> map);

    @POST("api/getUpdateAppInfo")
    Observable<BaseResponse<UpdateAppResponseBean>> getUpdateAppInfo(@Body Map<String, Object> map);

    @POST("api/getFreezeList")
    Observable<BaseResponse<GetFreezeListBean>> getFreezeList(@Body Map<String, Object> map);

    /**
     * Both order detail calls pass the id as an orderId query parameter with an empty body and
     * differ only in path and answer type.
     */
    @POST("api/getTravelOrderDetail")
    Observable<BaseResponse<TravelOrderDetailResponse>> getTravelOrderDetail(@Query("orderId") String orderId);

    @POST("api/getOrderDetail")
    Observable<BaseResponse<OrderDetailResponse>> getOrderDetail(@Query("orderId") String orderId);

    /**
     * All three values go in the query string and Retrofit percent-encodes them, so a remark with
     * spaces or punctuation is sent safely encoded; a null remark leaves that parameter out.
     */
    @POST("api/cancelOrderById")
    Observable<BaseResponse<Object>> cancelOrderById(@Query("id") String id, @Query("oid") String oid, @Query("remark") String remark);

    @POST("api/setSendDept")
    Observable<BaseResponse> setSendDept(@Query("id") String id);

    /**
     * Sends a bean body but declares the raw BaseResponse, so the caller gets the wrapper, not a
     * typed payload.
     */
    @POST("api/rejectOrder")
    Observable<BaseResponse> rejectOrder(@Body RejectionOrderRequestBean rejectionOrderRequestBean);

    @POST("api/modifyFaCheStatus")
    Observable<BaseResponse> modifyFaCheStatus(@Body Map<String, Object> map);

    /**
     * Answer reuses DeletePermissionUserResponseBean, the same type as deletePermissionUserInfo,
     * so both calls expect the same data shape.
     */
    @POST("api/deleteResumeOrder")
    Observable<BaseResponse<DeletePermissionUserResponseBean>> deleteResumeOrder(@Body Map<String, Object> map);

    @POST("api/getFactoryMonthReport")
    Observable<BaseResponse<MonthReportResponseBean>> getFactoryMonthReport(@Body Map<String, Object> map);

    @POST("api/getMainAnalyseData")
    Observable<BaseResponse<GetBusinessIndexDataResponse>> getMainAnalyseData(@Body Map<String, Object> map);

    @POST("api/getDangerAnalysisData")
    Observable<BaseResponse<DangerAnalysisDataResponse>> getDangerAnalysisData(@Body Map<String, Object> map);

    @POST("api/modifyDangerType")
    Observable<BaseResponse> modifyDangerType(@Body Map<String, Object> map);

    @POST("api/getDangerOrderList")
    Observable<BaseResponse<OrderListResponseBean>> getDangerOrderList(@Body Map<String, String> map);

    @POST("api/setRiskOldNum")
    Observable<BaseResponse> setRiskOldNum(@Body Map<String, Object> map);

    @POST("api/getTroubleCustomerList")
    Observable<BaseResponse<TroubleCustomerListResponse>> getTroubleCustomerList(@Body Map<String, String> map);

    @POST("api/getPermissionList")
    Observable<BaseResponse<GetPermissionResponseBean>> getPermissionList(@Body Map<String, Object> map);

    /**
     * getPermissionShippingList and getPermissionOrderTrackerList share
     * GetPermissionUserListResponseBean, and the add and modify calls below share
     * AddPermissionUserResponseBean.
     */
    @POST("api/getPermissionShippingList")
    Observable<BaseResponse<GetPermissionUserListResponseBean>> getPermissionShippingList(@Body Map<String, Object> map);

    @POST("api/getPermissionOrderTrackerList")
    Observable<BaseResponse<GetPermissionUserListResponseBean>> getPermissionOrderTrackerList(@Body Map<String, Object> map);

    @POST("api/addOrderTaker")
    Observable<BaseResponse<AddPermissionUserResponseBean>> addOrderTaker(@Body Map<String, Object> map);

    @POST("api/addShippingUser")
    Observable<BaseResponse<AddPermissionUserResponseBean>> addShippingUser(@Body Map<String, Object> map);

    @POST("api/modifyPermissionUserInfo")
    Observable<BaseResponse<AddPermissionUserResponseBean>> modifyPermissionUserInfo(@Body Map<String, Object> map);

    @POST("api/deletePermissionUserInfo")
    Observable<BaseResponse<DeletePermissionUserResponseBean>> deletePermissionUserInfo(@Body Map<String, Object> map);

    @POST("api/getShippingMainData")
    Observable<BaseResponse<GetShippingMainDataResponseBean>> getShippingMainData(@Body Map<String, Object> map);

    @POST("api/getCustomerTagData")
    Observable<BaseResponse<CustomerTagMainResponseBean>> getCustomerTagData(@Body Map<String, Object> map);

    @POST("api/getCustomerManagerMainData")
    Observable<BaseResponse<CustomerManageResponseBean>> getCustomerManagerMainData(@Body Map<String, Object> map);

    @POST("api/saveContactUser")
    Observable<BaseResponse<ImportContactCustomerResponseBean>> saveContactUser(@Body ImportContactCustomerRequestBean requestBean);

    /**
     * addUserTag and editUserTag send the same SaveEditCustomerTagRequestBean and read the same
     * answer type; only the path differs between them.
     */
    @POST("api/addUserTag")
    Observable<BaseResponse<SaveEditCustomerTagResponseBean>> addUserTag(@Body SaveEditCustomerTagRequestBean requestBody);

    @POST("api/editUserTag")
    Observable<BaseResponse<SaveEditCustomerTagResponseBean>> editUserTag(@Body SaveEditCustomerTagRequestBean requestBody);

    @POST("api/deleteUserTag")
    Observable<BaseResponse<DeleteCustomerTagResponseBean>> deleteUserTag(@Body Map<String, Object> map);

    /**
     * getUsersByTagId and getUserTags send String maps, so tag ids go as JSON strings even when
     * numeric.
     */
    @POST("api/getUsersByTagId")
    Observable<BaseResponse<GetUsersByTagResponseBean>> getUsersByTagId(@Body Map<String, String> map);

    @POST("api/getUserTags")
    Observable<BaseResponse<GetCustomerTagResponseBean>> getUserTags(@Body Map<String, String> map);

    @POST("api/getFactoryCustomerInfo")
    Observable<BaseResponse<GetFactoryCustomerInfoResponse>> getFactoryCustomerInfo(@Query("uid") String uid);

    @POST("api/saveCustomerDetailTag")
    Observable<BaseResponse<SaveCustomerDetailTagResponseBean>> saveCustomerDetailTag(@Body SaveCustomerDetailTagRequestBean requestBody);

    @POST("api/getCustomerAnalysisMainData")
    Observable<BaseResponse<CustomerAnalysisMainResponseBean>> getCustomerAnalysisMainData(@Body Map<String, Object> map);

    @POST("api/getCustomerAnalysisCustomerList")
    Observable<BaseResponse<CustomerAnalysisCustomerListResponseBean>> getCustomerAnalysisCustomerList(@Body Map<String, Object> map);

    /**
     * The list type survives erasure because Retrofit hands Gson the full generic return type; a
     * JSON [] gives an empty list and a null data gives null, so check both.
     */
    @POST("api/getNoteTemplates")
    Observable<BaseResponse<List<GetMsgTemplateResponseBean>>> getNoteTemplates(@Body Map<String, Object> map);

    /**
     * Data arrives as a boxed Integer: a missing or null value gives null, which throws
     * NullPointerException if unboxed into an int, and a fractional number such as 2.5 fails the
     * parse.
     */
    @POST("api/getNeedNoteNums")
    Observable<BaseResponse<Integer>> getNeedNoteNums(@Body Map<String, Object> map);

    @POST("api/factorySendNotes")
    Observable<BaseResponse<SendMsgResponseBean>> factorySendNotes(@Body Map<String, Object> map);

    /**
     * Unlike getNoteTemplates this sends a String-only map, so every value in the body is a JSON
     * string; the answer is again a list inside BaseResponse.
     */
    @POST("api/factoryNoteSendRecords")
    Observable<BaseResponse<List<MsgSendRecordItemBean>>> factoryNoteSendRecords(@Body Map<String, String> map);

    @POST("api/getGroupMessageRecord")
    Observable<BaseResponse<GetGroupSendRecordResponseBean>> getGroupMessageRecord(@Body Map<String, String> map);

    @POST("api/sendGroupMessage")
    Observable<BaseResponse<Object>> sendGroupMessage(@Body Map<String, Object> map);

    @POST("api/getFactoryRealTimePackageData")
    Observable<BaseResponse<FactoryRealTimePackageResponseBean>> getFactoryRealTimePackageData(@Body Map<String, Object> map);

    @POST("api/appointmentSmsUpdate")
    Observable<BaseResponse<String>> appointmentSmsUpdate(@Body Map<String, String> map);

    @POST("api/getNoteParams")
    Observable<BaseResponse<GetMsgParamListResponseBean>> getNoteParams(@Body Map<String, Object> map);

    /**
     * Shop mall calls that take Map<String, String> send every value as text, while those taking
     * Map<String, Object>, such as newGetMallGoods, getCircleList and the shop car calls, keep
     * numbers numeric.
     */
    @POST("api/getShopMallIndexData")
    Observable<BaseResponse<ShopMallMainDataResponseBean>> getShopMallIndexData(@Body Map<String, String> map);

    @POST("api/getShopMallIndexRecommendGoodsList")
    Observable<BaseResponse<ShopMallRecommendProuctResponseBean>> getShopMallIndexRecommendGoodsList(@Body Map<String, String> map);

    @POST("api/getCategories")
    Observable<BaseResponse<CategoryResponseBean>> getCategories(@Body Map<String, String> map);

    @POST("api/goodsProductDetailInfo")
    Observable<BaseResponse<ProductDetailInfoResponseBean>> goodsProductDetailInfo(@Body Map<String, String> map);

    @POST("api/myGoodsCollects")
    Observable<BaseResponse<ShopMallCollectionListResponseBean>> myGoodsCollects(@Body Map<String, String> map);

    /**
     * The map's keys become the JSON names as given, so the caller has to use the exact names the
     * server expects; no bean fixes them here.
     */
    @POST("api/collectOrCancelGoods")
    Observable<BaseResponse<Object>> collectOrCancelGoods(@Body Map<String, String> map);

    /**
     * addShopCar sends a bean, while modifyShopCar and removeShopCar take Object maps; all three
     * return untyped Object data, so callers learn success or failure but get no typed payload.
     */
    @POST("api/addShopCar")
    Observable<BaseResponse<Object>> addShopCar(@Body ShopCarAddRequestBean requestBody);

    @POST("api/modifyShopCar")
    Observable<BaseResponse<Object>> modifyShopCar(@Body Map<String, Object> map);

    @POST("api/removeShopCar")
    Observable<BaseResponse<Object>> removeShopCar(@Body Map<String, Object> map);

    /**
     * Data is a JSON array mapped to a List of ShopCarListResponseBean; both null and an empty
     * list have to be handled.
     */
    @POST("api/getShopCarList")
    Observable<BaseResponse<List<ShopCarListResponseBean>>> getShopCarList(@Body Map<String, Object> map);

    /**
     * Sends SubmitOrderRequestBean and reads only the nested ShopMallOrderDetail back, so this
     * answer has no goods list.
     */
    @POST("api/submitShopMallOrder")
    Observable<BaseResponse<ShopMallOrderDetailResponseBean.ShopMallOrderDetail>> submitShopMallOrder(@Body SubmitOrderRequestBean requestBody);

    /**
     * Returns the full bean: Gson fills orderDetailInfo and goodsInfoList from keys of exactly
     * those names, each null when missing.
     */
    @POST("api/getShopMallOrderDetail")
    Observable<BaseResponse<ShopMallOrderDetailResponseBean>> getShopMallOrderDetail(@Body Map<String, String> map);

    @POST("api/getShopMallOrderList")
    Observable<BaseResponse<ShopMallOrderListResponseBean>> getShopMallOrderList(@Body Map<String, String> map);

    /**
     * Payment uses a request bean, so null fields are left out, and its answer type differs from
     * the VIP package payment, packageOrderPay.
     */
    @POST("api/payShopMallOrder")
    Observable<BaseResponse<ShopMallOrderPayResponseBean>> payShopMallOrder(@Body OrderPayRequestBean requestBody);

    @POST("api/applyForCustomerService")
    Observable<BaseResponse<ApplySaleOutResponseBean>> applyForCustomerService(@Body Map<String, Object> map);

    @POST("api/remindPlatformShip")
    Observable<BaseResponse<Object>> remindPlatformShip(@Body Map<String, Object> map);

    @POST("api/factoryPreAppointRegister")
    Observable<BaseResponse<Object>> factoryPreAppointRegister(@Body Map<String, Object> map);

    @POST("api/sendSmsCode")
    Observable<BaseResponse<Object>> sendSmsCode(@Body Map<String, Object> map);

    @POST("api/getCarGoodsSpecNum")
    Observable<BaseResponse<Integer>> getCarGoodsSpecNum(@Body Map<String, Object> map);

    /**
     * Data is a boxed Double; a JSON string such as "3.5" still reads as 3.5, while null stays
     * null and must not be unboxed.
     */
    @POST("api/getMemPayFavourAmount")
    Observable<BaseResponse<Double>> getMemPayFavourAmount(@Body Map<String, String> map);

    /**
     * This call sends an Object map but factoryConfirmTakeDelivery below a String map, so numeric
     * values travel as numbers in one and as text in the other.
     */
    @POST("api/getFactoryDefaultDeliveryAddress")
    Observable<BaseResponse<AddressDefaultAddressResponseBean>> getFactoryDefaultDeliveryAddress(@Body Map<String, Object> map);

    @POST("api/factoryConfirmTakeDelivery")
    Observable<BaseResponse<Object>> factoryConfirmTakeDelivery(@Body Map<String, String> map);

    @POST("api/addAddress")
    Observable<BaseResponse<Object>> addAddress(@Body AddressAddRequestBean requestBody);

    @POST("api/updateAddressInfo")
    Observable<BaseResponse<Object>> updateAddressInfo(@Body AddressUpdateRequestBean requestBody);

    /**
     * Address calls mix styles: add and update send beans, this list call sends an Object map, and
     * deleteAddressById near the end sends its id as a query parameter.
     */
    @POST("api/factoryAddressInfos")
    Observable<BaseResponse<List<AddressBean>>> factoryAddressInfos(@Body Map<String, Object> map);

    @POST("api/searchMallGoodsByCateId")
    Observable<BaseResponse<SearchProductByCateIdResponseBean>> searchMallGoodsByCateId(@Body Map<String, String> map);

    @POST("api/newGetMallGoods")
    Observable<BaseResponse<SearchProductByCateIdResponseBean>> newGetMallGoods(@Body Map<String, Object> map);

    /**
     * Returns the RecommendProductItem list directly as data, the same element type that
     * ShopIndexClassifyItem.goodsInfo and VipMemberMainResponseBean.goodsList hold.
     */
    @POST("api/searchMallGoods")
    Observable<BaseResponse<List<RecommendProductItem>>> searchMallGoods(@Body Map<String, String> map);

    @POST("api/getServiceInfo")
    Observable<BaseResponse<CustomerServiceInfoResponse>> getServiceInfo(@Body Map<String, String> map);

    /**
     * The circle calls take Object maps except insertGlassFriendCircle, which sends a bean; delete
     * and like return untyped Object data.
     */
    @POST("api/getCircleList")
    Observable<BaseResponse<GetGlassCircleMainResponseBean>> getCircleList(@Body Map<String, Object> map);

    @POST("api/insertGlassFriendCircle")
    Observable<BaseResponse<PublishGlassCircleResponseBean>> insertGlassFriendCircle(@Body PublishGlassCircleRequestBean requestBody);

    @POST("api/getGlassFriendCircleInfo")
    Observable<BaseResponse<GetGlassCircleDetailResponseBean>> getGlassFriendCircleInfo(@Body Map<String, Object> map);

    @POST("api/deleteGlassFriendCircle")
    Observable<BaseResponse<Object>> deleteGlassFriendCircle(@Body Map<String, Object> map);

    @POST("api/likeOrDislikeIt")
    Observable<BaseResponse<Object>> likeOrDislikeIt(@Body Map<String, Object> map);

    @POST("api/getTransferAccountInfo")
    Observable<BaseResponse<GetTransferAccountInfoResponseBean>> getTransferAccountInfo(@Body Map<String, String> map);

    /**
     * The VIP package calls share field names: createPackageOrder's
     * VipMemberCreateOrderResponseBean carries an orderPayNo, packageOrderPay's
     * VipMemberPayRequestBean has a field of that name, and its VipMemberPayResponseBean answer
     * holds a single payInfo string.
     */
    @POST("api/getVipMemberMain")
    Observable<BaseResponse<VipMemberMainResponseBean>> getVipMemberMain(@Body Map<String, String> map);

    @POST("api/createPackageOrder")
    Observable<BaseResponse<VipMemberCreateOrderResponseBean>> createPackageOrder(@Body Map<String, String> map);

    @POST("api/packageOrderPay")
    Observable<BaseResponse<VipMemberPayResponseBean>> packageOrderPay(@Body VipMemberPayRequestBean requestBody);

    /**
     * Maintainer list data is a JSON array mapped into a List; collectMaintainer below returns
     * untyped Object data.
     */
    @POST("api/getMaintainerList")
    Observable<BaseResponse<List<RepairMainListItemResponseBean>>> getMaintainerList(@Body Map<String, String> map);

    @POST("api/getMaintainerDetail")
    Observable<BaseResponse<RepairManDetailResponseBean>> getMaintainerDetail(@Body Map<String, String> map);

    @POST("api/collectMaintainer")
    Observable<BaseResponse<Object>> collectMaintainer(@Body Map<String, String> map);

    @POST("api/applyInvoice")
    Observable<BaseResponse<Object>> applyInvoice(@Body ApplyReceiptRequestBean requestBody);

    /**
     * Declares the concrete ArrayList, so Gson creates an ArrayList directly and callers get that
     * type without a cast.
     */
    @POST("api/getOrderInfo")
    Observable<BaseResponse<ArrayList<HomeProductItem>>> getOrderInfo(@Body Map<String, String> map);

    @POST("api/mallNewGoodsList")
    Observable<BaseResponse<HomeCategoryProductResponseBean>> mallNewGoodsList(@Body Map<String, String> map);

    @POST("api/getReceiptInfo")
    Observable<BaseResponse<GetPrevioisReceiptInfoResponseBean>> getReceiptInfo(@Body Map<String, String> map);

    @POST("api/getSalesOrderWord")
    Observable<BaseResponse<String>> getSalesOrderWord(@Body Map<String, String> map);

    /**
     * The Content-Type header comes from the RequestBody's own media type, and the 60-second write
     * timeout applies to each stall while its bytes are written.
     */
    @POST("api/upLoadFile")
    Observable<BaseResponse<String>> upLoadFile(@Body RequestBody requestBody);

    /**
     * Handled like upLoadFile; the answer data is one String even when several files are sent.
     */
    @POST("api/upLoadMulFiles")
    Observable<BaseResponse<String>> upLoadMulFiles(@Body RequestBody requestBody);

    /**
     * From here to lastBillFilledInfo the answer type is the bean itself, not BaseResponse<T>, so
     * the whole JSON maps onto it and any code or message fields must exist on that bean, as in
     * UpdateShopSalerResponseBean. This call has no parameters, so Retrofit sends an empty POST
     * body.
     */
    @POST("api/getIndexCarousel")
    Observable<CarouselResponseBean> getIndexCarousel();

    @POST("api/getArea")
    Observable<GetAreaResponseBean> getArea(@Body Map<String, String> map);

    @POST("api/getGoodsCategory")
    Observable<ShopClassifyResponseBean> getGoodsCategory(@Body Map<String, Object> map);

    @POST("api/getGoodsList")
    Observable<GoodsListResponseBean> getGoodsList(@Body Map<String, String> map);

    @POST("api/getBrand")
    Observable<GetBrandResponseBean> getBrand(@Body Map<String, String> map);

    @POST("api/getHotSalerGoodsList")
    Observable<GetHotSalerGoodsResponseBean> getHotSalerGoodsList(@Body Map<String, String> map);

    @POST("api/getMemberGoodsList")
    Observable<GetMemberGoodsResponseBean> getMemberGoodsList(@Body Map<String, String> map);

    @POST("api/getFirstSpecialAttr")
    Observable<GetFirstSpecialAttrResponseBean> getFirstSpecialAttr();

    @POST("api/getSecondSpecialAttr")
    Observable<GetSecondSpecialAttrResponseBean> getSecondSpecialAttr(@Body Map<String, Object> map);

    /**
     * saveMyMachine sends a bean; removeMyMachine and getMyMachine send String maps, each with its
     * own raw answer bean.
     */
    @POST("api/saveMyMachine")
    Observable<SaveMyMachineResponseBean> saveMyMachine(@Body SaveMyMachineRequestBean requestBody);

    @POST("api/removeMyMachine")
    Observable<RemoveMyMachineResponseBean> removeMyMachine(@Body Map<String, String> map);

    @POST("api/getMyMachine")
    Observable<GetMyMachineResponseBean> getMyMachine(@Body Map<String, String> map);

    @POST("api/getSpecialGoodsList")
    Observable<GetSpecialGoodsResponseBean> getSpecialGoodsList(@Body Map<String, String> map);

    @POST("api/getGoodsDetail")
    Observable<GetGoodsDetailResponseBean> getGoodsDetail(@Body Map<String, String> map);

    /**
     * The answer is read straight into UpdateShopSalerResponseBean, so its code and message are
     * the top-level JSON fields, and an absent code reads as 0.
     */
    @POST("api/updateShopSaler")
    Observable<UpdateShopSalerResponseBean> updateShopSaler(@Body Map<String, Object> map);

    @POST("api/getExpress")
    Observable<GetExpressResponseBean> getExpress(@Body Map<String, String> map);

    @POST("api/getCustomerInfo")
    Observable<GetCustomerInfoResponseBean> getCustomerInfo(@Body Map<String, String> map);

    /**
     * calculateFare and getAreaByName send request beans and read raw response beans, so neither
     * side goes through BaseResponse.
     */
    @POST("api/calculateFare")
    Observable<CalculateFareResponseBean> calculateFare(@Body CalculateFareRequestBean requestBody);

    @POST("api/getAreaByName")
    Observable<GetAreaByNameResponseBean> getAreaByName(@Body GetAreaByNameRequestBean requestBody);

    @POST("api/lastBillFilledInfo")
    Observable<LastBillFilledInfoBean> lastBillFilledInfo(@Body Map<String, String> map);

    /**
     * Back to BaseResponse answers; the id goes in the query string with an empty body, and a null
     * id drops the parameter.
     */
    @POST("api/deleteAddressById")
    Observable<BaseResponse<Object>> deleteAddressById(@Query("id") String id);

    /**
     * Paging values are Strings in the query, so page 1 of 20 is sent as pageNumber=1&pageSize=20;
     * a null value drops that parameter from the URL.
     */
    @POST("api/historyAddress")
    Observable<BaseResponse<HistoryAddressBean>> historyAddress(@Query("factoryId") String factoryId, @Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize);

    @POST("api/searchItems")
    Observable<BaseResponse<SearchOrderItemBean>> searchItems(@Query("factoryId") String factoryId);

    /**
     * The two turnover calls send Object maps and differ only in path and answer type.
     */
    @POST("api/thirtyDaysTurnover")
    Observable<BaseResponse<ThirtyDaysTurnoverBean>> thirtyDaysTurnover(@Body Map<String, Object> map);

    @POST("api/sixMonthsTurnover")
    Observable<BaseResponse<SixMonthTurnoverBean>> sixMonthsTurnover(@Body Map<String, Object> map);

    @POST("api/factoryGlass")
    Observable<BaseResponse<ChooseGlassBean>> factoryGlass(@Query("shopSalerId") String shopSalerId);

    /**
     * The JSON is built by the caller, so Gson is bypassed for the request and its field names
     * have to match the server by hand; only the answer goes through Gson.
     */
    @POST("api/createOrUpdateWalkOrder")
    Observable<BaseResponse<CreateOrUpdtaeWalkOrderBean>> createOrUpdateWalkOrder(@Body RequestBody requestBody);

    /**
     * Base URL of the backend, always ending in "/". It is read from the system property
     * "factory.api.host" each time it is asked for, so it must be set before the first request
     * (DataManager keeps the service it creates first). Without the property the default is used,
     * which names no reachable server: requests then fail and the screens show their network error.
     */
    class HOST {
        /**
         * Read on each generateHOST() call and never cached here.
         */
        private static final String PROPERTY = "factory.api.host";
        private static final String DEFAULT_HOST = "https://api.factory-app.example/";

        /**
         * Resolves the base URL in three steps: fall back when the property is missing or blank,
         * trim, then add a trailing slash if needed. A property ending in "/v1" with surrounding
         * spaces comes back trimmed and ending in "/v1/", so "api/loginApp" resolves under /v1/;
         * Retrofit rejects a base URL whose path does not end in "/".
         */
        public static String generateHOST() {
            String host = System.getProperty(PROPERTY);
            // trim() is checked here so a whitespace-only property also falls back instead of
            // becoming an empty URL.
            if (host == null || host.trim().isEmpty()) {
                host = DEFAULT_HOST;
            }
            // Trims before the slash check: a value ending in "/ " does not end in "/" untrimmed
            // and would get a second slash after the space.
            host = host.trim();
            return host.endsWith("/") ? host : host + "/";
        }
    }

    /**
     * Builds the service: OkHttp (one client shared by every service), Gson for bodies and answers,
     * and rx Observables as the call type.
     */
    class Creator {
        /**
         * Built once in the class initializer when Creator is first used. OkHttp timeouts measure
         * inactivity, so a read fails after 30 s with no bytes arriving, not after 30 s in total,
         * and the failure reaches subscribers as an IOException.
         */
        private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        /**
         * Creates a fresh Retrofit on each call and reads HOST again, so a changed property
         * affects services created later but not ones already held; baseUrl throws
         * IllegalArgumentException if the host does not parse as an http or https URL.
         */
        public static ApiService newService() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HOST.generateHOST())
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // Returns a dynamic proxy; each method's annotations are parsed on its first call, so
            // a bad annotation shows up then, not here.
            return retrofit.create(ApiService.class);
        }
    }
}

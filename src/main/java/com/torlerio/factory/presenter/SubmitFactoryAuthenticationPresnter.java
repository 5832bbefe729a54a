/*
 * Sends a factory's real-name authentication to the server as one multipart form, together with
 * the business licence images, and reports the outcome to a ViewModel. The caller sets the request
 * with setData and then calls start. start builds an Observable with sendMultipart, which
 * assembles the form and posts it through OkHttp. The subscription in submitFactoryAuthentication
 * then turns the raw response text into a success or failure call on the main thread. stop clears
 * the subscriptions added here.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.BusinessLicenseBean;
import com.torlerio.factory.data.bean.FactoryInfoBean;
import com.torlerio.factory.data.bean.SubmitAuthenticationBean;
import com.torlerio.factory.data.remote.ApiService;
import com.torlerio.factory.utils.GsonUtil;
import com.torlerio.factory.utils.SharePrefUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitFactoryAuthenticationPresnter extends AbstractRxPresenter<SubmitFactoryAuthenticationPresnter.ViewModel> {

    private String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * Request to submit. It must be set with setData before start, because start sends nothing
     * while it is null.
     */
    private SubmitAuthenticationBean data;

    public SubmitFactoryAuthenticationPresnter(Context context) {
        this.context = context;
    }


    @Override
    public void start() {
        super.start();
        submitFactoryAuthentication(data);
    }

    private void submitFactoryAuthentication(SubmitAuthenticationBean requestBean) {
        if (requestBean == null) return;

        // The Observable is cold: nothing is built or sent until the subscribe below. With
        // subscribeOn(io), the form assembly and the stored-factory lookup run on an io thread,
        // and observeOn moves the callbacks to the main thread.
        Observable<String> observable = sendMultipart(requestBean);
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        // RxJava calls onStart on the subscribing thread before any request work,
                        // so the view can show its loading state at once.
                        viewModel().onStartLoad();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        viewModel().onFailed(true, context.getString(R.string.network_error));
                        Log.d("OkHttp", "OkHttp " + GsonUtil.toJson(e));
                    }

                    @Override
                    public void onNext(String response) {
                        // The response arrives as raw text whatever its HTTP status, so success is
                        // decided only by the code field of the parsed body. Code 200 shows the
                        // fixed success message; any other code shows the server's message.
                        BaseResponse baseResponse = GsonUtil.getResponse(response, BaseResponse.class);
                        if (baseResponse.getCode() == 200) {
                            viewModel().onSuccess("提交成功");
                        } else {
                            viewModel().onFailed(true, baseResponse.getMessage());
                        }

                    }

                }));

    }


    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * 提交认证信息及营业执照
     */
    public rx.Observable<String> sendMultipart(SubmitAuthenticationBean data) {

        return rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);

                // The factory id and short name come from the locally stored factory info, not
                // from the request bean. Every other field comes from the bean.
                FactoryInfoBean factoryInfoBean = SharePrefUtils.getFactoryInfo();
                //工厂id
                builder.addFormDataPart("id", factoryInfoBean.getFactory().getFactoryId());
                //工厂认证类型
                builder.addFormDataPart("identificationType", data.getIdentificationType() + "");
                //工厂全称
                builder.addFormDataPart("factoryFullName", data.getFactoryFullName());
                //工厂名字
                builder.addFormDataPart("factoryName", factoryInfoBean.getFactory().getFactoryName());
                //工商注册号
                builder.addFormDataPart("organizationRegNo", data.getBusinessLicenseNo());
                //法定代表人姓名
                builder.addFormDataPart("legalName", data.getLegalPersonName());
                //法定代表人身份证
                builder.addFormDataPart("legalIdentityCard", data.getIdNum());
                // Only type 0 sends the credit code and the contact email or mobile. For example,
                // type 1 posts the seven common fields and the licence files only.
                if (data.getIdentificationType() == 0) {
                    //社会信用代码
                    builder.addFormDataPart("organizationCode", data.getOrganizationCode());
                    //联系人邮箱或手机号码
                    builder.addFormDataPart("emailOrMobile", data.getEmailOrMobile());
                }
                List<BusinessLicenseBean> businessLicenseBeans = data.getBusinessLicenseBeans();
                if (businessLicenseBeans != null) {
                    // Each licence becomes a file part whose field name is its type name and whose
                    // file name is the file's own name, always labelled image/png. A null list
                    // sends no files.
                    for (BusinessLicenseBean licenseBean : businessLicenseBeans) {
                        File file = licenseBean.getFile();
                        builder.addFormDataPart(licenseBean.getTypeName(), file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                    }
                }


                MultipartBody requestBody = builder.build();
                final Request.Builder request = new Request.Builder();
                request.url(ApiService.HOST.generateHOST() + "/factoryrealnameauth/companyRegister");
                request.post(requestBody);
                Request okHttpRequest = request.build();

                OkHttpClient okClient = new OkHttpClient();
                Call call = okClient.newCall(okHttpRequest);
                // enqueue runs the call on OkHttp's own threads, so the callbacks below reach the
                // subscriber from there, and observeOn hands them on to the main thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body into memory. The body is passed on
                        // unparsed so that onNext above can decode it.
                        String responseString = response.body().string();
                        subscriber.onNext(responseString);
                        subscriber.onCompleted();
                        call.cancel();
                    }
                });

            }
        });

    }

    @Override
    public void stop() {
        super.stop();
        // Drops the subscriptions registered with addSubscription once the presenter stops.
        clearSubscriptions();
    }

    /**
     * Callbacks the screen implements. The flag in onFailed tells it whether to show the message.
     */
    public interface ViewModel {
        void onStartLoad();

        void onSuccess(String message);

        void onFailed(boolean showMessage, String message);
    }

    public void setData(SubmitAuthenticationBean data) {
        this.data = data;
    }
}

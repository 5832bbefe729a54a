/*
 * Submits a factory authentication form, together with its license images, as one multipart POST
 * and reports the result to a ViewModel. setData stores the SubmitAuthenticationBean, and start()
 * passes it to submitFactoryAuthentication. The upload itself is sendMultipart, an Observable that
 * builds the form fields and PNG file parts, posts them with a new OkHttpClient to the
 * factoryAppointRegister path on ApiService.HOST, and emits the raw response body. The subscriber
 * parses that body as a BaseResponse. Code 200 maps to onSuccess; any other code or any error maps
 * to onFailed with showErrorView true.
 */
package com.torlerio.factory.presenter;

import android.content.Context;
import android.util.Log;

import com.torlerio.factory.R;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.bean.BusinessLicenseBean;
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

public class RegisterFactoryAccountPresnter extends AbstractRxPresenter<RegisterFactoryAccountPresnter.ViewModel> {

    public interface ViewModel {
        void onStartLoad();

        void onSuccess(String data);

        void onFailed(boolean showErrorView, String errorMsg);
    }

    private String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * The form to submit. It must be set through setData before start(), because start() reads
     * this field at that moment.
     */
    private SubmitAuthenticationBean data;
    /**
     * Every uploaded file part is labelled with this media type.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");


    public RegisterFactoryAccountPresnter(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        submitFactoryAuthentication(data);
    }

    private void submitFactoryAuthentication(SubmitAuthenticationBean data) {
        // With no data, nothing is subscribed, so the view does not even get onStartLoad.
        if (data == null)
            return;
        addSubscription(
                sendMultipart(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Every failure, including an IOException from OkHttp, is reported
                                // as network_error with the error view shown. The exception is
                                // also logged as JSON under the tag OkHttp.
                                viewModel().onFailed(true, context.getString(R.string.network_error));
                                Log.d("OkHttp", "OkHttp " + GsonUtil.toJson(e));
                            }

                            @Override
                            public void onNext(String s) {
                                // Only the code and message are read from the parsed body. On 200
                                // the view receives a fixed success text, not the server's data.
                                BaseResponse baseResponse = GsonUtil.getResponse(s, BaseResponse.class);
                                if (baseResponse.getCode() == 200) {
                                    viewModel().onSuccess("提交成功");
                                } else {
                                    viewModel().onFailed(true, baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onStart() {
                                // RxJava calls onStart from subscribe, on the thread that called
                                // start(), before any request is made.
                                viewModel().onStartLoad();
                            }
                        })
        );
    }

    /**
     * 直接通过拼装好的数据讲文件利用okhttp传到服务器
     */
    public Observable<String> sendMultipart(SubmitAuthenticationBean data) {
        // Observable.create is lazy: nothing is sent until subscription, and each subscription
        // builds and sends a fresh request.
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(final Subscriber<? super String> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);

                SharePrefUtils.getFactoryInfo();
                // Appending "" turns the identification type into its string form; for example, 1
                // is sent as "1".
                builder.addFormDataPart("identificationType", data.getIdentificationType() + "");
                builder.addFormDataPart("factoryFullName", data.getFactoryFullName());
                builder.addFormDataPart("factoryName", data.getFactoryName());
                // The server's field names differ from the bean's getters. organizationRegNo
                // carries the business license number, legalName the legal person's name, and
                // legalIdentityCard the id number.
                builder.addFormDataPart("organizationRegNo", data.getBusinessLicenseNo());
                builder.addFormDataPart("legalName", data.getLegalPersonName());
                builder.addFormDataPart("legalIdentityCard", data.getIdNum());
                builder.addFormDataPart("contactPhone", data.getContactPhone());
                // organizationCode is sent only when identificationType is 0. For any other type
                // the field is left out entirely.
                if (data.getIdentificationType() == 0) {
                    builder.addFormDataPart("organizationCode", data.getOrganizationCode());
                }
                builder.addFormDataPart("emailOrMobile", data.getEmailOrMobile());

                List<BusinessLicenseBean> businessLicenseBeans = data.getBusinessLicenseBeans();
                // A null list sends the form with no file parts. Otherwise each bean adds one part
                // named by its type name, so the server tells the images apart by part name.
                if (businessLicenseBeans != null) {
                    for (BusinessLicenseBean businessLicenseBean : businessLicenseBeans) {
                        File file = businessLicenseBean.getFile();
                        // OkHttp reads the file's contents when the request body is written, not
                        // when this part is added.
                        builder.addFormDataPart(businessLicenseBean.getTypeName(), file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                    }
                }

                MultipartBody multipartBody = builder.build();

                Request.Builder request = new Request.Builder();
                // The URL is the host string followed directly by this path, which starts with
                // "/".
                request.url(ApiService.HOST.generateHOST() + "/purchaseMallOrder/factoryAppointRegister");
                request.post(multipartBody);

                Request requestOk = request.build();
                final OkHttpClient okHttpClient = new OkHttpClient();
                Call call = okHttpClient.newCall(requestOk);
                // enqueue is asynchronous, so call() returns at once. The result arrives later
                // through this Callback on an OkHttp thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // onResponse runs for any HTTP status, so the body is emitted even for
                        // error statuses, and the JSON code in it decides success.
                        String result = response.body().string();
                        subscriber.onNext(result);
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
        clearSubscriptions();
    }

    /**
     * Stores the form that the next start() will submit.
     */
    public void setData(SubmitAuthenticationBean data) {
        this.data = data;
    }


}

/*
 * Uploads image files as one multipart form and hands the server's result string to a ViewModel.
 * setCardNo stores the files, and start() calls uploadFile. uploadFile builds one "pic" PNG part
 * per file and posts the body through DataManager.uploadFile on io, observed on main. Code 200
 * passes the data's string form to onUploadSuccess; other codes and errors go to onUploadFailed
 * with showErrorView true. sendMultipart builds the same body but posts it directly with OkHttp to
 * upload/uploadPic and emits the raw response text. It does not call the ViewModel.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.bean.BaseResponse;
import com.torlerio.factory.data.remote.ApiService;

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

public class SinglePicUploadPresenter extends AbstractRxPresenter<SinglePicUploadPresenter.ViewModel> {
    /**
     * ViewModel
     */
    public interface ViewModel {
        void onUploadLoad();

        void onUploadSuccess(String data);

        void onUploadFailed(boolean showErrorView, String errorMsg);
    }


    private Context context;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * The files for the next start(). Null makes start() do nothing. An empty list reaches
     * builder.build(), which OkHttp rejects with an IllegalStateException because a multipart body
     * needs at least one part.
     */
    private List<File>files;

    public SinglePicUploadPresenter(Context context) {
        this.context = context;
    }

    /**
     * Stores the files that uploadFile sends when start() runs.
     */
    public void setCardNo(List<File> files){
        this.files = files;
    }

    @Override
    public void start() {
        super.start();
        uploadFile(files);
    }

    public void uploadFile(List<File> files) {
        // With null, nothing is subscribed, so the view gets no onUploadLoad or any other
        // callback.
        if (files == null) {
            return;
        }
        // The body is built on the calling thread before subscription. OkHttp reads each file's
        // contents later, when the body is written.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //数据
        if (files != null) {
            for (File file : files) {
                // Every part shares the field name "pic". For example, two files give two "pic"
                // parts, each with its own file name.
                builder.addFormDataPart("pic", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        }

        MultipartBody multipartBody = builder.build();

        addSubscription(
                DataManager.getInstance()
                        .uploadFile(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseResponse<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Every error becomes the fixed network_error string with the
                                // error view.
                                viewModel().onUploadFailed(true, context.getString(R.string.network_error));

                            }

                            @Override
                            public void onNext(BaseResponse<String> baseResponse) {
                                if (baseResponse.getCode() == 200) {
                                    // On 200, the String data is passed on through toString().
                                    viewModel().onUploadSuccess(baseResponse.getData().toString());
                                }else{
                                    viewModel().onUploadFailed(true,baseResponse.getMessage());
                                }
                            }

                            @Override
                            public void onStart() {
                                // RxJava calls this from subscribe on the calling thread, before
                                // the upload starts.
                                viewModel().onUploadLoad();
                            }
                        })
        );
    }

    /**
     * 直接通过拼装好的数据讲文件利用okhttp传到服务器
     */
    public Observable<String> sendMultipart(List<File> datas) {
        // Lazy: each subscription builds and sends a new request.
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(final Subscriber<? super String> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                //设置数据
                if (datas != null) {
                    for (File file : datas) {
                        builder.addFormDataPart("pic", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                    }
                }

                MultipartBody multipartBody = builder.build();

                Request.Builder request = new Request.Builder();
                // The URL is the host string followed directly by upload/uploadPic.
                request.url(ApiService.HOST.generateHOST() + "upload/uploadPic");
                request.post(multipartBody);

                Request requestOk = request.build();

                // Each call uses a new OkHttpClient. enqueue returns at once, and the Callback
                // runs later on an OkHttp thread.
                Call call = new OkHttpClient().newCall(requestOk);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is emitted for any HTTP status; interpreting it is left to the
                        // subscriber.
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
}

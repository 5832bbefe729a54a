/*
 * Uploads several image files in one multipart form request and returns the server's result to the
 * ViewModel. setCardNo stores the files and start() sends them. uploadMulFile builds one form part
 * per file, then DataManager.upLoadMulFiles posts the body on an IO thread, with callbacks on the
 * main thread. A plain RxJava Subscriber is used instead of DefaultFilterSubscriber, so every
 * outcome is handled here. stop() clears the subscription.
 */
package com.torlerio.factory.presenter;

import android.content.Context;

import com.torlerio.factory.R;
import com.torlerio.factory.data.DataManager;
import com.torlerio.factory.data.bean.BaseResponse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MulPicUploadPresenter extends AbstractRxPresenter<MulPicUploadPresenter.ViewModel> {

    /**
     * Every part is labelled image/png, whatever the file's real format.
     */
    private static final  MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private Context context;
    private List<File> files;

    /**
     * Stores the file list that start() reads; set it before start().
     */
    public void setCardNo(List<File> files) {
        this.files = files;
    }

    public MulPicUploadPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void start() {
        super.start();
        uploadMulFile(files);
    }

    /**
     * A null list returns with no callback at all, so onUploadLoad never fires. An empty list
     * reaches build(), which OkHttp rejects with IllegalStateException because a multipart body
     * needs at least one part; that is reported through onUploadFailed.
     */
    public void uploadMulFile(List<File> files) {
        if (files==null)
            return;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (files != null) {
            for (File file : files) {
                // All parts share the field name uploadFiles; e.g. files a.jpg and b.png become
                // two parts named uploadFiles with filenames a.jpg and b.png.
                builder.addFormDataPart("uploadFiles", file.getName(),
                        RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        }
        MultipartBody requestBody;
        try {
            requestBody = builder.build();
        } catch (IllegalStateException e) {
            // This is reported directly on the calling thread, before any subscription, so
            // onUploadLoad is not called first.
            viewModel().onUploadFailed(true, "请选择图片");
            return;
        }

        addSubscription(DataManager.getInstance()
                .upLoadMulFiles(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Object>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The actual exception is dropped; the view sees only network_error.
                        viewModel().onUploadFailed(true,context.getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode()==200){
                            // The data is passed as its toString() text. If the code is 200 but
                            // the data is null, RxJava routes the resulting NullPointerException
                            // to onError, which reports network_error.
                            viewModel().onUploadSuccess(response.getData().toString());
                        }else{
                            viewModel().onUploadFailed(true,response.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        // In RxJava 1, onStart runs on the subscribing thread when subscribe is
                        // called, not on the main-thread scheduler.
                        viewModel().onUploadLoad();
                    }
                }));

    }

    @Override
    public void stop() {
        super.stop();
        clearSubscriptions();
    }

    public interface ViewModel {
        /**
         * 上传 失败
         */
        void onUploadFailed(boolean isError,String msg);

        void onUploadSuccess(Object data);

        void onUploadLoad();

    }
}

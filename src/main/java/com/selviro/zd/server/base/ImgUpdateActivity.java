/*
 * Uploads a local image file as a multipart request that carries the current token. It then passes
 * the returned URL back to the subclass through a Handler, which calls updateImgSuccess(url, type,
 * path). The type value is an integer the caller chooses and gets back unchanged, so one screen
 * can tell several uploads apart. The request is tied to DESTROY on lifeCyclePublish. An empty URL
 * or a failed request shows a toast instead of calling back.
 */
package com.selviro.zd.server.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selviro.zd.server.R;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;
import com.selviro.zd.server.utils.StringUtils;
import com.selviro.zd.server.utils.ToastTool;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class ImgUpdateActivity extends BaseActivity {
    /**
     * Created when the activity is constructed, so it uses that thread's Looper. The message
     * carries the URL in obj, the type in what and the local path in the Bundle.
     */
    private Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateImgSuccess((String) msg.obj, msg.what, msg.getData().getString("path"));
        }
    };

    /**
     * Hook for subclasses; by default it does nothing.
     */
    public void updateImgSuccess(String data, int type, String path) {

    }

    public void updateImg(String path, int type) {
        // The token is sent as a text/plain part next to the file part "img".
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), getToken());

        File file = new File(path);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("img", file.getName(), requestFile);
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().qiniuUploadFiles(token, body), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object data) {
                String url = data.toString();
                // An empty URL counts as a failed upload: the user is asked to choose the photo
                // again and updateImgSuccess is not called.
                if (!StringUtils.isEmpty(url)) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    msg.obj = url;
                    msg.what = type;
                    msg.setData(bundle);
                    imgHandler.sendMessage(msg);
                } else {
                    ToastTool.showNormalShort(ImgUpdateActivity.this, R.string.please_again_choice_photo_text);
                }
            }

            @Override
            protected void _onError(String msg) {
                // Shows the error text passed to _onError.
                ToastTool.showNormalShort(ImgUpdateActivity.this, msg);
            }
        }, ActivityLifeCycleEvent.DESTROY, lifeCyclePublish);
    }
}

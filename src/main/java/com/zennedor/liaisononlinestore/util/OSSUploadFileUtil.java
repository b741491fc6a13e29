/*
 * Uploads a local file to OSS. The constructor sends a GET for pre-upload info, decrypts the
 * answer, and keeps the endpoint and bucket name from it. uploadFile then builds an OSSClient
 * whose credential provider fetches the same info URL, puts the file under a generated object key,
 * and reports the result through OnEnventLisener on the UI thread. Calling uploadFile before that
 * first answer arrives fails at once. The Context must be an Activity, because every callback
 * casts it to run on the UI thread.
 */
package com.zennedor.liaisononlinestore.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennedor.liaisononlinestore.entity.OssParmentEntity;
import com.qinyang.qybaseutil.interfaces.IMvpModelCallBackLisener;
import com.qinyang.qybaseutil.mvp.IMvpModel;
import com.qinyang.qybaseutil.network.QyOkhttpUtil;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.verify.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class OSSUploadFileUtil {
    private Context mContext;

    public OSSUploadFileUtil(Context context) {
        this.mContext = context;
        model = new IMvpModel(mContext);
        // Request id 100 identifies this fetch in the callbacks and in the listener's onError.
        model.exectGet(100, "https://upload.example/commonApi/getOssPreUploadInfo", null, null);
        model.setMvpModelCallBackLisener(new IMvpModelCallBackLisener() {
            @Override
            public void success(int id, String json, HashMap<String, Object> head, File file) {
                try {
                    // The response body is AES ciphertext under the default key, not plain JSON.
                    json = AesEncryptUtils.decrypt(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An answer that does not decrypt is a failed credential fetch.
                    json = null;
                }
                OssParmentEntity ossParmentEntity = GsonUtil.BeanFormToJson(json, OssParmentEntity.class);
                // The endpoint and bucket are stored only on a parsed entity whose status is
                // "200"; otherwise endpoint stays unset and every later upload is refused.
                if (ossParmentEntity != null && "200".equals(ossParmentEntity.getStatusCode())) {
                    endpoint = ossParmentEntity.getEndpoint();
                    bucketName = ossParmentEntity.getBucketName();
                } else {
                    // A failed credential fetch only shows a toast; the listener hears nothing
                    // until an upload is tried.
                    ToastUtils.showToast("\u4e0a\u4f20\u51ed\u8bc1\u83b7\u53d6\u5931\u8d25", 1);
                }
            }

            @Override
            public void failure(int id, int code, IOException e) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (onEnventLisener != null) {
                        onEnventLisener.onError(id, e);
                    }
                });
            }

            @Override
            public void netWorkError(int id) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (onEnventLisener != null) {
                        onEnventLisener.onError(id, new IOException());
                    }
                });
            }

            @Override
            public void linkedRequestEnd() {

            }
        });
    }

    /**
     * Stays unset until the constructor's request succeeds, and is used to tell whether uploads
     * can start.
     */
    private String endpoint;
    private String bucketName;
    private IMvpModel model;
    /**
     * May be null; every callback checks it before use.
     */
    private OnEnventLisener onEnventLisener;

    public void setOnEnventLisener(OnEnventLisener onEnventLisener) {
        this.onEnventLisener = onEnventLisener;
    }

    /**
     * 上传文件
     *
     * @param path
     */
    public void uploadFile(int id, String path) {
        // Only an IOException from building the request, such as failing to read the file for its
        // MD5, is caught and reported here with the caller's id.
        try {
            createOssClient(id, path);
        } catch (IOException e) {
            e.printStackTrace();
            if (onEnventLisener != null) {
                onEnventLisener.onError(id, e);
            }
        }
    }

    /**
     * 初始化oss并上传文件
     *
     * @param path
     * @throws IOException
     */
    private void createOssClient(int id, String path) throws IOException {
        // Empty until the pre-upload info has been received, which is what makes early calls fail.
        if (TextUtils.isEmpty(endpoint)) {
            ToastUtils.showToast("\u4e0a\u4f20\u7a7a\u95f4\u83b7\u53d6\u5931\u8d25", 1);
            if (onEnventLisener != null) {
                onEnventLisener.onError(id, new IOException("no upload endpoint"));
            }
            return;
        }
        String stsServer = QyOkhttpUtil.resolveUrl("https://upload.example/commonApi/getOssPreUploadInfo");
        // The provider fetches and decrypts the same pre-upload info each time the SDK needs
        // credentials.
        OSSCredentialProvider credentialProvider = new MyOssAuthCredentialsProvider(stsServer, mContext);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient oss = new OSSClient(mContext, endpoint, credentialProvider, conf);
        // The object key comes from a fixed prefix plus the current time in milliseconds, not from
        // the local file name; it is returned through onSuccess so the caller knows where the file
        // was stored.
        final String fileName = MD5Utils.MD5("nec_" + System.currentTimeMillis());
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, path);
        // 文件元信息
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置content-type
        // Reads the whole file to compute the Base64 MD5 that the server checks the uploaded body
        // against.
        metadata.setContentMD5(BinaryUtil.calculateBase64Md5(path)); // 校验MD5
        put.setMetadata(metadata);
        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (onEnventLisener != null) {
                        onEnventLisener.onSuccess(id, request, fileName);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.v("map", "ErrorCode=" + serviceException.getErrorCode());
                    Log.v("map", "RequestId=" + serviceException.getRequestId());
                    Log.v("map", "HostId=" + serviceException.getHostId());
                    Log.v("map", "RawMessage=" + serviceException.getRawMessage());
                }

                ((Activity) mContext).runOnUiThread(() -> {
                    if (onEnventLisener != null) {
                        // The local client error is preferred over the service error when both are
                        // present.
                        onEnventLisener.onError(id, clientException != null ? clientException : serviceException);
                    }
                });
            }
        });

    }

    /**
     * onSuccess gets the caller's id, the request and the generated object key; onError gets the
     * id and the cause.
     */
    public interface OnEnventLisener {
        void onSuccess(int id, PutObjectRequest request, String fileName);

        void onError(int id, Exception e);

    }
}

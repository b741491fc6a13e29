/*
 * Supplies OSS temporary credentials to the OSS SDK. It fetches a body from the auth server URL
 * and passes it through the optional decoder. It then AES-decrypts the result with the default key
 * and parses it into an OssParmentEntity, from which it builds an OSSFederationToken.
 */
package com.zennedor.liaisononlinestore.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.zennedor.liaisononlinestore.entity.OssParmentEntity;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.ToastUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyOssAuthCredentialsProvider extends OSSAuthCredentialsProvider {
	private String mAuthServerUrl;
	/**
	 * Stays null until setDecoder is called; while it is null, the response body is decrypted as
	 * received.
	 */
	private OSSAuthCredentialsProvider.AuthDecoder mDecoder;
	private Context context;

	public MyOssAuthCredentialsProvider(String authServerUrl, Context context) {
		super(authServerUrl);
		this.mAuthServerUrl = authServerUrl;
		this.context = context;
	}

	@Override
	public OSSFederationToken getFederationToken() throws ClientException {
		try {
			URL stsUrl = new URL(this.mAuthServerUrl);
			HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
			// Only a connect timeout is set here; reading the body uses the connection's default
			// read timeout.
			conn.setConnectTimeout(10000);
			InputStream input = conn.getInputStream();
			String jsonText = IOUtils.readStreamAsString(input, "utf-8");
			String decode = this.mDecoder != null ? mDecoder.decode(jsonText) : jsonText;
			//解密
			String decrypt = AesEncryptUtils.decrypt(decode);
			OssParmentEntity ossParmentEntity = GsonUtil.BeanFormToJson(decrypt, OssParmentEntity.class);
			// statusCode is compared as the string "200"; a null status throws a
			// NullPointerException, which the catch below turns into a ClientException.
			if (!ossParmentEntity.getStatusCode().equals("200")) {
				ToastUtils.showToast("\u4e0a\u4f20\u51ed\u8bc1\u83b7\u53d6\u5931\u8d25", 1);
				throw new ClientException("\u4e0a\u4f20\u51ed\u8bc1\u83b7\u53d6\u5931\u8d25");
			}
			String accessKeyId = ossParmentEntity.getAccessKeyId();
			String accessKeySecret = ossParmentEntity.getAccessKeySecret();
			String securityToken = ossParmentEntity.getSecurityToken();
			String expiration = ossParmentEntity.getExpiration();
			return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
		} catch (Exception e) {
			throw new ClientException(e);
		}
	}

	@Override
	public void setDecoder(OSSAuthCredentialsProvider.AuthDecoder decoder) {
		this.mDecoder = decoder;
	}
}

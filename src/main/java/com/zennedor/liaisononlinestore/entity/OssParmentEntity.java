/*
 * Carries a set of temporary storage-service credentials (key id, key secret, security token and
 * their expiration) together with a status code, bucket name and endpoint, as plain get and set
 * pairs with no checks.
 */
package com.zennedor.liaisononlinestore.entity;

public class OssParmentEntity {

    /**
     * The credential fields keep a leading capital, so any mapper that binds by field name needs
     * keys with that same spelling; bucketName and endpoint are lower-case.
     */
    private String AccessKeySecret;
    private String SecurityToken;
    private String AccessKeyId;
    /**
     * Expiration is kept as raw text; nothing in this class parses or compares it.
     */
    private String Expiration;
    private String StatusCode;
    private String bucketName;
    private String endpoint;

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }
    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}

/*
 * Carries the update-check response: the usual code, msg and data envelope, with data holding the
 * latest version's name, number, package path and description.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * Version check response. The nested class is named AppVersion, as its callers use it.
 */
public class AppVersionEntity {

    private int code;
    private String msg;
    /**
     * Null when the response has no data, so check getData before reading any of its fields.
     */
    private AppVersion data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AppVersion getData() {
        return data;
    }

    public void setData(AppVersion data) {
        this.data = data;
    }

    /** Latest app version; compelType 2 means the update is forced. */
    public static class AppVersion {

        /**
         * A primitive int, so a missing value reads 0 rather than any value a caller tests for.
         */
        private int compelType;
        /**
         * versionName is free text while versionNumber is an int, so numeric comparisons go
         * through versionNumber, which reads 0 when absent.
         */
        private String versionName;
        private int versionNumber;
        /**
         * appPath and appDescribe are kept as text exactly as sent and are null when missing.
         */
        private String appPath;
        private String appDescribe;

        public int getCompelType() {
            return compelType;
        }

        public void setCompelType(int compelType) {
            this.compelType = compelType;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(int versionNumber) {
            this.versionNumber = versionNumber;
        }

        public String getAppPath() {
            return appPath;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public String getAppDescribe() {
            return appDescribe;
        }

        public void setAppDescribe(String appDescribe) {
            this.appDescribe = appDescribe;
        }
    }
}

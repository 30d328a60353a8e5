package com.obvinix.library.bean;

/**
 * Result of an update check: the new version, its notes, the local APK path and the download URL.
 */
public class VersionBean extends BaseBean {
    private String version;
    private String message;
    private String path;
    private String download;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}

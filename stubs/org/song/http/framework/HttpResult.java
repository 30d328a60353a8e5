// Stand-in for the org.song.http download result: the absolute path of the saved file.
package org.song.http.framework;

public class HttpResult {
    private final String filePath;

    public HttpResult(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}

// Stand-in for the org.song.http response: HTTP status and the body read as UTF-8 text.
package org.song.http.framework;

public class ResponseParams {
    private final int code;
    private final String body;

    public ResponseParams(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public String string() {
        return body;
    }

    @Override
    public String toString() {
        return code + " " + body;
    }
}

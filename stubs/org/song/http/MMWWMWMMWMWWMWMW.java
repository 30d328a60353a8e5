// Stand-in for the org.song.http entry point under its obfuscated name: the download factory.
package org.song.http;

import org.song.http.framework.RequestParams;

public class MMWWMWMMWMWWMWMW {
    public static RequestParams.Builder WWMMWWWWMWMMWMMW(String url, String savePath) {
        return HttpRequest.getWithParam(url, savePath);
    }
}

// Stand-in for the org.song.http download callback under its obfuscated name (progress, success, failure).
package org.song.http.framework;

public interface MWMWMMMMWMMWMWMM {
    void WWMMWWWWMWMMWMMW(long current, long total, String url);

    void onSuccess(MMMWMWMWWMMMWMMM result);

    void onFailure(HttpException e);
}

// Stand-in for the org.song.http download result under its obfuscated name: the saved file's path.
package org.song.http.framework;

public class MMMWMWMWWMMMWMMM {
    private final String filePath;

    public MMMWMWMWWMMMWMMM(String filePath) {
        this.filePath = filePath;
    }

    public String WMMWMMWWWWWMMMWM() {
        return filePath;
    }
}

/*
 * Callback receiving the bytes moved so far and the expected total, -1 when unknown.
 */
package com.obvinix.library.io;

/**
 * 进度监听
 */
public interface ProgressListener {
    void onProgress(long current, long total);
}

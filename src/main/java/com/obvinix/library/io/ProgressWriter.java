/*
 * Writes bytes, strings or a copied stream to an output stream through a 64 KB buffer in 4 KB
 * chunks, reporting the running byte count and a total to a listener after each chunk. Factories
 * wrap a stream or open a file; setters and keepOpen chain before a write call. Each write method
 * ends in close(), which flushes and, unless keepOpen was set, closes the target, so without
 * keepOpen a writer takes one write.
 */
package com.obvinix.library.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProgressWriter {
    private OutputStream outputStream;
    private BufferedOutputStream bufferedStream;
    private ProgressListener listener;
    private boolean keepOpen;
    /**
     * -1 stays as the reported total for copyFrom unless setTotalBytes was called; writeBytes and
     * copyFromFile replace it.
     */
    private long totalBytes = -1;
    private long bytesWritten;
    private int bufferSize = 64 * 1024;

    public static ProgressWriter wrap(OutputStream out) {
        return new ProgressWriter(out);
    }

    public static ProgressWriter open(File file) throws FileNotFoundException {
        return wrap(new FileOutputStream(file)).setTotalBytes(file.length());
    }

    public static ProgressWriter open(String filename) throws FileNotFoundException {
        return open(new File(filename));
    }

    private ProgressWriter(OutputStream out) {
        this.outputStream = out;
        this.bufferedStream = new BufferedOutputStream(out, bufferSize);
    }

    public ProgressWriter setListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public ProgressWriter setTotalBytes(long total) {
        this.totalBytes = total;
        return this;
    }

    public ProgressWriter writeString(String str, String enc) throws IOException {
        return writeBytes(str.getBytes(enc));
    }

    public ProgressWriter writeString(String str) throws IOException {
        return writeBytes(str.getBytes());
    }

    public ProgressWriter writeBytes(byte[] bytes) throws IOException {
        int total = bytes.length;
        // The total becomes the array length, so a 10,000-byte array reports 4096/10000,
        // 8192/10000, then 10000/10000.
        totalBytes = total;
        for (int pos = 0; pos < total; ) {
            // The last chunk is the remainder, for 10,000 bytes 10000 - 8192 = 1808.
            int chunk = Math.min(4096, total - pos);
            writeChunk(bytes, pos, chunk);
            pos += chunk;
        }
        close();
        return this;
    }

    public ProgressWriter copyFromFile(String filename) throws IOException {
        return copyFromFile(new File(filename));
    }

    public ProgressWriter copyFromFile(File file) throws IOException {
        // Source length is set before copying so each progress call has a real total.
        totalBytes = file.length();
        InputStream in = new FileInputStream(file);
        try {
            return copyFrom(in);
        } finally {
            in.close();
        }
    }

    public ProgressWriter copyFrom(InputStream inputStream) throws IOException {
        BufferedInputStream in = new BufferedInputStream(inputStream, bufferSize);

        byte[] buffer = new byte[4096];
        int chunk;
        while ((chunk = in.read(buffer)) > 0) {
            writeChunk(buffer, 0, chunk);
        }
        // The caller's input stream is closed here as well, so callers of copyFrom need not close
        // it.
        inputStream.close();
        in.close();
        close();
        return this;
    }

    private void writeChunk(byte[] buffer, int pos, int chunk) throws IOException {
        bufferedStream.write(buffer, pos, chunk);
        bytesWritten += chunk;
        if (listener != null) {
            listener.onProgress(bytesWritten, totalBytes);
        }
    }

    public void close() throws IOException {
        // With keepOpen this flushes the buffered bytes but leaves the stream open.
        bufferedStream.flush();
        if (keepOpen) {
            return;
        }
        bufferedStream.close();
        outputStream.close();
    }

    public ProgressWriter keepOpen() {
        // Lets several write calls go to one stream, each ending with a flush; closing is then
        // left to the caller.
        keepOpen = true;
        return this;
    }

}

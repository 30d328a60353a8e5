/*
 * Reads an input stream to its end through a 64 KB buffer in 4 KB chunks, reporting the running
 * byte count and an optional total to a listener after every read. Factory methods wrap a stream
 * or open a file, taking the file length as the total; setters chain before one read call. Each
 * reading method (readBytes, readString, saveToFile, transferTo) drains the stream and closes it,
 * so a reader serves one read.
 */
package com.obvinix.library.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProgressReader {
    private InputStream inputStream;
    private BufferedInputStream bufferedStream;
    private ProgressListener listener;
    /**
     * -1 means unknown; only open(File) or setTotalBytes sets a real value.
     */
    private long totalBytes = -1;
    private long bytesRead;
    private int bufferSize = 64 * 1024;

    public static ProgressReader wrap(InputStream in) {
        return new ProgressReader(in);
    }

    public static ProgressReader open(File file) throws FileNotFoundException {
        return wrap(new FileInputStream(file)).setTotalBytes(file.length());
    }

    public static ProgressReader open(String filename) throws FileNotFoundException {
        return open(new File(filename));
    }

    private ProgressReader(InputStream in) {
        this.inputStream = in;
        this.bufferedStream = new BufferedInputStream(in, bufferSize);
    }

    public ProgressReader setListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public ProgressReader setTotalBytes(long total) {
        this.totalBytes = total;
        return this;
    }

    public byte[] readBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // fileMode false skips closing the output, which a ByteArrayOutputStream does not need.
        transferTo(out, false);
        return out.toByteArray();
    }

    public String readString(String enc) throws IOException {
        return new String(readBytes(), enc);
    }

    public String readString() throws IOException {
        // Decodes with the platform default charset.
        return new String(readBytes());
    }

    public void saveToFile(String filename) throws IOException {
        saveToFile(new File(filename));
    }

    public void saveToFile(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            transferTo(out, true);
        } finally {
            out.close();
            close();
        }
    }

    public void transferTo(OutputStream out, boolean fileMode) throws IOException {
        BufferedOutputStream bos = new BufferedOutputStream(out, bufferSize);
        byte[] buffer = new byte[4096];
        int size;
        // read returns -1 at the end of the stream, ending the loop; a zero count also ends it.
        while ((size = readChunk(buffer)) > 0) {
            bos.write(buffer, 0, size);
        }
        bos.flush();
        if (fileMode) {
            bos.close();
            out.close();
        }
        close();
    }

    private int readChunk(byte[] buffer) throws IOException {
        int size = bufferedStream.read(buffer);
        if (size > 0) {
            bytesRead += size;
        }
        // The end-of-stream read also reports, so for a 10,000-byte file the listener receives
        // 4096, 8192, 10000 and then 10000 again.
        if (listener != null) {
            listener.onProgress(bytesRead, totalBytes);
        }
        return size;
    }

    public void close() throws IOException {
        bufferedStream.close();
        inputStream.close();
    }
}

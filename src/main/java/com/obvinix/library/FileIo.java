/*
 * Static helpers for Android file work: choosing a cache directory, splitting paths into names and
 * extensions, creating files and directories, reading and writing text or bytes, inserting text
 * inside a file, deleting directory contents, unzipping, and measuring and formatting sizes. Most
 * creation and existence checks first call isExternalStorageAvailable and give null or false when
 * it fails. Whole-file reads and writes go through ProgressReader and ProgressWriter, and their
 * failures are printed and turned into null or false. unzipFile is the only method that passes
 * IOException on to its caller. deleteContentsAsync runs on its own thread, so the caller gets no
 * signal when deletion ends.
 */
package com.obvinix.library;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obvinix.library.io.ProgressReader;
import com.obvinix.library.io.ProgressWriter;
import com.obvinix.library.util.PermissionUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Holds no state; every method except renameFile is static, so renameFile needs an instance.
 */
public class FileIo {
    /**
     * Charset name used by appendToFile when it encodes text.
     */
    public static final String ENCODING_UTF8 = "utf-8";

    /**
     * @return 如果SD卡状态正常, 返回true.
     */
    public static boolean isExternalStorageAvailable() {
        // True when the card is mounted, or when the primary storage is not removable (built-in
        // storage counts as available).
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();
    }

    public static String getDiskCacheDir(Context context) {
        String cachePath;

        // The external cache is used only when the storage check and the storage permission both
        // pass; otherwise the app's internal cache path is returned.
        if (isExternalStorageAvailable() && PermissionUtil.hasPermission(context, PermissionUtil.STORAGE_PERMISSION)) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }

        return cachePath;
    }

    public static String getFileName(String filePathName) {
        if (TextUtils.isEmpty(filePathName)) {
            return null;
        }
        int start = filePathName.lastIndexOf("/");
        // Only "/" is searched, so "/a/b.txt" gives "b.txt" and a path without a slash comes back
        // whole.
        return start > -1 ? filePathName.substring(start + 1) : filePathName;
    }

    public static String getFileNameNoExtension(String filePathName) {
        if (TextUtils.isEmpty(filePathName)) {
            return null;
        }
        int start = filePathName.lastIndexOf("/");
        int end = filePathName.lastIndexOf(".");
        // The whole input comes back when there is no dot after the last slash.
        // "/a/b.txt" and "b.txt" both give "b".
        return end > start ? filePathName.substring(start + 1, end) : filePathName;
    }

    /**
     * 获取文件后缀名(不含点)
     */
    public static String getFileExtension(File file) {
        if (file == null) return null;
        return getFileExtension(file.getPath());
    }

    /**
     * 获取文件后缀名(不含点)
     */
    public static String getFileExtension(String filePath) {
        // A dot counts only after the last separator, so "/a.b/c" gives "".
        int extPos = filePath.lastIndexOf('.');
        int filePos = filePath.lastIndexOf(File.separator);
        // With several dots only the last one counts, so "/a/b.tar.gz" gives "gz".
        return extPos != -1 && filePos < extPos ? filePath.substring(extPos + 1) : "";
    }

    /**
     * 文件是否存在判断
     *
     * @param filepath 路径
     * @return 结果
     */
    public static boolean isFileExists(String filepath) {
        File file = new File(filepath);
        return isFileAvailable(file);
    }

    /**
     * 文件是否存在检测
     *
     * @param file 文件
     * @return 是否存在
     */
    public static boolean isFileAvailable(File file) {
        // An empty regular file counts as not available, while a directory counts whatever it
        // holds. The result is false whenever the storage check fails, whatever the path.
        return isExternalStorageAvailable() && file != null && file.exists() && file.canRead() && (file.isDirectory() || file.isFile() && file.length() > 0);
    }

    /**
     * 创建文件
     *
     * @param dirPath  文件所在目录
     * @param fileName 文件名称
     * @return 创建的文件
     */
    public static File createFile(String dirPath, String fileName) {
        // Returns null when storage is unavailable or createNewFile throws; if creation simply
        // returns false, the File is still returned.
        if (!isExternalStorageAvailable()) {
            return null;
        }
        File file = buildFile(dirPath, fileName);
        if (file != null)
            try {
                if (!file.exists()) {
                    //文件不存在，创建
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        return file;
    }

    /**
     * 构建文件对象(会创建所在目录, 不创建文件)
     *
     * @param dirPath  文件所在目录
     * @param fileName 文件名称
     * @return 文件对象
     */
    public static File buildFile(String dirPath, String fileName) {
        if (!isExternalStorageAvailable()) {
            return null;
        }
        // Creates the directory chain first, so the caller only has to create the file.
        File dir = createDir(dirPath);
        return new File(dir, fileName);
    }

    /**
     * 创建文件夹
     *
     * @param dir 目录
     * @return 文件夹
     */
    public static File createDir(String dir) {
        File file = null;
        if (isExternalStorageAvailable()) {
            file = new File(dir);
            if (!file.exists()) {
                // The result of mkdirs is not checked, so the returned File may name a directory
                // that does not exist.
                file.mkdirs();
            }
        }
        return file;
    }

    public static boolean copyAssetToFile(Context ctx, String assetName, String dest) {
        try {
            // The asset stream goes to ProgressReader.wrap, and then saveToFile writes it to dest.
            // Any exception is printed and becomes false.
            ProgressReader.wrap(ctx.getAssets().open(assetName)).saveToFile(dest);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 将 filePath 文件的内容保存到 destPath
     *
     * @return 成功标志
     */
    public static boolean writeTextFile(String filePath, String destPath) {
        try {
            ProgressReader.open(filePath).saveToFile(destPath);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static String readTextFile(File file) {
        try {
            // Any exception, including a missing file, is printed and turns into a null return.
            return ProgressReader.open(file).readString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String readTextFile(String filePath) {
        return readTextFile(new File(filePath));
    }

    public static String readAssetAsString(Context ctx, String assetName) {
        try {
            // Only IOException is caught here, so runtime exceptions reach the caller.
            return ProgressReader.wrap(ctx.getAssets().open(assetName)).readString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param infoFile 文件对象
     * @param info     待写入信息
     * @return 成功 or 失败
     */
    public static boolean appendToFile(File infoFile, String info) {
        if (infoFile == null) {
            return false;
        }

        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(infoFile, "rw");
            // Seeking to the current length makes the write an append.
            file.seek(infoFile.length());
            // Text is encoded as UTF-8. A null info throws NullPointerException out of the method
            // after the finally block closes the file, since only IOException is caught.
            file.write(info.getBytes(ENCODING_UTF8));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Works in three steps: it saves every byte from offset to the end, writes the new text at
     * offset, then writes the saved bytes back after it. For example, "abcdef" with offset 2 and
     * "XY" becomes "abXYcdef".
     */
    public static boolean insertStringAt(String filePath, long offset, String utf8String) {
        RandomAccessFile rf = null;

        try {
            rf = new RandomAccessFile(filePath, "rw");

            OutputStream out;
            InputStream tempStream;
            // Files over 1 MiB (1048576 bytes) keep their tail in a temporary file instead of
            // memory.
            if (rf.length() > 1024 * 1024) {
                File temp = File.createTempFile("tmp_RandomAccessFile", null);
                temp.deleteOnExit();
                out = new FileOutputStream(temp);
                tempStream = new FileInputStream(temp);
            } else {
                out = new ByteArrayOutputStream();
                tempStream = null;
            }

            // An offset at or past the end saves nothing, and the later write starts there, so the
            // text is appended or the file grows.
            rf.seek(offset);
            byte[] bb = new byte[1024];
            int n;
            while ((n = rf.read(bb)) > 0) {
                out.write(bb, 0, n);
            }

            //here begins another blocking io
            rf.seek(offset);
            // getBytes() with no argument encodes with the platform default charset, not
            // ENCODING_UTF8.
            rf.write(utf8String.getBytes());

            if (tempStream == null) {
                // In the in-memory case, the saved tail is replayed from a copy of the buffer.
                tempStream = new ByteArrayInputStream(((ByteArrayOutputStream) out).toByteArray());
            }

            while ((n = tempStream.read(bb)) > 0) {
                rf.write(bb, 0, n);
            }
            out.close();
            tempStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


    /**
     * 写二进制文件, 数据在字节数组里
     */
    public static boolean writeBytesToFile(String filePath, byte[] data) {
        if (data == null) {
            return false;
        }

        try {
            // Returns false with no file access when data is null.
            ProgressWriter.open(filePath).writeBytes(data);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean writeStringToFile(String filePath, String content) {
        try {
            ProgressWriter.open(filePath).writeString(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void deleteContentsAsync(String dirPath) {
        // createDir also creates the directory if it is missing. It returns null when storage is
        // unavailable, and the thread then does nothing.
        File dir = createDir(dirPath);
        deleteContentsAsync(dir);
    }

    /**
     * 删除目录下的所有文件(文件夹)
     *
     * @param dir 文件夹路径
     */
    public static void deleteContentsAsync(final File dir) {
        // Starts the work and returns at once; deletion results are never reported.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (dir != null) {
                    deleteContents(dir);
                }
            }

            public void deleteContents(File dir) {
                File[] files = dir.listFiles();
                // listFiles gives null for a regular file or an unreadable directory.
                if (files == null) {
                    return;
                }
                // Children go first, because File.delete fails on a directory that is not empty.
                // The given directory itself is kept.
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteContents(file);
                        file.delete();
                    } else {
                        file.delete();
                    }
                }
            }
        }).start();
    }

    public static void deleteFile(String file) {
        // The boolean from delete is discarded, so failure goes unnoticed.
        new File(file).delete();
    }


    public boolean renameFile(String oldFileStr, String newFileStr) {
        File oldFile = new File(oldFileStr);
        File newFile = new File(newFileStr);
        // Refuses equal path strings, an existing target, or a missing source, so a rename never
        // overwrites a file.
        if (oldFileStr.equals(newFileStr) || newFile.exists() || !oldFile.exists()) {
            return false;
        }
        return oldFile.renameTo(newFile);
    }

    /**
     * 解压zip文件到目录
     *
     * @throws ZipException
     * @throws IOException
     */
    public static void unzipFile(String zipfileDir, String outDir) throws ZipException, IOException {
        File outFile = new File(outDir);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        // The trailing separator makes the prefix check exact, so "/data/out" does not also accept
        // "/data/out2/x".
        String outPath = outFile.getCanonicalPath();
        if (!outPath.endsWith(File.separator)) {
            outPath = outPath + File.separator;
        }
        ZipFile zip = new ZipFile(zipfileDir);
        try {
            for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                InputStream in = zip.getInputStream(entry);
                // ZipFile decodes entry names as UTF-8, so the path is used as it is.
                File desFile = new File(outDir + File.separator + entry.getName());
                // The canonical form resolves "..", so an entry such as "../x" fails the prefix
                // check. It then stops the whole extraction with a ZipException, and entries
                // already written stay on disk.
                if (!desFile.getCanonicalPath().startsWith(outPath)) {
                    in.close();
                    throw new ZipException("Entry is outside of the target dir: " + entry.getName());
                }
                // A directory entry becomes a directory, not an empty file.
                if (entry.isDirectory()) {
                    in.close();
                    desFile.mkdirs();
                    continue;
                }
                if (!desFile.exists()) {
                    // Archives may list a file without a separate entry for its folder, so missing
                    // parent folders are made here.
                    File fileParentDir = desFile.getParentFile();
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs();
                    }
                    desFile.createNewFile();
                }

                // Each entry is written through ProgressWriter from the entry's own stream.
                ProgressWriter.open(desFile).copyFrom(in);
            }
        } finally {
            // The archive is closed on both normal exit and exceptions.
            zip.close();
        }
    }

    public static long getFolderSize(File dir) {
        long size = 0;
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                // Adds file lengths recursively; directories contribute no size of their own.
                size = size + getFolderSize(file);
            } else { // 如果是文件则累加其大小(字节)
                size = size + file.length();
            }
        }
        return size;
    }

    public static String formatFileSize(long fileSize) {
        String strSize;
        // "#.00" always gives two decimals and drops a leading zero, so 512 bytes gives "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileSize == 0) {
            strSize = "0KB";
        } else if (fileSize < 1024) {
            strSize = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            // Thresholds are powers of 1024. For example, 1536 bytes gives 1536/1024 = 1.5, shown
            // as "1.50K".
            strSize = df.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            strSize = df.format((double) fileSize / 1048576) + "M";
        } else {
            // At 1073741824 bytes (1024³) and above, sizes are shown in G. A negative size falls
            // into the byte branch, so -5 gives "-5.00B".
            strSize = df.format((double) fileSize / 1073741824) + "G";
        }
        return strSize;
    }
}

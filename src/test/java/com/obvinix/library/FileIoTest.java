/*
 * Exercises the library's stream and file helpers on real files under the app cache directory. A
 * wrapped writer that is kept open must still deliver its bytes. A zip with a directory entry and
 * a non-ASCII file name is unpacked and read back. Text is inserted at an offset, or refused when
 * the parent folder is missing. The asynchronous delete is watched for uncaught errors.
 */
package com.obvinix.library;

import com.dalvatra.electricity.AppTestRunner;
import com.obvinix.library.io.ProgressWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.util.zip.*;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class FileIoTest {

    @Test
    public void keptOpenWriterFlushes() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // keepOpen stops the wrapper from closing out, and the test never flushes or closes it, so
        // the bytes must already be in out when writeBytes returns.
        ProgressWriter.wrap(out).keepOpen().writeBytes("abc".getBytes());
        assertEquals("abc", out.toString());
    }

    @Test
    public void fileOperations() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fileio");
        dir.mkdirs();
        File zip = new File(dir, "a.zip");
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
        // The directory entry "sub/" comes before the file inside it, so unzipping has to handle
        // an explicit directory entry as well as a file path.
        zos.putNextEntry(new ZipEntry("sub/"));
        zos.putNextEntry(new ZipEntry("sub/文件.txt"));
        zos.write("zip".getBytes());
        zos.close();
        File out = new File(dir, "out");
        FileIo.unzipFile(zip.getPath(), out.getPath());
        assertEquals("zip", FileIo.readTextFile(new File(out, "sub/文件.txt")));

        File text = new File(dir, "t.txt");
        FileIo.writeStringToFile(text.getPath(), "abcdef");
        // Offset 2 in "abcdef" falls after "ab", which gives "abXYcdef".
        assertTrue(FileIo.insertStringAt(text.getPath(), 2, "XY"));
        assertEquals("abXYcdef", FileIo.readTextFile(text));
        // The folder "none" is never created, so the insert must return false instead of throwing.
        assertFalse(FileIo.insertStringAt(new File(dir, "none/x").getPath(), 0, "x"));

        Throwable[] error = new Throwable[1];
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // deleteContentsAsync works on another thread, where an exception would not fail this
        // test, so the default handler records it instead.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> error[0] = e);
        FileIo.deleteContentsAsync(text);
        // The sleep gives the background delete time to run, and the old handler is restored
        // before the assertion so a failure cannot leave this one installed.
        Thread.sleep(300);
        Thread.setDefaultUncaughtExceptionHandler(old);
        assertNull(error[0]);
    }
}

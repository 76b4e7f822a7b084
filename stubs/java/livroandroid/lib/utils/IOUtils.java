/*
 * Stand-in for IOUtils of the livroandroid helper library, which no registry serves. It holds
 * only what the app and the other stand-ins call.
 */
package livroandroid.lib.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Writes the text to the file in UTF-8. A failure is logged, not thrown, since the callers
     * catch nothing.
     */
    public static void writeString(File file, String text) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole stream as text in that charset, and closes it.
     */
    static String toString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(charset);
        } finally {
            in.close();
        }
    }
}

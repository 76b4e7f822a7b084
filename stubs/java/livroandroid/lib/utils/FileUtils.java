/*
 * Stand-in for FileUtils of the livroandroid helper library, which no registry serves. It holds
 * only the members that the app calls: files in the app's internal storage.
 */
package livroandroid.lib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * The file of that name in internal storage (context.getFilesDir()); it may not exist yet.
     */
    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * The text of that file in internal storage, or null when there is none.
     */
    public static String readFile(Context context, String name, String charset) throws IOException {
        File file = getFile(context, name);
        if (!file.exists()) {
            return null;
        }
        return IOUtils.toString(new FileInputStream(file), charset);
    }
}

/*
 * File helpers. Storage.createDir makes a folder with its missing parents; a folder that cannot be
 * made (no storage, no permission) is left as it is.
 */
package app.common.io;

import java.io.File;

public class FileUtil {

    public static class Storage {

        public static boolean createDir(String path) {
            File dir = new File(path);
            if (dir.exists()) {
                return dir.isDirectory();
            }
            return dir.mkdirs();
        }
    }
}

package com.privavel.util;

import java.io.File;
import java.util.Comparator;

/**
 * 按文件更改时间排序
 */
public class FileUtilClosure2 implements Comparator<File> {
    /**
     * If true, files are sorted oldest-modified first; if false, newest first.
     */
    public final boolean incremental;

    public FileUtilClosure2(boolean incremental) {
        this.incremental = incremental;
    }

    @Override
    public int compare(File f1, File f2) {
        // Compares by the sign of the long difference instead of casting it to int, so large time
        // gaps cannot be truncated into a wrong order.
        long result = f1.lastModified() - f2.lastModified();
        if (result > 0) {
            return incremental ? 1 : -1;
        } else if (result == 0) {
            return 0;
        } else {
            return incremental ? -1 : 1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return true;
    }
}

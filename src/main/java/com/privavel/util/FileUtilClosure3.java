/*
 * Orders files by size in bytes, from File.length. They are sorted smallest first when incremental
 * is true and largest first otherwise, and files of equal size compare as 0. incremental is a
 * public mutable field that defaults to false, so a new instance sorts largest first unless the
 * field is set.
 */
package com.privavel.util;

import java.io.File;
import java.util.Comparator;

/**
 * 按文件大小排序
 */
public class FileUtilClosure3 implements Comparator<File> {
    public boolean incremental;

    @Override
    public int compare(File f1, File f2) {
        long result = f1.length() - f2.length();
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

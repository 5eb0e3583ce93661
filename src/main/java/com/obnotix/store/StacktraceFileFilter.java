/*
 * Accepts only file names ending in ".stacktrace"; the directory argument is ignored and the match
 * is case-sensitive.
 */
package com.obnotix.store;

import java.io.File;
import java.io.FilenameFilter;

final class StacktraceFileFilter implements FilenameFilter {
    StacktraceFileFilter() {
    }

    public boolean accept(File file, String str) {
        return str.endsWith(".stacktrace");
    }
}

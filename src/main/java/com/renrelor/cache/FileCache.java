/*
 * Maps each URI to one file in a single directory, named by the 32-digit hex MD5 of the URI text.
 * Writers stream into a sibling .tmp file and rename it to the final name, while exists and
 * getFile look only for the final name, so they see a file only once its write has finished.
 */
package com.renrelor.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.security.MessageDigest;

/**
 * Files kept by URI in one directory, each under the MD5 of its URI; a put writes a temporary
 * file and renames it, so a file read is always whole.
 */
public class FileCache {
    final File directory;

    FileCache(File directory) {
        this.directory = directory;
    }

    File fileFor(URI uri) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.toString().getBytes("UTF-8"));
            // %032x keeps leading zeros, so a digest that starts with a zero byte still gives 32
            // characters and every name has the same length.
            return new File(directory, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean exists(URI uri) {
        return fileFor(uri).exists();
    }

    public File getFile(URI uri) {
        File file = fileFor(uri);
        // Null, not a File, when nothing is stored for the URI.
        return file.exists() ? file : null;
    }

    public void put(URI uri, InputStream in) {
        File file = fileFor(uri);
        File tmp = new File(directory, file.getName() + ".tmp");
        try {
            // The directory is made on the first put; the input stream is read to its end but left
            // open for the caller.
            directory.mkdirs();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
        } catch (IOException e) {
            // A failed write or rename removes the partial .tmp file and reports the cause as an
            // IllegalStateException.
            tmp.delete();
            throw new IllegalStateException(e);
        }
    }
}

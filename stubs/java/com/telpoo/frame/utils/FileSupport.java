// Replacement of the frame library's FileSupport, written for this app from its callers.
package com.telpoo.frame.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cache files, shared bitmaps, the bundled database and small text files.
 */
public class FileSupport {

    /** The external cache dir, so shared files can be read by other apps; else the internal one. */
    public static File getCatcheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** Writes the bitmap as PNG to dirPath/fileName. False if it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, String fileName, String dirPath) {
        try {
            OutputStream out = new FileOutputStream(new File(dirPath, fileName));
            try {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Mlog.E("saveBitmap " + fileName + " : " + e);
            return false;
        }
    }

    /** Copies assets/dbName to the app's database path, only when no database file is there yet. */
    public static void copyDbFromAsset(Context context, String dbName) {
        File target = context.getDatabasePath(dbName);
        if (target.exists()) {
            return;
        }
        target.getParentFile().mkdirs();
        try {
            copy(context.getAssets().open(dbName), new FileOutputStream(target));
        } catch (IOException e) {
            Mlog.E("copyDbFromAsset " + dbName + " : " + e);
            // a partial copy must not pass for the database next time
            target.delete();
        }
    }

    /** Writes content (UTF-8) to the file; any error (e.g. no storage permission) is only logged. */
    public static void writeSdcard(String fullPath, String content) {
        try {
            OutputStream out = new FileOutputStream(fullPath);
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Mlog.E("writeSdcard " + fullPath + " : " + e);
        }
    }

    /** Exactly what writeSdcard wrote; throws when the file cannot be read. */
    public static String readSdcard(String fullPath) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(new FileInputStream(fullPath), bytes);
        return new String(bytes.toByteArray(), "UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}

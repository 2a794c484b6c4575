/*
 * Reads and writes whole small text files as UTF-8 at the root of external storage. writeSth
 * replaces a file's content and only logs errors. readSth gives the text, or "" when the file
 * cannot be read, so callers can't tell an absent file from an empty one.
 */
package com.fendetia.facesdk.common;

import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small files in shared storage, so that they outlive the host app's own data.
 */
public class SuperIDUtils {

    public static void writeSth(String fileName, String text) {
        try {
            FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), fileName));
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            DebugMode.error(e.toString());
        }
    }

    /**
     * Gives "" when the file is absent or unreadable.
     */
    public static String readSth(String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            // The buffer is sized from the file length, and readFully fills it exactly or throws
            // when fewer bytes arrive.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            in.close();
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}

/*
 * Returns an id for this installation, creating it on the first call by writing a random UUID to
 * the INSTALLATION file in the app's files directory and reading it back. The result is kept in a
 * static field and the method is synchronized, so after a successful read later calls skip the
 * file and concurrent first calls cannot both write it.
 */
package com.renvolia.framework.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * An id for this installation: a random UUID written to a file on first use.
 */
public class Installation
{
    private static String id = null;

    public static synchronized String id(Context context)
    {
        if (id == null)
        {
            File file = new File(context.getFilesDir(), "INSTALLATION");
            try
            {
                // The file is written only when absent, so the id stays the same across restarts
                // while the app's files remain.
                if (!file.exists())
                {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                RandomAccessFile in = new RandomAccessFile(file, "r");
                byte[] bytes = new byte[(int) in.length()];
                in.readFully(bytes);
                in.close();
                id = new String(bytes, "UTF-8");
            }
            catch (IOException e)
            {
                // An I/O failure is rethrown unchecked and leaves id null, so the next call tries
                // again.
                throw new RuntimeException(e);
            }
        }
        return id;
    }
}

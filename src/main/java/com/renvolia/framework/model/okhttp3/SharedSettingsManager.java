package com.renvolia.framework.model.okhttp3;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads and keeps the shared settings file like any feed. The file is encrypted and is not decoded,
 * so no config credentials come from it: both stay null and no basic auth is sent.
 */
public class SharedSettingsManager extends Feed
{
    private static SharedSettingsManager instance;

    private byte[] data;

    public static synchronized SharedSettingsManager getInstance()
    {
        if (instance == null)
        {
            instance = new SharedSettingsManager();
        }
        return instance;
    }

    /**
     * Keeps the encrypted bytes as they are.
     */
    @Override
    public void parseData(InputStream inputStream) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = inputStream.read(buffer)) != -1; )
        {
            out.write(buffer, 0, n);
        }
        data = out.toByteArray();

        setChanged();
        notifyObservers();
    }

    /** Null: the credentials are in the encrypted file. */
    public String getConfigUsername()
    {
        return null;
    }

    /** Null: the credentials are in the encrypted file. */
    public String getConfigPassword()
    {
        return null;
    }
}

package com.renvolia.framework.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings kept in the SharedPreferences of the given name. set and delete take effect
 * on save.
 */
public class Settings
{
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public void load(Context context, String name)
    {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean contains(String key)
    {
        return preferences.contains(key);
    }

    /**
     * The value as text, whatever its type; null when absent.
     */
    public String getString(String key)
    {
        Object value = preferences.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public void set(String key, String value)
    {
        editor.putString(key, value);
    }

    public void set(String key, boolean value)
    {
        editor.putBoolean(key, value);
    }

    public void delete(String key)
    {
        editor.remove(key);
    }

    public void save()
    {
        editor.commit();
    }
}

/*
 * Stores a station's named string values in one map. Both constructors go through put, so getValue
 * and hasValue always agree on which keys exist.
 */
package com.renvolia.framework.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A station's values by name (id, name, description, imageUrl, stream URLs and whatever the
 * stations document gives). Empty values count as absent.
 */
public class Station
{
    private HashMap<String, String> values = new HashMap<String, String>();

    public Station(String id, String name, String description, String imageUrl, String streamUrl, String highQualityStreamUrl, String lowQualityStreamUrl)
    {
        put("id", id);
        put("name", name);
        put("description", description);
        put("imageUrl", imageUrl);
        put("streamUrl", streamUrl);
        put("highQualityStreamUrl", highQualityStreamUrl);
        put("lowQualityStreamUrl", lowQualityStreamUrl);
    }

    public Station(Map<String, String> values)
    {
        for (Map.Entry<String, String> entry : values.entrySet())
        {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Null and empty values are skipped, so they are never stored. Example: put("imageUrl", "")
     * stores nothing, so hasValue("imageUrl") is false and getValue("imageUrl") returns null.
     */
    private void put(String key, String value)
    {
        if (value != null && value.length() > 0)
        {
            values.put(key, value);
        }
    }

    public String getValue(String key)
    {
        return values.get(key);
    }

    public boolean hasValue(String key)
    {
        return values.containsKey(key);
    }
}

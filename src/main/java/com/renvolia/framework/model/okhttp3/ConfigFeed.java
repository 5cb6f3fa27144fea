package com.renvolia.framework.model.okhttp3;

import java.util.HashMap;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * App config: each child of the root element is a section, each child of a section a key whose text
 * is the value. A failed parse keeps the previous values.
 */
public class ConfigFeed extends Feed
{
    private HashMap<String, HashMap<String, String>> sections = new HashMap<String, HashMap<String, String>>();

    @Override
    public void parseData(InputSource inputSource) throws Exception
    {
        HashMap<String, HashMap<String, String>> parsed = new HashMap<String, HashMap<String, String>>();
        for (Node section = readDocument(inputSource).getDocumentElement().getFirstChild(); section != null; section = section.getNextSibling())
        {
            if (section.getNodeType() != Node.ELEMENT_NODE) continue;

            HashMap<String, String> keys = new HashMap<String, String>();
            for (Node key = section.getFirstChild(); key != null; key = key.getNextSibling())
            {
                if (key.getNodeType() == Node.ELEMENT_NODE)
                {
                    keys.put(key.getNodeName(), key.getTextContent().trim());
                }
            }
            parsed.put(section.getNodeName(), keys);
        }
        sections = parsed;

        setChanged();
        notifyObservers(this);
    }

    /**
     * Null when the section or the key is absent.
     */
    public String getValue(String section, String key)
    {
        HashMap<String, String> keys = sections.get(section);
        return keys == null ? null : keys.get(key);
    }

    public boolean hasValue(String section, String key)
    {
        return getValue(section, key) != null;
    }
}

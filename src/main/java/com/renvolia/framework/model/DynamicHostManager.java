package com.renvolia.framework.model;

import android.content.Context;

import com.renvolia.framework.R;
import com.renvolia.framework.utils.Log;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.HttpUrl;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Host table from raw dynamic_hosts (&lt;host from="..." to="..."/&gt;): a URL whose host is in the
 * table is loaded from the host it maps to.
 */
public class DynamicHostManager
{
    private static DynamicHostManager instance;

    private HashMap<String, String> hosts = new HashMap<String, String>();

    public static synchronized DynamicHostManager getInstance()
    {
        if (instance == null)
        {
            instance = new DynamicHostManager();
        }
        return instance;
    }

    public void initHosts(Context context)
    {
        HashMap<String, String> table = new HashMap<String, String>();
        try
        {
            InputStream in = context.getResources().openRawResource(R.raw.dynamic_hosts);
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("host");
            in.close();
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Element host = (Element) nodes.item(i);
                table.put(host.getAttribute("from").toLowerCase(), host.getAttribute("to"));
            }
        }
        catch (Exception e)
        {
            Log.e("DynamicHostManager: " + e);
        }
        hosts = table;
    }

    /**
     * The URL with its host replaced from the table, or the URL unchanged.
     */
    public String applyHosts(String url)
    {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || !hosts.containsKey(httpUrl.host()))
        {
            return url;
        }
        return httpUrl.newBuilder().host(hosts.get(httpUrl.host())).build().toString();
    }
}

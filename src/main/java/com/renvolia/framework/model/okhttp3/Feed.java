package com.renvolia.framework.model.okhttp3;

import android.content.Context;

import com.renvolia.framework.model.DynamicHostManager;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Base of every feed: loads a document from its URL (host table applied, user agent, basic auth when
 * set) and hands it to parseData. A document that parsed is kept as the last good copy in the app's
 * files dir; when the network fails the last good copy is parsed, then the bundled raw resource.
 */
public class Feed extends Observable
{
    /** Set while the app is in the background. */
    public static boolean background = false;

    private static String defaultUserAgent = null;
    private static OkHttpClient okHttpClient = null;

    private String username = null;
    private String password = null;

    public static void setDefaultUserAgent(String userAgent)
    {
        defaultUserAgent = userAgent;
    }

    public static synchronized OkHttpClient getOkHttpClient()
    {
        if (okHttpClient == null)
        {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Basic auth sent with every request while both are set.
     */
    public void setHTTPAuthorization(String username, String password)
    {
        this.username = username;
        this.password = password;
    }

    public boolean load(Context context, String url, int resId)
    {
        return load(context, url, resId, Utils.isNetworkConnected(context));
    }

    /**
     * Returns true when the network copy, the last good copy or the raw resource (tried in that
     * order) parsed.
     */
    public boolean load(Context context, String url, int resId, boolean networkConnected)
    {
        File lastGood = new File(context.getFilesDir(), "feed_" + Utils.Md5(url));

        if (networkConnected)
        {
            try
            {
                byte[] data = download(url);
                parseData(new ByteArrayInputStream(data));
                try (FileOutputStream out = new FileOutputStream(lastGood))
                {
                    out.write(data);
                }
                return true;
            }
            catch (Exception e)
            {
                Log.e("Feed " + url + ": " + e);
            }
        }

        try
        {
            if (lastGood.exists() && parse(new FileInputStream(lastGood)))
            {
                return true;
            }
        }
        catch (IOException e)
        {
            Log.e("Feed " + url + ": " + e);
        }

        return resId > 0 && parse(context.getResources().openRawResource(resId));
    }

    private byte[] download(String url) throws IOException
    {
        Request.Builder builder = new Request.Builder().url(DynamicHostManager.getInstance().applyHosts(url));
        if (defaultUserAgent != null)
        {
            builder.header("User-Agent", defaultUserAgent);
        }
        if (username != null && password != null)
        {
            builder.header("Authorization", Credentials.basic(username, password));
        }

        Response response = getOkHttpClient().newCall(builder.build()).execute();
        try
        {
            if (!response.isSuccessful())
            {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().bytes();
        }
        finally
        {
            response.close();
        }
    }

    private boolean parse(InputStream inputStream)
    {
        try
        {
            parseData(inputStream);
            return true;
        }
        catch (Exception e)
        {
            Log.e("Feed parse: " + e);
            return false;
        }
        finally
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Subclasses reading bytes override this; by default the stream is read as XML.
     */
    public void parseData(InputStream inputStream) throws Exception
    {
        parseData(new InputSource(inputStream));
    }

    /**
     * Subclasses reading XML override this.
     */
    public void parseData(InputSource inputSource) throws Exception
    {
    }

    /**
     * Reads an XML document; external entities resolve to nothing.
     */
    protected static Document readDocument(InputSource inputSource) throws Exception
    {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return builder.parse(inputSource);
    }

    /**
     * The attributes of each element with that tag, one map per element.
     */
    protected static ArrayList<HashMap<String, String>> readElements(InputSource inputSource, String tag) throws Exception
    {
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        NodeList nodes = readDocument(inputSource).getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++)
        {
            NamedNodeMap attributes = ((Element) nodes.item(i)).getAttributes();
            HashMap<String, String> item = new HashMap<String, String>();
            for (int j = 0; j < attributes.getLength(); j++)
            {
                item.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
            }
            items.add(item);
        }
        return items;
    }
}

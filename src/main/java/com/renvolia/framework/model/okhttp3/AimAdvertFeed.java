/*
 * Parses the adverts document into one attribute map per advert element and passes the new list to
 * observers.
 */
package com.renvolia.framework.model.okhttp3;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.InputSource;

/**
 * Adverts document: the attributes of each &lt;advert&gt; element, one map per advert.
 */
public class AimAdvertFeed extends Feed
{
    public ArrayList<HashMap<String, String>> adverts = new ArrayList<HashMap<String, String>>();

    public AimAdvertFeed(Context context)
    {
    }

    @Override
    public void parseData(InputSource inputSource) throws Exception
    {
        // Replaces the whole list rather than appending to it. If readElements throws, the
        // assignment never runs and the previous adverts stay.
        adverts = readElements(inputSource, "advert");

        setChanged();
        notifyObservers(adverts);
    }
}

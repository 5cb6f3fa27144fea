/*
 * Turns each station element of the stations document into a Station and passes the new list to
 * observers once the whole document has parsed.
 */
package com.renvolia.framework.model.okhttp3;

import com.renvolia.framework.model.Station;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.InputSource;

/**
 * Stations document: each &lt;station&gt; element's attributes become a Station's values.
 */
public class StationsFeed extends Feed
{
    public ArrayList<Station> stations = new ArrayList<Station>();

    @Override
    public void parseData(InputSource inputSource) throws Exception
    {
        // Built locally and swapped in at the end, so a parse that throws leaves the previous
        // stations in place. Attributes with empty values are dropped by Station.
        ArrayList<Station> parsed = new ArrayList<Station>();
        for (HashMap<String, String> values : readElements(inputSource, "station"))
        {
            parsed.add(new Station(values));
        }
        stations = parsed;

        setChanged();
        notifyObservers(stations);
    }
}

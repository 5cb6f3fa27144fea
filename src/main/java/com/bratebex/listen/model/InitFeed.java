/*
 * Parses the init XML into a station list, settings and ad ids, then answers station queries:
 * lookups by id, radio-only lists and wrap-around previous and next navigation. parseData runs a
 * namespace-aware SAX parse in which InitContentHandler writes into this feed's own list and
 * objects. It then copies the handler's messages and flags, starts a LockScreenImageManager with
 * the stations and applies saved location choices. Observers get the station list once when
 * parsing ends. Through update, they get it once more if the image manager reports after that
 * point.
 */
package com.bratebex.listen.model;

import android.util.Log;

import com.bratebex.listen.ListenMainApplication;
import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.Settings;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class InitFeed extends Feed implements Observer
{
    public ArrayList<StationItem> stationItems = new ArrayList<StationItem>();
    public SettingsItem settingsItem = new SettingsItem();
    public AdCallItem   adCallItem = new AdCallItem();
    public LockScreenImageManager lockScreenImageManager;
    public String popupMessage;
    public String toastMessage;
    public String popupMessageId;
    /**
     * -1 means no user id has been read. A later parse without one keeps the earlier id.
     */
    public int    userId = -1;
    public boolean error = false;
    /**
     * Set true when any parse attempt ends and never reset. update uses it to decide whether to
     * notify.
     */
    public boolean dataParsed = false;
    public boolean imagesLoaded = false;

    /**
     * Synchronized, so two parseData calls on one feed run one after the other; the query methods
     * are not synchronized.
     */
    public synchronized void parseData(InputSource inputSource)
    {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // The handler matches on local names, which the parser supplies only in namespace-aware
        // mode.
        spf.setNamespaceAware(true);
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // external entities resolve to nothing
            xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            // The handler fills these three objects in place, so a stations element clears and
            // refills this feed's list directly.
            InitContentHandler handler = new InitContentHandler(stationItems, settingsItem,adCallItem);
            xr.setContentHandler(handler);
            xr.parse(inputSource);
            popupMessage = handler.getPopupMessage();
            toastMessage = handler.getToastMessage();
            popupMessageId = handler.getPopupMessageId();
            // Only an id the handler found overwrites, so an earlier id survives a reply without
            // one.
            if (handler.getUserId() != -1)
                userId = handler.getUserId();
            error = handler.getError ();
            
            // A new image manager is made on each parse. update removes this observer from it once
            // it reports.
            lockScreenImageManager = new LockScreenImageManager();
            lockScreenImageManager.addObserver(this);
            lockScreenImageManager.init(ListenMainApplication.getInstance().getApplicationContext(), stationItems);

            Settings locationSettings = ListenMainApplication.getInstance().locationSettings;
            // A station with several locations gets the stored choice keyed by its id, or its
            // default when none is stored. The else pairs with the inner if.
            for(StationItem item : stationItems)
            	if (item.hasMultipleLocations ())
            		if (locationSettings.contains(item.getRootAttribute ("id")))
            			item.setCurrentStation (locationSettings.getString (item.getRootAttribute ("id")));
            		else
            			item.setDefaultStation ();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // A failure skips the image manager and location steps. The list keeps whatever the
            // handler added before the failure.
            error = true;
        }
        // data has been parsed
        dataParsed = true;
        // send to observers
        setChanged();
        // Parse exceptions are caught above and set error, so observers are notified even then, with
        // whatever the list holds.
        notifyObservers(stationItems);
    }

    public StationItem[] getStations()
    {
        if (stationItems == null)
            return null;

        // Copies into a fresh array, so callers can reorder it without touching the list; the
        // items themselves are shared.
        StationItem[] stations = new StationItem[stationItems.size()];
        stationItems.toArray(stations);
        return stations;
    }

    public StationItem[] getRadioStations()
    {
        if (stationItems == null)
            return null;

        ArrayList<StationItem> items = new ArrayList<StationItem>();
        for (StationItem st : stationItems) {
            // Stations whose type is missing, or is anything other than radio in any case, are
            // left out.
            String type = st.getAttribute("type");
            if (type != null && type.equalsIgnoreCase("radio")) {
                items.add(st);
            }
        }
        StationItem[] stations = new StationItem[items.size()];
        items.toArray(stations);
        return stations;
    }

    public int getTotalRadioStations()
    {
        int totalRadioStations = 0;
        if (stationItems != null) {
            for (StationItem st : stationItems) {
                // Counts by the same rule as getRadioStations, so the result equals that array's
                // length.
                if ("radio".equalsIgnoreCase(st.getAttribute("type"))) {
                    totalRadioStations++;
                }
            }
        }
        return totalRadioStations;
    }

    public int getTotalStations()
    {
        if (stationItems == null)
            return 0;
        return stationItems.size();
    }
    
    public boolean hasMultipleLocations () {
    	if (stationItems == null)
            return false;
        for(int i = 0; i < stationItems.size(); i++)
        	if (stationItems.get(i).hasMultipleLocations())
        		return true;
        return false;
    }
    
    public ArrayList<StationItem> getMultipleLocationStations () {
    	// Returns a new list on each call, so adding or removing entries leaves stationItems
    	// alone.
    	ArrayList<StationItem> res = new ArrayList<StationItem> ();
    	for(StationItem st : stationItems)
    		if (st.hasMultipleLocations())
    			res.add(st);
    	return res;
    }

    public String getPreviousStationId(String currentStation)
    {
        if (stationItems == null)
            return null;

        // getCurrentStationIdx gives 0 for an unknown id, so the search then starts at -1 and
        // wraps to the last station.
        int idx = getCurrentStationIdx(currentStation) - 1;

        if (idx == -1) {
            idx = stationItems.size() - 1;
        }
        
        // Walks backward with wrap-around, and n caps the walk at one visit per station. With four
        // stations and the current one at index 1, it checks 0, 3, 2, then 1. The current station
        // itself comes back when it is the only radio one, and null means none is radio. An empty
        // list gives idx -1 and skips the loop.
        for (int i = idx, n = 0; i >= 0 && n < stationItems.size(); i--, n++) {
            StationItem tempStation = stationItems.get(i);
            if ("radio".equalsIgnoreCase(tempStation.getAttribute("type"))) {
                return tempStation.getAttribute("id");
            }
            if (i == 0) {
            	// Set to size so the i-- step lands on the last index.
            	i = stationItems.size ();
            }
        }
        
        return null;
    }

    public String getNextStationId(String currentStation)
    {
        if (stationItems == null)
            return null;

        // An unknown id counts as index 0, so the search starts at 1.
        int idx = getCurrentStationIdx(currentStation) + 1;

        if (idx == stationItems.size()) {
            idx = 0;
        }
        
        // Walks forward with wrap-around, at most one visit per station. With four stations and
        // the current one at index 3, idx 4 becomes 0 and it checks 0, 1, 2, 3. An empty list
        // gives idx 1 and skips the loop.
        for (int i = idx, n = 0; i < stationItems.size() && n < stationItems.size(); i++, n++) {
            StationItem tempStation = stationItems.get(i);
            if ("radio".equalsIgnoreCase(tempStation.getAttribute("type"))) {
                return tempStation.getAttribute("id");
            }
            if (i == stationItems.size() - 1) {
            	i = -1; // will make it = 0 in loop
            }
        }
        
        return null;
    }

    public int getCurrentStationIdx(String currentStation)
    {
    	if (stationItems == null)
    		return 0;
        // A return of 0 means either a match at the first station or no match at all. The
        // comparison ignores case.
        for (int i = 0; i < stationItems.size(); i++) {
            StationItem tempStation = stationItems.get(i);
            if (tempStation.getAttribute("id").equalsIgnoreCase(currentStation)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Without a match the first station is returned, or null when there is none. If several
     * stations share the id, the last one wins.
     */
    public StationItem getStation(String id)
    {
        StationItem st = stationItems == null || stationItems.isEmpty() ? null : stationItems.get(0);
        if (stationItems != null) {
            for (int i = 0; i < stationItems.size(); i++) {
                StationItem s = stationItems.get(i);
                if (s.getAttribute("id").equalsIgnoreCase(id)) {
                    st = s;
                }
            }
        }
        return st;
    }

    public StationItem getStation(int idx)
    {
        // Indices at or past the end give null. Only the upper bound is checked here.
        if (idx < stationItems.size())
            return stationItems.get(idx);
        return null;
    }

    public boolean displayTargetedAds() {
        Log.d("TAR","displayTargetedAds ()");
        if (settingsItem != null && settingsItem.streamParams != null) {
            Log.d("TAR","streamParams: " + settingsItem.streamParams);
            // A case-sensitive substring test on the stream parameters. Null settings or null
            // parameters give false.
            if (settingsItem.streamParams.contains("aw_0_req.gdpr=true")) {
                Log.d("TAR","targetedAds: true");
                return true;
            }
            Log.d("TAR","targetedAds: false");
            return false;
        }
        Log.d("TAR","targetedAds: false");
        return false;
    }

    @Override
    public void update(Observable o, Object arg) {
        // stop listening to the image loader
        o.deleteObserver(this);
        // images have been loaded
        imagesLoaded = true;
        // we can now send the data to observers if we've already parsed it
        if (dataParsed) {
            // send to observers
            setChanged();
            notifyObservers(stationItems);
        }
    }
}

/*
 * Holds the parsed XML attributes of station elements as a list of string maps: index 0 is the
 * root entry and indices from 1 on are selectable locations. add fills the list from parser
 * callbacks, setCurrentStation or setDefaultStation then pick the index that getAttribute reads,
 * and isLocationSet combines the list size with saved settings.
 */
package com.bratebex.listen.model;

import com.bratebex.listen.ListenMainApplication;
import com.renvolia.framework.model.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class StationItem {
    private static final String TAG = StationItem.class.getSimpleName();

    /**
     * Parse order fixes roles: the first map added becomes the root, later ones locations.
     */
    private ArrayList<Map<String, String>> stations;
    private int currentStationIdx;

    public StationItem() {
        stations = new ArrayList<Map<String, String>>();
        currentStationIdx = 0;
    }

    /**
     * Copies every attribute by qualified name, so id="5" name="A" becomes {id=5, name=A};
     * elements without an id are skipped, which lets lookups call get("id") on any entry.
     */
    public void add(Attributes attributes) {
        if (attributes.getValue("id") != null) {
            Map<String, String> current = new HashMap<String, String>();
            for (int i = 0; i < attributes.getLength(); i++) {
                current.put(attributes.getQName(i), attributes.getValue(i));
            }
            stations.add(current);
        }
    }

    /**
     * Scans from index 1, so the root is never chosen; with duplicate ids the last match wins, and
     * an unknown id leaves the index unchanged.
     */
    public void setCurrentStation(String stationId) {
        for (int i = 1; i < stations.size(); i++) {
            Map<String, String> station = stations.get(i);
            if (station.get("id").equals(stationId)) {
                currentStationIdx = i;
            }
        }
    }

    /**
     * Needs at least two entries, otherwise a later getAttribute call throws on stations.get(1).
     */
    public void setDefaultStation() {
        currentStationIdx = 1;
    }

    public String getAttribute(String key) {
        Map<String, String> curStation = stations.get(currentStationIdx);
        return curStation.get(key);
    }

    public String getRootAttribute(String key) {
        Map<String, String> rootStation = stations.get(0);
        return rootStation.get(key);
    }

    public ArrayList<Map<String, String>> getStations() {
        return stations;
    }

    /**
     * Keeps only locations that carry a highQualityStreamUrl attribute.
     */
    public ArrayList<Map<String, String>> getLocations() {
        ArrayList<Map<String, String>> locations = new ArrayList<Map<String, String>>();
        for (int i = 1; i < stations.size(); i++) {
            Map<String, String> station = stations.get(i);
            if (station.containsKey("highQualityStreamUrl")) {
                locations.add(station);
            }
        }
        return locations;
    }

    public Map<String, String> getLocation(String stationId) {
        for (int i = 1; i < stations.size(); i++) {
            Map<String, String> station = stations.get(i);
            if (station.get("id").equals(stationId)) {
                return station;
            }
        }
        return null;
    }

    public boolean hasMultipleLocations() {
        return stations.size() > 1;
    }

    /**
     * With zero or one entry no choice is needed; otherwise the root's id must be saved in the
     * location settings.
     */
    public boolean isLocationSet() {
        Settings locationSettings = ListenMainApplication.getInstance().locationSettings;
        return stations.size() <= 1 || locationSettings.contains(getRootAttribute("id"));
    }

    @Override
    public String toString() {
        return "StationItem{" +
                "stations=" + stations +
                ", currentStationIdx=" + currentStationIdx +
                '}';
    }

}

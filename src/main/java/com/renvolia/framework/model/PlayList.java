package com.renvolia.framework.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The streams behind a station URL. A URL whose path ends in .pls or .m3u is fetched and its
 * entries listed; any other URL is the stream itself.
 */
public class PlayList {

    private final ArrayList<PlayListEntry> entries = new ArrayList<PlayListEntry>();

    /**
     * @return false when the URL is missing, the playlist cannot be fetched or lists no stream
     */
    public boolean parse(String url) {
        entries.clear();
        if (url == null || url.length() == 0) {
            return false;
        }
        try {
            String path = URI.create(url).getPath();
            path = path == null ? "" : path.toLowerCase();
            if (path.endsWith(".pls")) {
                parsePls(fetch(url));
            } else if (path.endsWith(".m3u")) {
                parseM3u(fetch(url));
            } else {
                entries.add(new PlayListEntry(url));
            }
        } catch (Exception e) {
            entries.clear();
        }
        return entries.size() > 0;
    }

    public PlayListEntry getStream(int index) {
        if (index < 0 || index >= entries.size()) {
            return null;
        }
        return entries.get(index);
    }

    private Reader fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        return new InputStreamReader(connection.getInputStream(), "UTF-8");
    }

    /**
     * FileN=url lines, in the order of N.
     */
    private void parsePls(Reader body) throws IOException {
        TreeMap<Integer, String> files = new TreeMap<Integer, String>();
        BufferedReader reader = new BufferedReader(body);
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (eq > 4 && line.substring(0, 4).equalsIgnoreCase("file")) {
                    files.put(Integer.parseInt(line.substring(4, eq).trim()), line.substring(eq + 1).trim());
                }
            }
        } finally {
            reader.close();
        }
        for (String file : files.values()) {
            entries.add(new PlayListEntry(file));
        }
    }

    /**
     * Each line that is not empty and not a # comment is a stream.
     */
    private void parseM3u(Reader body) throws IOException {
        BufferedReader reader = new BufferedReader(body);
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    entries.add(new PlayListEntry(line));
                }
            }
        } finally {
            reader.close();
        }
    }
}

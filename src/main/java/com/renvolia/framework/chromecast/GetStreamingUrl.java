package com.renvolia.framework.chromecast;

import android.content.Context;

import com.renvolia.framework.model.PlayList;
import com.renvolia.framework.model.PlayListEntry;

import java.util.ArrayList;

/**
 * Reads a .pls or .m3u playlist and lists the stream URLs it names, in order. It fetches over the network, so it
 * runs off the main thread.
 */
public class GetStreamingUrl {

    public GetStreamingUrl(Context context) {
    }

    /**
     * Empty when the playlist cannot be read.
     */
    public ArrayList<String> getStreamingUrl(String url) {
        ArrayList<String> urls = new ArrayList<String>();
        PlayList playList = new PlayList();
        if (playList.parse(url)) {
            PlayListEntry entry;
            for (int i = 0; (entry = playList.getStream(i)) != null; i++) {
                urls.add(entry.file);
            }
        }
        return urls;
    }
}

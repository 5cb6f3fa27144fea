package com.renvolia.framework.model;

/**
 * One stream of a playlist: its URL.
 */
public class PlayListEntry {

    public String file;

    public PlayListEntry(String file) {
        this.file = file;
    }
}

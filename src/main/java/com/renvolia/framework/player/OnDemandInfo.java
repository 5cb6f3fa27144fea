package com.renvolia.framework.player;

/**
 * The saved progress of one on-demand item, in ms.
 */
public class OnDemandInfo {
    public String id;
    public int position;
    public int duration;

    public OnDemandInfo(String id, int position, int duration) {
        this.id = id;
        this.position = position;
        this.duration = duration;
    }
}

package com.renvolia.framework.player;

/**
 * The saved progress of one on-demand item, in ms.
 */
public class OnDemandInfo {
    public int position;
    public int duration;

    public OnDemandInfo(int position, int duration) {
        this.position = position;
        this.duration = duration;
    }
}

package com.renvolia.framework.model;

/**
 * One piece of stream metadata (e.g. the now-playing title) and when it arrived, in ms.
 */
public class MetaData {

    public String metadata;
    public long receiveTime;

    public MetaData(String metadata, long receiveTime) {
        this.metadata = metadata;
        this.receiveTime = receiveTime;
    }
}

// Stand-in for Google Play services' Cast MediaInfo (not served on Maven Central).
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * A media item to load on a Cast device: its URL (content id), content type, stream type, metadata and custom data.
 */
public class MediaInfo {

    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private String contentType;
    private int streamType;
    private MediaMetadata metadata;
    private JSONObject customData;

    MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public int getStreamType() {
        return streamType;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public static class Builder {

        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setStreamType(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            info.customData = customData;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }
}

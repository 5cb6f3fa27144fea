package com.renvolia.framework.model.okhttp3;

/**
 * Keeps the app's adverts feed and the URL it loads from.
 */
public class AimAdvertManager
{
    private static AimAdvertManager instance;

    private AimAdvertFeed advertFeed;
    private String advertFeedUrl;
    private String advertFeedParams;

    public static synchronized AimAdvertManager getInstance()
    {
        if (instance == null)
        {
            instance = new AimAdvertManager();
        }
        return instance;
    }

    public void setAdvertFeed(AimAdvertFeed advertFeed)
    {
        this.advertFeed = advertFeed;
    }

    /**
     * params (or null) are appended to the URL as its query.
     */
    public void setAdvertFeedUrl(String url, String params)
    {
        advertFeedUrl = url;
        advertFeedParams = params;
    }

    public String getAdvertFeedUrl()
    {
        if (advertFeedUrl == null || advertFeedParams == null)
        {
            return advertFeedUrl;
        }
        return advertFeedUrl + (advertFeedUrl.contains("?") ? "&" : "?") + advertFeedParams;
    }
}

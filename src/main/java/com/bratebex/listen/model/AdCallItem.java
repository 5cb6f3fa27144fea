package com.bratebex.listen.model;

/**
 * Ad unit ids from the init document.
 */
public class AdCallItem
{
    public String appAndroidInterstitialAdId = null;
    public String appAndroidBannerAdId = null;
    public String appAndroidTransitionalAdId = null;
}

/*
 * Holds the app settings that InitContentHandler writes from the init XML. Fields start at these
 * defaults, which stay in place for any element the XML leaves out.
 */
package com.bratebex.listen.model;

import java.util.Date;

public class SettingsItem
{
    public enum AppLoginType {
    	ENABLED,
    	OPTIONAL,
    	DISABLED
    };
    
    public boolean hqOptions = false;
    /**
     * Defaults to true, unlike the other flags.
     */
    public boolean shouldNag = true;
    public boolean newsletter = false;
    public boolean spam = false;
    public boolean skipLogin = false;
    public AppLoginType appLoginType = AppLoginType.ENABLED;
    public String  streamParams = null;
    public Date    expireTime = null;
    public int     newPodcasts = 0;
    public String appIncentiveText =  null;
    public String appRateMeTitle =  null;
    public String appRateMeMessage =  null;
    public String appRateMeYes =  null;
    public String appRateMeNo =  null;
    public String appRateMeLater =  null;
    public String deeplink  = null;
    public String appLanguage = null;
}

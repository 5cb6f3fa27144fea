/*
 * Receives SAX events for the init XML and writes what it finds into a station list, a settings
 * object and an ad object that the caller passes in and keeps. Results land in the caller's
 * objects rather than being returned. Element text gathers in one buffer: startElement clears it,
 * characters appends to it and endElement reads it. That suits leaf elements, since a parent's end
 * sees only text gathered after its last child started. The popup, toast, user id and error flag
 * stay on the handler for the caller to read once parsing ends.
 */
package com.bratebex.listen.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InitContentHandler extends DefaultHandler
{
    /**
     * Parses the expireTime text. Each handler owns its own instance, since SimpleDateFormat keeps
     * parse state and is not meant to be shared across threads.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    private ArrayList<StationItem> stationItems;
    private SettingsItem settingsItem;
    private AdCallItem adCallItem;
    /**
     * The most recently started station. A split element adds its attributes to this one, so a
     * split must come after a station.
     */
    private StationItem station = null;
    private StringBuffer buffer = new StringBuffer();
    public String popupMessage;
    public String toastMessage;
    public String popupMessageId;
    /**
     * Stays -1 unless a userID element holds a valid integer.
     */
    public int    userId = -1;
    
    public boolean error = false;

    public InitContentHandler(ArrayList<StationItem> stationItems, SettingsItem settingsItem, AdCallItem adCallItem)
    {
        this.stationItems = stationItems;
        this.settingsItem = settingsItem;
        this.adCallItem = adCallItem;
    }

    /**
     * Matches on the local name, which the parser fills only in namespace-aware mode, as InitFeed
     * sets it.
     */
    public void startElement(String nsURI, String strippedName, String tagName, Attributes attributes)
    throws SAXException
    {
        buffer.setLength(0);
        // This test sits outside the chain below. An init element sets the toast from its message
        // attribute and matches nothing else; a later error element overwrites that toast.
        if (strippedName.equals("init"))
            toastMessage = attributes.getValue("message");

        if (strippedName.equals("error")) {
            toastMessage = attributes.getValue("message");
            error = true;
        } else if (strippedName.equals("stations"))
            stationItems.clear();
        else if (strippedName.equals("station")) {
            // A stations element empties the shared list first, so a second stations block
            // replaces the first rather than adding to it. Each station element then appends a new
            // item in document order.
            station = new StationItem();
            station.add(attributes);
            stationItems.add(station);
        } else if (strippedName.equals("split")) {
            station.add(attributes);
        } else if (strippedName.equals("podcasts")) {
            // A missing or non-numeric new attribute makes parseInt throw NumberFormatException.
            // That exception is ignored, leaving newPodcasts at its prior value (0 by default).
            try { settingsItem.newPodcasts = Integer.parseInt(attributes.getValue("new")); }
            catch (NumberFormatException e) { }
        } else if (strippedName.equals("popupMessage"))
            popupMessageId = attributes.getValue("id");
    }

    public void endElement(String nsURI, String strippedName, String tagName)
    throws SAXException
    {
        if (strippedName.equals("userID")) {
            // Text such as 42 sets userId. Empty or non-numeric text is ignored, and userId stays
            // as it was.
            try { userId = Integer.parseInt(buffer.toString()); }
            catch (NumberFormatException e) { }
        } else if (strippedName.equals("popupMessage")) {
            popupMessage = buffer.toString();
        } else if (strippedName.equals("hqOptions")) {
            // Only yes, in any case, gives true: YES and Yes do, while no, 1 or empty text give
            // false.
            settingsItem.hqOptions = buffer.toString().equalsIgnoreCase("yes");
        } else if (strippedName.equals("shouldNag")) {
            settingsItem.shouldNag = buffer.toString().equalsIgnoreCase("yes");
        } else if (strippedName.equals("skipLogin")) {
            settingsItem.skipLogin = buffer.toString().equalsIgnoreCase("yes");
        } else if (strippedName.equals("appLoginType")) {
            String text = buffer.toString();
            // toString never returns null. Matching is case-sensitive, and any text other than the
            // three words leaves appLoginType unchanged (ENABLED by default).
            if (text != null) {
                if (text.equals("enabled"))
                    settingsItem.appLoginType = SettingsItem.AppLoginType.ENABLED;
                else if (text.equals("optional"))
                    settingsItem.appLoginType = SettingsItem.AppLoginType.OPTIONAL;
                else if (text.equals("disabled"))
                    settingsItem.appLoginType = SettingsItem.AppLoginType.DISABLED;
            }
        } else if (strippedName.equals("streamParams")) {
            settingsItem.streamParams = buffer.toString();
        } else if (strippedName.equals("expireTime")) {
            try {
                // The pattern expects a numeric zone offset after the seconds. Any failure,
                // including empty text, sets expireTime to the current time instead of leaving it
                // null.
                settingsItem.expireTime = dateTimeFormat.parse(buffer.toString());
            } catch (Exception e) {
                settingsItem.expireTime = new Date();
            }
        } else if (strippedName.equals("newsletter")) {
            // Only the exact text 1 gives true; true, yes or 2 all give false.
            settingsItem.newsletter = buffer.toString().equalsIgnoreCase("1");
        } else if (strippedName.equals("spam")) {
            settingsItem.spam = buffer.toString().equalsIgnoreCase("1");
        } else if (strippedName.equals("appIncentiveText")) {
            settingsItem.appIncentiveText = buffer.toString();
        } else if (strippedName.equals("appRateMeTitle")) {
            settingsItem.appRateMeTitle = buffer.toString();
        } else if (strippedName.equals("appRateMeMessage")) {
            settingsItem.appRateMeMessage = buffer.toString();
        } else if (strippedName.equals("appRateMeYes")) {
            settingsItem.appRateMeYes = buffer.toString();
        } else if (strippedName.equals("appRateMeNo")) {
            settingsItem.appRateMeNo = buffer.toString();
        } else if (strippedName.equals("appRateMeLater")) {
            settingsItem.appRateMeLater = buffer.toString();
        } else if (strippedName.equals("appLanguage")) {
            settingsItem.appLanguage = buffer.toString();
        } else if (strippedName.equals("DFPAndroidId")) {
            adCallItem.appAndroidInterstitialAdId = buffer.toString();
        } else if (strippedName.equals("AndroidBannerAdId")) {
            adCallItem.appAndroidBannerAdId = buffer.toString();
        } else if (strippedName.equals("AndroidTransitionalAdId")) {
            adCallItem.appAndroidTransitionalAdId = buffer.toString();
        }
    }

    public void characters(char ch[], int start, int length)
    {
        // The parser may deliver one text node in several calls, so pieces are appended rather
        // than assigned.
        buffer.append(ch, start, length);
    }

    public String getPopupMessage()
    {
        return popupMessage;
    }

    public String getToastMessage()
    {
        return toastMessage;
    }

    public String getPopupMessageId()
    {
        return popupMessageId;
    }

    public int getUserId()
    {
        return userId;
    }

    public boolean getError ()
    {
        return error;
    }

}

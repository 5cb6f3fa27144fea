/*
 * Parses the settings XML with SettingsContentHandler and keeps three newsletter flags from it.
 * Observers are then notified with no argument, whether or not the parse succeeded.
 */
package com.bratebex.listen.model;

import com.renvolia.framework.model.okhttp3.Feed;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SettingsFeed extends Feed
{
    /**
     * Each flag is false until a parse completes. A failed parse leaves the previous values.
     */
    private boolean brandNewsletterEnabled = false;
    private boolean bauerNewsletterEnabled = false;
    private boolean thirdPartyNewsletterEnabled = false;
    
    public void parseData(InputSource inputSource)
    {
        // Unlike InitFeed, the factory is left at its defaults, so the parser is not namespace
        // aware.
        SAXParserFactory spf = SAXParserFactory.newInstance();
        try {
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // external entities resolve to nothing
            xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            SettingsContentHandler handler = new SettingsContentHandler();
            xr.setContentHandler(handler);
            xr.parse(inputSource);
            
            // The flags are copied only after the whole parse succeeds, so a failure part way
            // through changes none of them.
            brandNewsletterEnabled = handler.isBrandNewsletterEnabled();
            bauerNewsletterEnabled = handler.isBauerNewsletterEnabled();
            thirdPartyNewsletterEnabled = handler.isThirdPartyNewsletterEnabled();
        } catch (ParserConfigurationException | SAXException | IOException e) {
        }

        // send to observers
        setChanged();
        notifyObservers();
    }

    public boolean isBrandNewsletterEnabled()
    {
    	return brandNewsletterEnabled;
    }
    
    public boolean isBauerNewsletterEnabled()
    {
    	return bauerNewsletterEnabled;
    }
    
    public boolean isThirdPartyNewsletterEnabled()
    {
    	return thirdPartyNewsletterEnabled;
    }
}

/*
 * Records whether each of three newsletter elements in a settings document is switched on. The
 * buffer collects each element's text, and endElement compares it with the matching tag name;
 * elements that are absent stay false.
 */
package com.bratebex.listen.model;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the settings document: brandNewsletter, bauerNewsletter and thirdPartyNewsletter
 * elements, each on when its text is "1".
 */
public class SettingsContentHandler extends DefaultHandler
{
    private StringBuffer buffer = new StringBuffer();
    private boolean brandNewsletterEnabled = false;
    private boolean bauerNewsletterEnabled = false;
    private boolean thirdPartyNewsletterEnabled = false;

    public void startElement(String nsURI, String strippedName, String tagName, Attributes attributes)
    {
        // Clearing the buffer here means each end tag sees only the text that followed the most
        // recent start tag.
        buffer.setLength(0);
    }

    public void endElement(String nsURI, String strippedName, String tagName)
    {
        // Surrounding whitespace is ignored, so " 1 " turns a flag on, while empty text or any
        // other value turns it off.
        boolean on = buffer.toString().trim().equals("1");
        // Matching uses the qualified name argument, so a prefixed tag such as x:brandNewsletter
        // does not match.
        if (tagName.equals("brandNewsletter"))
            brandNewsletterEnabled = on;
        else if (tagName.equals("bauerNewsletter"))
            bauerNewsletterEnabled = on;
        else if (tagName.equals("thirdPartyNewsletter"))
            thirdPartyNewsletterEnabled = on;
    }

    public void characters(char ch[], int start, int length)
    {
        // The parser may deliver one element's text in several chunks, so chunks are appended
        // rather than assigned.
        buffer.append(ch, start, length);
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

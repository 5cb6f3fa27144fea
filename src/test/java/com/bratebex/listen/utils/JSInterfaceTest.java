/*
 * Checks the javascript: URLs that JSInterface hands to a WebView. JSON arguments arrive
 * Base64-encoded and then URL-encoded, each followed by a 'true' argument. A null argument
 * produces no call, and updateAll passes its arguments on to update and updateHeader.
 */
package com.bratebex.listen.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The javascript: calls a page in a WebView receives from JSInterface.
 */
@RunWith(RobolectricTestRunner.class)
public class JSInterfaceTest {

    /**
     * Builds the expected argument: Base64 of the JSON's bytes, then URL-encoded as UTF-8, so
     * characters such as '+' and '=' become %2B and %3D.
     */
    private static String payload(String json) throws Exception {
        return URLEncoder.encode(Base64.getEncoder().encodeToString(json.getBytes()), "UTF-8");
    }

    @Test
    public void pageReceivesUpdateHeaderAllAndClearCalls() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArrayList<String> calls = new ArrayList<String>();
        // Overriding loadUrl records each URL instead of running it, so the test can compare the
        // exact calls.
        WebView wv = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                calls.add(url);
            }
        };
        activity.setContentView(wv);
        JSInterface js = new JSInterface(activity);
        // The station name holds '~' and '?', so the expected argument exercises both encodings.
        String station = "{\"id\":\"knw\",\"name\":\"KNW ~ rock?\"}";
        // Its Base64 holds '+' and '=', which the URL encoding must carry.
        String upcoming = "{\"next\":\"news>>\"}";

        js.update(wv, station);
        // An update with null JSON is expected to produce no call, which is why the expected list
        // has five entries for six calls.
        js.update(wv, null);
        js.updateHeader(wv, upcoming);
        // With a null middle argument, updateAll is expected to produce just an update call and an
        // updateHeader call.
        js.updateAll(wv, station, null, upcoming);
        js.clear(wv);
        // Runs whatever is queued on the main looper, so that every call has reached loadUrl
        // before the comparison.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(
                "javascript:update('" + payload(station) + "','true');",
                "javascript:updateHeader('" + payload(upcoming) + "','true');",
                "javascript:update('" + payload(station) + "','true');",
                "javascript:updateHeader('" + payload(upcoming) + "','true');",
                "javascript:clear();"), calls);
    }
}

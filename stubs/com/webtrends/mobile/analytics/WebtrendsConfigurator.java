// Stand-in for the Webtrends mobile SDK's WebtrendsConfigurator (not on Maven Central).
package com.webtrends.mobile.analytics;

import android.content.Context;

public class WebtrendsConfigurator {

    /**
     * Sets the data collector up for this app.
     */
    public static void ConfigureDC(Context context) {
        WebtrendsDataCollector.getInstance().packageName = context.getPackageName();
    }
}

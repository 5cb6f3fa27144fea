package no.cyrolio.knw;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Test-only intro: the station's intro with its config served from a local server.
 */
public class LocalConfigIntro extends BauerIntroActivity {

    public static String configUrl;

    @Override
    public String getConfigUrl() {
        return configUrl;
    }

    /**
     * The config comes from this path on the server, and the server is the proxy for every other host, so the hosts
     * named in code and config are never reached.
     */
    public static void serveFrom(MockWebServer server, String configPath) {
        configUrl = server.url(configPath).toString();
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", server.getHostName());
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getPort()));
        }
    }

    /** Clears the proxy serveFrom set. */
    public static void stopServing() {
        for (String scheme : new String[] {"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }
}

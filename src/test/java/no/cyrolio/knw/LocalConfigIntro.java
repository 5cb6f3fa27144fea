package no.cyrolio.knw;

/**
 * Test-only intro: the station's intro with its config served from a local server.
 */
public class LocalConfigIntro extends BauerIntroActivity {

    public static String configUrl;

    @Override
    public String getConfigUrl() {
        return configUrl;
    }
}

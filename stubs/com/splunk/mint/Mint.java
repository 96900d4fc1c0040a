// Stand-in for the Splunk MINT crash reporter (not served by the registries here): starting a
// session does nothing, and no crash report is sent.
package com.splunk.mint;

import android.app.Application;

public final class Mint {
    public static void initAndStartSession(Application application, String apiKey) {
    }
}

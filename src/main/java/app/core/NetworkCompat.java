/*
 * Static helpers that call platform APIs directly: locale list equality, host-name checking on SSL
 * parameters, and the ICU UTC time zone.
 */
package app.core;

import android.icu.util.TimeZone;
import android.os.LocaleList;

import javax.net.ssl.SSLParameters;

public abstract class NetworkCompat
{
    public static boolean localesMatch(final Object o, final LocaleList list) {
        return list.equals(o);
    }

    public static void enableHttpsHostCheck(final SSLParameters sslParameters) {
        // With the "HTTPS" algorithm set, the TLS handshake checks the peer's host name against
        // its certificate.
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
}

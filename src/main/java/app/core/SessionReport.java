/*
 * Keeps one crash report's fields: SDK and app ids, platform, installation and session ids, build
 * and display versions, and three nested parts. equals and hashCode use the same twelve fields in
 * the same order, treating six of them as nullable. createDecoder copies every field into a new
 * SessionInfoBuilder, and toString lists all fields in declaration order.
 */
package app.core;

/** Root domain entity for a crash report. */
public final class SessionReport extends TextSource3 {
    public final String sdkVersion;
    public final String gmpAppId;
    public final int platform;
    public final String installationUuid;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    public final ShapeFactory session;
    public final FilesPayloadBase ndkPayload;
    public final AbstractEntry appExitInfo;

    /**
     * No null checks: sdkVersion, gmpAppId, installationUuid, buildVersion and displayVersion must
     * be non-null, since equals and hashCode dereference them.
     */
    public SessionReport(
            String sdkVersion,
            String gmpAppId,
            int platform,
            String installationUuid,
            String firebaseInstallationId,
            String firebaseAuthenticationToken,
            String appQualitySessionId,
            String buildVersion,
            String displayVersion,
            ShapeFactory session,
            FilesPayloadBase ndkPayload,
            AbstractEntry appExitInfo) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
        this.appQualitySessionId = appQualitySessionId;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true before any field is compared.
        if (o == this) {
            return true;
        }
        if (o instanceof TextSource3) {
            SessionReport that = (SessionReport) o;
            // Fields are compared in declaration order, and the first mismatch ends the chain; the
            // six nullable fields count as equal when both are null.
            return this.sdkVersion.equals(that.sdkVersion)
                    && this.gmpAppId.equals(that.gmpAppId)
                    && this.platform == that.platform
                    && this.installationUuid.equals(that.installationUuid)
                    && (this.firebaseInstallationId == null
                            ? that.firebaseInstallationId == null
                            : this.firebaseInstallationId.equals(that.firebaseInstallationId))
                    && (this.firebaseAuthenticationToken == null
                            ? that.firebaseAuthenticationToken == null
                            : this
                                    .firebaseAuthenticationToken
                                    .equals(that.firebaseAuthenticationToken))
                    && (this.appQualitySessionId == null
                            ? that.appQualitySessionId == null
                            : this.appQualitySessionId.equals(that.appQualitySessionId))
                    && this.buildVersion.equals(that.buildVersion)
                    && this.displayVersion.equals(that.displayVersion)
                    && (this.session == null
                            ? that.session == null
                            : this.session.equals(that.session))
                    && (this.ndkPayload == null
                            ? that.ndkPayload == null
                            : this.ndkPayload.equals(that.ndkPayload))
                    && (this.appExitInfo == null
                            ? that.appExitInfo == null
                            : this.appExitInfo.equals(that.appExitInfo));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in its hash, 0 for null;
        // after the first field h is 1000003 ^ sdkVersion.hashCode(). Overflow wraps, and swapping
        // two field values changes the result.
        int h = 1;
        h *= 1000003;
        h ^= sdkVersion.hashCode();
        h *= 1000003;
        h ^= gmpAppId.hashCode();
        h *= 1000003;
        // platform is an int and is XORed in directly.
        h ^= platform;
        h *= 1000003;
        h ^= installationUuid.hashCode();
        h *= 1000003;
        h ^= (firebaseInstallationId == null) ? 0 : firebaseInstallationId.hashCode();
        h *= 1000003;
        h ^= (firebaseAuthenticationToken == null) ? 0 : firebaseAuthenticationToken.hashCode();
        h *= 1000003;
        h ^= (appQualitySessionId == null) ? 0 : appQualitySessionId.hashCode();
        h *= 1000003;
        h ^= buildVersion.hashCode();
        h *= 1000003;
        h ^= displayVersion.hashCode();
        h *= 1000003;
        h ^= (session == null) ? 0 : session.hashCode();
        h *= 1000003;
        h ^= (ndkPayload == null) ? 0 : ndkPayload.hashCode();
        h *= 1000003;
        h ^= (appExitInfo == null) ? 0 : appExitInfo.hashCode();
        return h;
    }

    @Override
    public SessionInfoBuilder createDecoder() {
        // Fields go to the builder in constructor order: firebaseInstallationId into versionCode,
        // firebaseAuthenticationToken into buildId, appQualitySessionId into sessionUuid, and
        // session, ndkPayload and appExitInfo into appData, deviceInfo and session.
        SessionInfoBuilder builder = new SessionInfoBuilder();
        builder.sdkVersion = sdkVersion;
        builder.gmpAppId = gmpAppId;
        builder.platform = platform;
        builder.installationUuid = installationUuid;
        builder.versionCode = firebaseInstallationId;
        builder.buildId = firebaseAuthenticationToken;
        builder.sessionUuid = appQualitySessionId;
        builder.buildVersion = buildVersion;
        builder.displayVersion = displayVersion;
        builder.appData = session;
        builder.deviceInfo = ndkPayload;
        builder.session = appExitInfo;
        // initBits is always 1 here, whichever fields are null.
        builder.initBits = 1;
        return builder;
    }

    @Override
    public String toString() {
        // The prefix is a fixed literal, not derived from the class name; null fields print as
        // null.
        return "CrashlyticsReport{"
                + "sdkVersion="
                + sdkVersion
                + ", "
                + "gmpAppId="
                + gmpAppId
                + ", "
                + "platform="
                + platform
                + ", "
                + "installationUuid="
                + installationUuid
                + ", "
                + "firebaseInstallationId="
                + firebaseInstallationId
                + ", "
                + "firebaseAuthenticationToken="
                + firebaseAuthenticationToken
                + ", "
                + "appQualitySessionId="
                + appQualitySessionId
                + ", "
                + "buildVersion="
                + buildVersion
                + ", "
                + "displayVersion="
                + displayVersion
                + ", "
                + "session="
                + session
                + ", "
                + "ndkPayload="
                + ndkPayload
                + ", "
                + "appExitInfo="
                + appExitInfo
                + "}";
    }
}

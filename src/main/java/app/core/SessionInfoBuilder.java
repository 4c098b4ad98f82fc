/*
 * Collects session report properties and validates them before constructing a SessionReport.
 * Fields are set directly, with bit 0 of initBits recording that platform has been set. build
 * either returns a report or throws a message naming every missing required property.
 */
package app.core;

public final class SessionInfoBuilder {

    public int            platform;
    public String         sdkVersion;
    public String         gmpAppId;
    public String         installationUuid;
    public String         buildVersion;
    public String         displayVersion;
    public String         sessionUuid;
    public String         versionCode;
    public String         buildId;
    public ShapeFactory appData;
    public FilesPayloadBase deviceInfo;
    public AbstractEntry session;
    public byte           initBits;

    public SessionInfoBuilder() {
    }

    public final SessionReport build() {
        // Required are the platform bit and five strings: sdkVersion, gmpAppId, installationUuid,
        // buildVersion and displayVersion. versionCode, buildId, sessionUuid and the three object
        // fields may be null.
        if (this.initBits == 1
                && this.sdkVersion   != null
                && this.gmpAppId     != null
                && this.installationUuid != null
                && this.buildVersion != null
                && this.displayVersion != null) {
            return new SessionReport(
                    this.sdkVersion, this.gmpAppId, this.platform,
                    this.installationUuid, this.versionCode, this.buildId,
                    this.sessionUuid, this.buildVersion, this.displayVersion,
                    this.appData, this.deviceInfo, this.session);
        }

        // Each missing name is appended with a leading space. For example, a null sdkVersion and
        // an unset platform bit give " sdkVersion platform".
        StringBuilder missing = new StringBuilder();
        if (this.sdkVersion == null)       missing.append(" sdkVersion");
        if (this.gmpAppId == null)         missing.append(" gmpAppId");
        if ((1 & this.initBits) == 0)      missing.append(" platform");
        if (this.installationUuid == null) missing.append(" installationUuid");
        if (this.buildVersion == null)     missing.append(" buildVersion");
        if (this.displayVersion == null)   missing.append(" displayVersion");

        throw new IllegalStateException(
                DuelUtils.concatBuilder("Missing required properties:", missing));
    }
}

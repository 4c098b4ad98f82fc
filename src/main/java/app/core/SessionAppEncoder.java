/*
 * Writes an application record to a StreamWriter as seven named fields in a fixed order. Each
 * field goes under a FieldDescriptor that is created once as a static constant and shared by every
 * call through INSTANCE.
 */
package app.core;

import java.io.IOException;

public final class SessionAppEncoder implements Settings2 {
    public static final SessionAppEncoder INSTANCE = new SessionAppEncoder();

    public static final FieldDescriptor IDENTIFIER =
            FieldDescriptor.of("identifier");
    public static final FieldDescriptor VERSION =
            FieldDescriptor.of("version");
    public static final FieldDescriptor DISPLAY_VERSION =
            FieldDescriptor.of("displayVersion");
    public static final FieldDescriptor ORGANIZATION =
            FieldDescriptor.of("organization");
    public static final FieldDescriptor INSTALLATION_UUID =
            FieldDescriptor.of("installationUuid");
    public static final FieldDescriptor DEVELOPMENT_PLATFORM =
            FieldDescriptor.of("developmentPlatform");
    public static final FieldDescriptor DEVELOPMENT_PLATFORM_VERSION =
            FieldDescriptor.of("developmentPlatformVersion");

    @Override
    public void accept(Object object, Object output)
            throws IOException {
        // object must be an SessionApplication, otherwise the cast throws.
        BaseMarker3 application = (BaseMarker3) object;
        // An output that is not a StreamWriter throws ClassCastException before any field is
        // written.
        StreamWriter encoderContext = (StreamWriter) output;
        SessionApplication app = (SessionApplication) application;
        encoderContext.writeObject(IDENTIFIER, app.identifier);
        encoderContext.writeObject(VERSION, app.version);
        encoderContext.writeObject(DISPLAY_VERSION, app.displayVersion);
        // ORGANIZATION is written with a null value rather than a field of app, while the other
        // six come from app.
        encoderContext.writeObject(ORGANIZATION, null);
        encoderContext.writeObject(INSTALLATION_UUID, app.installationUuid);
        encoderContext.writeObject(DEVELOPMENT_PLATFORM, app.developmentPlatform);
        encoderContext.writeObject(DEVELOPMENT_PLATFORM_VERSION, app.developmentPlatformVersion);
    }
}

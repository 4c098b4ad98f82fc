/*
 * Encodes an application-data record into a StreamWriter as seven named fields. The field
 * descriptors are created once as static constants and shared by the single INSTANCE. accept
 * writes execution, custom attributes, internal keys, background, the two process details and the
 * UI orientation in that fixed order. The last one is written as an int and the rest as objects.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class ReportEncoder implements Settings2 {

    public static final ReportEncoder               INSTANCE             = new ReportEncoder();
    public static final FieldDescriptor     executionKey         = FieldDescriptor.of("execution");
    public static final FieldDescriptor     customAttributesKey  = FieldDescriptor.of("customAttributes");
    public static final FieldDescriptor     internalKeysKey      = FieldDescriptor.of("internalKeys");
    public static final FieldDescriptor     backgroundKey        = FieldDescriptor.of("background");
    public static final FieldDescriptor     currentProcessKey    = FieldDescriptor.of("currentProcessDetails");
    public static final FieldDescriptor     appProcessKey        = FieldDescriptor.of("appProcessDetails");
    public static final FieldDescriptor     uiOrientationKey     = FieldDescriptor.of("uiOrientation");

    @Override
    public final void accept(Object obj, Object writerObj) throws IOException {
        // The object must be an ApplicationData; otherwise the casts throw ClassCastException
        // before anything is written.
        EmptyBase session   = (EmptyBase) obj;
        StreamWriter writer = (StreamWriter) writerObj;
        ApplicationData app = (ApplicationData) session;

        BaseHolder execution = app.execution;
        writer.writeObject(executionKey, execution);

        List customAttributes = app.attributes;
        writer.writeObject(customAttributesKey, customAttributes);

        writer.writeObject(internalKeysKey,  app.internalKeys);
        writer.writeObject(backgroundKey,    app.background);
        writer.writeObject(currentProcessKey, app.processDetails);
        writer.writeObject(appProcessKey,    app.appProcessDetails);
        // uiOrientation is the only primitive field and the last one written.
        writer.writeInt(uiOrientationKey, app.uiOrientation);
    }
}

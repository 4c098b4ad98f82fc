/*
 * Builds a composite message-info lookup whose factory list holds the built-in message factory
 * followed by the protobuf descriptor factory. The descriptor factory is loaded by reflection when
 * its class is available.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoInfoProvider {
    public static final EmptyInfoFactory EMPTY_FACTORY;
    public final ServiceLocator infoFactory;

    public ProtoInfoProvider() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final ServiceLocator messageInfoFactory = MessageInfoFactory.INSTANCE;
        final FieldSchemaType schemaType = FieldSchemaType.DEFAULT;
        // Starts as the shared empty factory, so the composite still gets a non-null second entry
        // when the reflective lookup fails.
        ServiceLocator descriptorFactory = EMPTY_FACTORY;
        try {
            // Any failure here, from a missing class to a failed invoke, is caught and leaves the
            // empty factory in place.
            descriptorFactory = (ServiceLocator) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            // descriptor support is optional; the empty factory is used instead
        }
        final CompositeInfoFactory messageInfoFactory2 = new CompositeInfoFactory();
        messageInfoFactory2.factories = new ServiceLocator[]{messageInfoFactory, descriptorFactory};
        this.infoFactory = messageInfoFactory2;
        Charset charset = ProtoConstants.CHARSET;
    }

    static {
        // A single empty factory instance shared by all providers.
        EMPTY_FACTORY = new EmptyInfoFactory();
    }
}

/*
 * Singleton encoder that writes an ExternalPrivacyContext's request under the field named
 * prequest. Arguments of other types fail the casts with ClassCastException.
 */
package app.core;

import java.io.IOException;

public final class PrequestEncoder implements Settings2 {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldDescriptor PREQUEST_KEY = FieldDescriptor.of("prequest");

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        ExternalPrivacyContext externalPrivacyContext = (ExternalPrivacyContext) ((PrivacyContextBase) obj);
        ((StreamWriter) obj2).writeObject(PREQUEST_KEY, externalPrivacyContext.request);
    }
}

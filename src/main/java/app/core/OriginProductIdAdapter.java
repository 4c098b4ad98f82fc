/*
 * Serializer that writes a request context's originProductId under the field name
 * originAssociatedProductId. Its single shared INSTANCE holds no state.
 */
package app.core;

import java.io.IOException;

public final class OriginProductIdAdapter implements Settings2 {
    public static final OriginProductIdAdapter INSTANCE;
    public static final FieldDescriptor ORIGIN_ASSOCIATED_PRODUCT_ID;

    static {
        INSTANCE = new OriginProductIdAdapter();
        ORIGIN_ASSOCIATED_PRODUCT_ID = FieldDescriptor.of("originAssociatedProductId");
    }

    @Override
    public final void accept(Object value, Object output) throws IOException {
        // The value must pass both casts and the output must be a StreamWriter; otherwise
        // ClassCastException is thrown.
        final ExternalRequestContext externalRequestContext = (ExternalRequestContext)(ExternalPRequestContext)value;
        final StreamWriter writer = (StreamWriter)output;
        // The Integer is passed on as is, so a null id reaches writeObject.
        final Integer originProductId = externalRequestContext.originProductId;
        writer.writeObject(OriginProductIdAdapter.ORIGIN_ASSOCIATED_PRODUCT_ID, originProductId);
    }
}

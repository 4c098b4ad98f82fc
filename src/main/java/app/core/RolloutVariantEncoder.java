/*
 * Encodes a RolloutVariant as two named fields, rolloutId then variantId, into a StreamWriter;
 * INSTANCE is a shared encoder, and the two field descriptors are built once.
 */
package app.core;

import java.io.IOException;

public final class RolloutVariantEncoder implements Settings2 {
    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();
    public static final FieldDescriptor rolloutIdKey = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor variantIdKey = FieldDescriptor.of("variantId");

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        // Both arguments are cast unchecked, so arguments of any other type fail with
        // ClassCastException.
        RolloutVariant rolloutVariant = (RolloutVariant) obj;
        StreamWriter objectEncoderContext = (StreamWriter) obj2;
        String str = rolloutVariant.rolloutId;
        objectEncoderContext.writeObject(rolloutIdKey, str);
        objectEncoderContext.writeObject(variantIdKey, rolloutVariant.variantId);
    }
}

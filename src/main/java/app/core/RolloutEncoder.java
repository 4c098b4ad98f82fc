/*
 * Stateless singleton that encodes a RolloutAssignment into a StreamWriter. It writes the variant,
 * the parameter key and the parameter value as objects and templateVersion as a long, each under
 * its fixed field name.
 */
package app.core;

import java.io.IOException;

public final class RolloutEncoder implements Settings2 {
    public static final RolloutEncoder INSTANCE = new RolloutEncoder();
    public static final FieldDescriptor rolloutVariantKey = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor parameterKeyKey = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor parameterValueKey = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor templateVersionKey = FieldDescriptor.of("templateVersion");

    @Override
    public final void accept(Object shape, Object encoder) throws IOException {
        // Both arguments are cast unchecked, so another type throws ClassCastException; an
        // IOException from the writer propagates and leaves the remaining fields unwritten.
        RolloutAssignment assignment = (RolloutAssignment) shape;
        StreamWriter writer = (StreamWriter) encoder;
        writer.writeObject(rolloutVariantKey, assignment.rolloutVariant);
        writer.writeObject(parameterKeyKey, assignment.parameterKey);
        writer.writeObject(parameterValueKey, assignment.parameterValue);
        writer.writeLong(templateVersionKey, assignment.templateVersion);
    }
}

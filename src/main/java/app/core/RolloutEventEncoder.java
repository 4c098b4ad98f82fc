/*
 * Writes a RolloutData record into a StreamWriter as five named fields. The one stateless INSTANCE
 * serves every call.
 */
package app.core;

import app.core.FieldDescriptor;

import java.io.IOException;

public final class RolloutEventEncoder implements Settings2 {

  public static final RolloutEventEncoder INSTANCE = new RolloutEventEncoder();

  /**
   * Each descriptor names one output field, so changing a name string changes the key written for
   * every record.
   */
  public static final FieldDescriptor ROLLOUT_ID_KEY = FieldDescriptor.of("rolloutId");

  public static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");

  public static final FieldDescriptor PARAMETER_VALUE = FieldDescriptor.of("parameterValue");

  public static final FieldDescriptor VARIANT_ID_KEY = FieldDescriptor.of("variantId");

  public static final FieldDescriptor TEMPLATE_VERSION_KEY = FieldDescriptor.of("templateVersion");

  /**
   * obj0 must be a RolloutData, or the cast throws. Five fields are written in this fixed order,
   * with templateVersion as a long.
   */
  @Override
  public final void accept(Object obj0, Object obj1) throws IOException {
    RolloutData rolloutEvent = (RolloutData) obj0;
    // The second argument must be a StreamWriter. Any other type makes this cast throw before
    // anything is written.
    StreamWriter objectEncoderContext = (StreamWriter) obj1;
    objectEncoderContext.writeObject(ROLLOUT_ID_KEY, ((RolloutData) rolloutEvent).rolloutId);
    objectEncoderContext.writeObject(PARAMETER_KEY, ((RolloutData) rolloutEvent).parameterKey);
    objectEncoderContext.writeObject(PARAMETER_VALUE, ((RolloutData) rolloutEvent).parameterValue);
    objectEncoderContext.writeObject(VARIANT_ID_KEY, ((RolloutData) rolloutEvent).variantId);
    // Write errors propagate as IOException, so a failure partway through can leave the earlier
    // fields already written.
    objectEncoderContext.writeLong(TEMPLATE_VERSION_KEY, ((RolloutData) rolloutEvent).templateVersion);
  }
}

package app.core;

/**
 * Writes one shader uniform, chosen by the kind fixed at construction.
 */
public final class ValueLoader2 extends AbstractFilter {

    public final int kind;

    public ValueLoader2(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void set(ShaderInstance instance, int location, RenderableNode state, BitFlagSet attributes) {
        // Kinds 0, 3, 5 and 8 write four components from KEY_A, KEY_B, KEY_C and KEY_D. Kinds 2, 4
        // and 6 bind the key of KEY_B, KEY_C and KEY_D as a texture. Kind 1 writes the ambient
        // color and kind 7 the flash value.
        switch (this.kind) {
            case 0:
                // Only the default case checks for the attribute. Every numbered case reads fields
                // from the lookup result straight away, so the attribute is expected to be in the
                // set.
                ModelComponent modelComponent = (ModelComponent)attributes.findByKey(
                    ModelComponent.KEY_A
                );
                instance.set(
                    location,
                    modelComponent.valueX,
                    modelComponent.valueY,
                    modelComponent.valueZ,
                    modelComponent.valueW
                );
                break;
            case 1:
                AmbientAttribute fogAttribute = (AmbientAttribute)attributes.findByKey(
                    AmbientAttribute.KEY
                );
                instance.set(location, fogAttribute.color);
                break;
            case 2:
                // The uniform receives the value returned by bind, not the component key itself.
                instance.set(
                    location,
                    ((TextureUnitPool)instance.context.textureUnits).bind(
                        ((ModelComponent)attributes.findByKey(
                            ModelComponent.KEY_B
                        ))
                            .key
                    )
                );
                break;
            case 3:
                ModelComponent modelComponent2 = (ModelComponent)attributes.findByKey(
                    ModelComponent.KEY_B
                );
                instance.set(
                    location,
                    modelComponent2.valueX,
                    modelComponent2.valueY,
                    modelComponent2.valueZ,
                    modelComponent2.valueW
                );
                break;
            case 4:
                instance.set(
                    location,
                    ((TextureUnitPool)instance.context.textureUnits).bind(
                        ((ModelComponent)attributes.findByKey(
                            ModelComponent.KEY_C
                        ))
                            .key
                    )
                );
                break;
            case 5:
                ModelComponent modelComponent3 = (ModelComponent)attributes.findByKey(
                    ModelComponent.KEY_C
                );
                instance.set(
                    location,
                    modelComponent3.valueX,
                    modelComponent3.valueY,
                    modelComponent3.valueZ,
                    modelComponent3.valueW
                );
                break;
            case 6:
                instance.set(
                    location,
                    ((TextureUnitPool)instance.context.textureUnits).bind(
                        ((ModelComponent)attributes.findByKey(
                            ModelComponent.KEY_D
                        ))
                            .key
                    )
                );
                break;
            case 7:
                FlashEffect2 flashEffect = (FlashEffect2)attributes.findByKey(FlashEffect2.KEY);
                instance.set(
                    location,
                    flashEffect.value
                );
                break;
            case 8:
                ModelComponent modelComponent4 = (ModelComponent)attributes.findByKey(
                    ModelComponent.KEY_D
                );
                instance.set(
                    location,
                    modelComponent4.valueX,
                    modelComponent4.valueY,
                    modelComponent4.valueZ,
                    modelComponent4.valueW
                );
                break;
            default:
                // If no texture attribute is present, nothing is written for this location.
                if (attributes.containsBits(TextureComponent.KEY)) {
                    TextureComponent textureAttribute = (TextureComponent)attributes.findByKey(
                        TextureComponent.KEY
                    );
                    instance.set(
                        location,
                        ((TextureUnitPool)instance.context.textureUnits).bind(textureAttribute.renderKey)
                    );
                }
        }
    }
}

/*
 * Sets one shader uniform from a renderable's attribute set, with kind, fixed at construction,
 * choosing the attribute and the value. Kinds 0, 3, 5 and 8 send a region's u and v start and span
 * as four values. Kinds 2, 4 and 6 bind a texture through the GL context's TextureUnitPool and
 * send what bind returns. Kind 1 sends an ambient color, 7 a flash intensity, and any other kind
 * the reflection texture.
 */
package app.core;

public final class ValueLoader2 extends AbstractFilter {

    /**
     * Selects the switch case in set; values below 0 or above 8 fall to the reflection-texture
     * case.
     */
    public final int kind;

    public ValueLoader2(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void set(ShaderInstance instance, int location, RenderableNode state, BitFlagSet attributes) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the region stored under DEFAULT_SHADER. For example, uStart 0.25,
                // vStart 0, uSpan 0.5 and vSpan 1 reach the shader as those four values in that
                // order.
                RegionRenderer modelComponent = (RegionRenderer)attributes.findByKey(
                    RegionRenderer.DEFAULT_SHADER
                );
                instance.set(
                    location,
                    modelComponent.uStart,
                    modelComponent.vStart,
                    modelComponent.uSpan,
                    modelComponent.vSpan
                );
                break;
            case 1:
                AmbientAttribute fogAttribute = (AmbientAttribute)attributes.findByKey(
                    AmbientAttribute.KEY
                );
                instance.set(location, fogAttribute.color);
                break;
            case 2:
                // The specular texture is bound to a unit first, and the uniform gets bind's
                // result, not the binding itself.
                instance.set(
                    location,
                    ((TextureUnitPool)instance.context.gl).bind(
                        ((RegionRenderer)attributes.findByKey(
                            RegionRenderer.SPECULAR_TEXTURE
                        ))
                            .binding
                    )
                );
                break;
            case 3:
                // This uses the same four-value region layout as kind 0, read from the specular
                // texture that kind 2 binds.
                RegionRenderer modelComponent2 = (RegionRenderer)attributes.findByKey(
                    RegionRenderer.SPECULAR_TEXTURE
                );
                instance.set(
                    location,
                    modelComponent2.uStart,
                    modelComponent2.vStart,
                    modelComponent2.uSpan,
                    modelComponent2.vSpan
                );
                break;
            case 4:
                instance.set(
                    location,
                    ((TextureUnitPool)instance.context.gl).bind(
                        ((RegionRenderer)attributes.findByKey(
                            RegionRenderer.BUMP_TEXTURE
                        ))
                            .binding
                    )
                );
                break;
            case 5:
                // Kinds 5 and 8 repeat that layout for the bump and normal textures, which kinds 4
                // and 6 bind.
                RegionRenderer modelComponent3 = (RegionRenderer)attributes.findByKey(
                    RegionRenderer.BUMP_TEXTURE
                );
                instance.set(
                    location,
                    modelComponent3.uStart,
                    modelComponent3.vStart,
                    modelComponent3.uSpan,
                    modelComponent3.vSpan
                );
                break;
            case 6:
                instance.set(
                    location,
                    ((TextureUnitPool)instance.context.gl).bind(
                        ((RegionRenderer)attributes.findByKey(
                            RegionRenderer.NORMAL_TEXTURE
                        ))
                            .binding
                    )
                );
                break;
            case 7:
                FlashColorAttribute flashEffect = (FlashColorAttribute)attributes.findByKey(FlashColorAttribute.FLASH_KEY);
                instance.set(
                    location,
                    flashEffect.intensity
                );
                break;
            case 8:
                RegionRenderer modelComponent4 = (RegionRenderer)attributes.findByKey(
                    RegionRenderer.NORMAL_TEXTURE
                );
                instance.set(
                    location,
                    modelComponent4.uStart,
                    modelComponent4.vStart,
                    modelComponent4.uSpan,
                    modelComponent4.vSpan
                );
                break;
            default:
                // Only this case checks presence first; without a reflection texture the uniform
                // is left untouched.
                if (attributes.containsBits(RegionRenderer.REFLECTION_TEXTURE)) {
                    RegionRenderer textureAttribute = (RegionRenderer)attributes.findByKey(
                        RegionRenderer.REFLECTION_TEXTURE
                    );
                    instance.set(
                        location,
                        ((TextureUnitPool)instance.context.gl).bind(textureAttribute.binding)
                    );
                }
        }
    }
}

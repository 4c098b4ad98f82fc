/*
 * Uploads one shader uniform for each call to set, chosen by a kind fixed at construction. It
 * looks up a material attribute in the render state by key and passes its shininess, color, bound
 * texture unit or UV rectangle to shader.set at the given location, or passes the node's
 * transform. Kinds come in attribute groups, and several later kinds repeat earlier ones.
 */
package app.core;

public final class ValueLoader extends AbstractFilter
{
    // Selects which uniform value this loader supplies to the shader.
    public final int kind;

    public ValueLoader(int kind)
    {
        this.kind = kind;
    }

    /**
     * Every case except 17 assumes the attribute it looks up is present in state and of the cast
     * type; only 17 checks containsBits first. Any kind not listed, including negatives and values
     * above 28, takes the default branch and binds the bump texture.
     */
    @Override
    public final void set(ShaderInstance shader, int location, RenderableNode node, BitFlagSet state)
    {
        switch (kind)
        {
            // Kinds 0, 1, 4, 7 and 10 upload the shininess float, then the ambient colors stored
            // under AMBIENT_TYPE, AMBIENT_B, AMBIENT_C and AMBIENT_D.
            case 0: shader.set(location, ((ShininessAttribute) state.findByKey(ShininessAttribute.SHININESS_TYPE)).shininess); return;
            case 1: shader.set(location, ((AmbientAttribute) state.findByKey(AmbientAttribute.AMBIENT_TYPE)).color); return;
            // Texture kinds bind the key through the context's texture pool and upload what bind
            // returns. The pool must be a TextureUnitPool or the cast fails.
            case 2:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.DEFAULT_SHADER)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
            case 3:
            {
                RegionRenderer props = (RegionRenderer) state.findByKey(RegionRenderer.DEFAULT_SHADER);
                // UV kinds pass four floats from the same RegionRenderer: uStart and vStart first,
                // then uSpan and vSpan.
                shader.set(location, props.uStart, props.vStart, props.uSpan, props.vSpan);
                return;
            }
            case 4: shader.set(location, ((AmbientAttribute) state.findByKey(AmbientAttribute.AMBIENT_B)).color); return;
            // Each texture attribute gets a pair of kinds, bind then UV rectangle: default shader
            // 2 and 3, specular 5 and 6, bump 8 and 9, normal 11 and 12, ambient 13 and 14,
            // emissive 15 and 16.
            case 5:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.SPECULAR_TEXTURE)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
            case 6:
            {
                RegionRenderer props = (RegionRenderer) state.findByKey(RegionRenderer.SPECULAR_TEXTURE);
                shader.set(location, props.uStart, props.vStart, props.uSpan, props.vSpan);
                return;
            }
            case 7: shader.set(location, ((AmbientAttribute) state.findByKey(AmbientAttribute.AMBIENT_C)).color); return;
            case 8:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.BUMP_TEXTURE)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
            case 9:
            {
                RegionRenderer props = (RegionRenderer) state.findByKey(RegionRenderer.BUMP_TEXTURE);
                shader.set(location, props.uStart, props.vStart, props.uSpan, props.vSpan);
                return;
            }
            case 10: shader.set(location, ((AmbientAttribute) state.findByKey(AmbientAttribute.AMBIENT_D)).color); return;
            case 11:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.NORMAL_TEXTURE)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
            case 12:
            {
                RegionRenderer props = (RegionRenderer) state.findByKey(RegionRenderer.NORMAL_TEXTURE);
                shader.set(location, props.uStart, props.vStart, props.uSpan, props.vSpan);
                return;
            }
            case 13:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.AMBIENT_TEXTURE)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
            case 14:
            {
                RegionRenderer props = (RegionRenderer) state.findByKey(RegionRenderer.AMBIENT_TEXTURE);
                shader.set(location, props.uStart, props.vStart, props.uSpan, props.vSpan);
                return;
            }
            case 15:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.EMISSIVE_TEXTURE)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
            case 16:
            {
                RegionRenderer props = (RegionRenderer) state.findByKey(RegionRenderer.EMISSIVE_TEXTURE);
                shader.set(location, props.uStart, props.vStart, props.uSpan, props.vSpan);
                return;
            }
            // Optional texture. When the state lacks the reflection texture, nothing is uploaded
            // and the uniform keeps its previous value.
            case 17:
            {
                // Testing the key first also skips findByKey and the cast entirely when the
                // reflection texture is absent.
                long bits = RegionRenderer.REFLECTION_TEXTURE;
                if (state.containsBits(bits))
                {
                    Marker21 pool = shader.context.gl;
                    RenderKey key = ((RegionRenderer) state.findByKey(bits)).binding;
                    shader.set(location, ((TextureUnitPool) pool).bind(key));
                }
                return;
            }
            // Kinds 18 and 19 both upload node.transform; these are the only kinds that read the
            // node rather than the render state.
            case 18: shader.set(location, node.transform); return;
            case 19: shader.set(location, node.transform); return;
            // Kinds 20 to 25 repeat kinds 0 to 5 exactly: shininess, ambient color, default shader
            // bind and UV, the AMBIENT_B color and the specular bind.
            case 20: shader.set(location, ((ShininessAttribute) state.findByKey(ShininessAttribute.SHININESS_TYPE)).shininess); return;
            case 21: shader.set(location, ((AmbientAttribute) state.findByKey(AmbientAttribute.AMBIENT_TYPE)).color); return;
            case 22:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.DEFAULT_SHADER)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
            case 23:
            {
                RegionRenderer props = (RegionRenderer) state.findByKey(RegionRenderer.DEFAULT_SHADER);
                shader.set(location, props.uStart, props.vStart, props.uSpan, props.vSpan);
                return;
            }
            case 24: shader.set(location, ((AmbientAttribute) state.findByKey(AmbientAttribute.AMBIENT_B)).color); return;
            case 25:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.SPECULAR_TEXTURE)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
            // Kind 26 is the only one that reads OverlayColorAttribute.
            case 26: shader.set(location, ((OverlayColorAttribute) state.findByKey(OverlayColorAttribute.OVERLAY_COLOR)).color); return;
            case 27:
            {
                // Kind 27 matches kind 6 (specular UV) and kind 28 matches kind 7 (the AMBIENT_C
                // color).
                RegionRenderer props = (RegionRenderer) state.findByKey(RegionRenderer.SPECULAR_TEXTURE);
                shader.set(location, props.uStart, props.vStart, props.uSpan, props.vSpan);
                return;
            }
            case 28: shader.set(location, ((AmbientAttribute) state.findByKey(AmbientAttribute.AMBIENT_C)).color); return;
            // The default branch repeats kind 8 and binds the bump texture.
            default:
            {
                Marker21 pool = shader.context.gl;
                RenderKey key = ((RegionRenderer) state.findByKey(RegionRenderer.BUMP_TEXTURE)).binding;
                shader.set(location, ((TextureUnitPool) pool).bind(key));
                return;
            }
        }
    }
}

/*
 * Wraps the hair shader program. The constructor fails fast on a compile error and caches each
 * uniform location once. setLighting feeds ambient and directional colours from an environment, or
 * neutral defaults without one. applyMaskUniforms binds a mask texture on unit 1 and passes the
 * hair and mask atlas regions as scale and offset pairs.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

public final class HairShader extends FileShaderProgram {

    public final int maskTexLoc;
    public final int useEnvLightningLoc;
    public final int ambientColorLoc;
    public final int dirLightColorLoc;
    public final int useHatMaskLoc;
    public final int hairScaleLoc;
    public final int hairOffsetLoc;
    public final int maskScaleLoc;
    public final int maskOffsetLoc;
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public HairShader(AssetSourceBase vertexSource, AssetSourceBase fragmentSource) {
        super(vertexSource, fragmentSource);

        // Checked before any lookup, so a broken program reports its log instead of producing
        // useless locations.
        if (!this.compiled) {
            throw new IllegalArgumentException("Error compiling shader: " + getLog());
        }

        this.maskTexLoc = getUniformLocation("u_maskTex", false);
        this.useEnvLightningLoc = getUniformLocation("u_useEnvLightning", false);
        this.ambientColorLoc = getUniformLocation("u_ambientColor", false);
        this.dirLightColorLoc = getUniformLocation("u_dirLightColor", false);
        this.useHatMaskLoc = getUniformLocation("u_useHatMask", false);
        this.hairScaleLoc = getUniformLocation("u_hairScale", false);
        this.hairOffsetLoc = getUniformLocation("u_hairOffset", false);
        this.maskScaleLoc = getUniformLocation("u_maskScale", false);
        this.maskOffsetLoc = getUniformLocation("u_maskOffset", false);
    }

    public final void setLighting(Placeholder2 environment) {
        int location = this.ambientColorLoc;

        // Without an environment, env lighting is switched off and ambient becomes plain white;
        // the directional colour uniform is not touched.
        if (environment == null) {
            setUniform1i(this.useEnvLightningLoc, HairShader.ZERO);

            Color color = Color.WHITE;
            setUniform4f(color.r, color.g, color.b, location);
        } else {
            setUniform1i(this.useEnvLightningLoc, 1);

            AmbientAttribute attr = (AmbientAttribute) environment.findByKey(AmbientAttribute.TYPE);

            setUniform4f(attr.color.r, attr.color.g, attr.color.b, location);

            DirectionalLightsAttribute dirLights = (DirectionalLightsAttribute) environment.findByKey(DirectionalLightsAttribute.DIRECTIONAL_LIGHTS_ID);

            location = this.dirLightColorLoc;

            // Only the first directional light counts; with no attribute or no first light the
            // directional colour is black.
            if (dirLights != null) {
                TintedPoint light = dirLights.lights.first();
                if (light != null) {

                    Color color = light.color;
                    setUniform4f(color.r, color.g, color.b, location);
                    return;
                }
            }
            setUniform4f(0.0F, 0.0F, 0.0F, location);
        }
    }

    public final void applyMaskUniforms(Frame2 mask, Frame2 hair) {
        setUniform1i(this.useHatMaskLoc, 1);

        // The mask goes on texture unit 1 and its sampler uniform is set to that same unit, so
        // this binding leaves unit 0 alone.
        mask.texture.bind(1);
        setUniform1i(this.maskTexLoc, 1);

        // Scale is the region's extent and offset is its start in atlas UV space; for u=0.25,
        // u2=0.5, v=0, v2=0.5 the scale is (0.25, 0.5) and the offset is (0.25, 0).
        setUniform2f(this.hairScaleLoc, hair.u2 - hair.u, hair.v2 - hair.v);
        setUniform2f(this.hairOffsetLoc, hair.u, hair.v);

        setUniform2f(this.maskScaleLoc, mask.u2 - mask.u, mask.v2 - mask.v);
        setUniform2f(this.maskOffsetLoc, mask.u, mask.v);

        // Making unit 0 active again keeps later texture binds off the mask's unit.
        ServiceRegistry2.primaryTheme.activateTextureUnit(GL20.GL_TEXTURE0);
    }
}

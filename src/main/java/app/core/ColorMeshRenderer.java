/*
 * Sends per-renderable lighting coefficients to the shader location through the secondary render
 * backend: renderables without animation get a fixed array of ones, while animated ones have their
 * ambient, directional and point lights gathered into the MeshBuilder at the renderable's
 * translation, clamped, and uploaded as its coefficients.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import f.PointLightsAttribute;

public final class ColorMeshRenderer extends AbstractFilter {

    public static final Vector32 tempVector = new Vector32();
    /**
     * Eighteen ones, uploaded as 6 groups of three, the same length / 3 count used for built
     * coefficients.
     */
    public static final float[] unitWeights = new float[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public final MeshBuilder meshBuilder;
    public final int shadowStartIndex;
    public final int lightStartIndex;

    {
        meshBuilder = new MeshBuilder();
        // Directional lights are read from index 2 and point lights from index 5, and earlier
        // entries are skipped: with 4 directional lights only indices 2 and 3 reach the builder.
        lightStartIndex = 2;
        shadowStartIndex = 5;
    }

    @Override
    public final void set(final ShaderInstance shader, final int location, final RenderableNode renderable, final BitFlagSet attributesMask) {
        if (renderable.animation == null) {
            final int loc = shader.loc(location);

            ShaderProgram program;
            RenderBackend2 theme;

            {
                theme = ServiceRegistry2.secondaryTheme;
                program = shader.program;
            }
            // The program is made ready before the upload in both branches.
            program.ensureReady();
            theme.setVertexAttribArray(loc, 6, unitWeights);
        } else {
            // The translation lands in the static tempVector, which every point light below uses
            // as the lit position.
            renderable.transform.getTranslation(tempVector);
            final boolean containsAmbient = attributesMask.containsBits(AmbientAttribute.AMBIENT_LIGHT_ID);

            if (containsAmbient) {
                meshBuilder.setColor(((AmbientAttribute) attributesMask.findByKey(AmbientAttribute.AMBIENT_LIGHT_ID)).color);
            }
            if (attributesMask.containsBits(DirectionalLightsAttribute.DIRECTIONAL_LIGHTS_ID)) {

                final DirectionalLightsAttribute attr;
                final ArrayBase lights;

                {
                    attr = ((DirectionalLightsAttribute) attributesMask.findByKey(DirectionalLightsAttribute.DIRECTIONAL_LIGHTS_ID));
                    lights = attr.lights;
                }

                for (int i = (lightStartIndex); i < lights.size; i++) {

                    final Color color;
                    final Vector32 direction;

                    {
                        color = ((TintedPoint) lights.get(i)).color;
                        direction = ((TintedPoint) lights.get(i)).position;
                    }

                    {
                        meshBuilder.addDirection(color.r, color.g, color.b, direction.x, direction.y, direction.z);
                    }
                }
            }
            if (attributesMask.containsBits(PointLightsAttribute.Type)) {
                final PointLightsAttribute attr = ((PointLightsAttribute) attributesMask.findByKey(PointLightsAttribute.Type));
                final ArrayBase lights = attr.lights;
                // With five or fewer point lights this loop adds nothing.
                for (int i = (shadowStartIndex);
                     i < lights.size;
                     i++) {
                    meshBuilder.addPointLight(((ColoredComponent) lights.get(i)).color, ((Tile) lights.get(i)).color, tempVector,
                            ((Tile) lights.get(i)).density);
                }
            }
            // Clamping runs after all lights are added and before the upload.
            meshBuilder.clamp();

            final int loc = shader.loc(location);
            final float[] coefficients;
            final RenderBackend2 theme;

            {
                coefficients = meshBuilder.coefficients;
                theme = ServiceRegistry2.secondaryTheme;
            }

            final ShaderProgram program;
            {
                program = shader.program;
            }
            program.ensureReady();
            // Count is the coefficient length divided by three, so 27 floats give 9.
            theme.setVertexAttribArray(loc, coefficients.length / 3, coefficients);
        }
    }
}

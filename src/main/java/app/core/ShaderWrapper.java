package app.core;

/**
 * The sprite shader with an outline and a gray mode (AnimatedSprite.drawTextureRegion sets its
 * uniforms while the layout pass draws with it): a shader program with the uniform locations of
 * its outline width (uShaderParam), outline colour, scale, gray switch and texture size. Whoever
 * builds it sets the locations; a location below 0 is skipped.
 */
public class ShaderWrapper extends ShaderProgram {
    public int uShaderParam = -1;
    public int uScale = -1;
    public int uGrayscale = -1;
    public int uColor = -1;
    public int uTextureSize = -1;

    /** The alpha the outline colour is drawn at. */
    public float alpha = 1.0F;

    public ShaderWrapper(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /** Sets a float uniform of the program. */
    public void setUniform(int location, float value) {
        if (location >= 0) {
            ServiceRegistry2.primaryTheme.setUniformVector(location, new float[]{value});
        }
    }

    /** Sets the outline colour. */
    public void setUniformColor(float r, float g, float b, float a) {
        if (this.uColor >= 0) {
            ServiceRegistry2.primaryTheme.setUniformVector(this.uColor, new float[]{r, g, b, a});
        }
    }

    /** Tells the outline the size of the texture drawn, in pixels. */
    public void setTextureSize(int width, int height) {
        if (this.uTextureSize >= 0) {
            ServiceRegistry2.primaryTheme.setUniform2f(this.uTextureSize, width, height);
        }
    }
}

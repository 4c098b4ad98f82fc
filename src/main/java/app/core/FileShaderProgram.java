package app.core;

/**
 * A shader program read from a vertex and a fragment shader file, with setters for uniforms by
 * location.
 */
public class FileShaderProgram extends ShaderProgram {
    public FileShaderProgram(AssetSourceBase vertexSource, AssetSourceBase fragmentSource) {
        super(new String(vertexSource.readBytes(), java.nio.charset.StandardCharsets.UTF_8),
                new String(fragmentSource.readBytes(), java.nio.charset.StandardCharsets.UTF_8));
        this.ensureReady();
    }

    /** The compile log; empty while nothing went wrong. */
    public String getLog() {
        return this.log;
    }

    /** The uniform's location; a pedantic lookup of a missing uniform throws. */
    public int getUniformLocation(String name, boolean pedantic) {
        int location = this.getUniformLocation(name);
        if (location == -1 && pedantic) {
            throw new IllegalArgumentException("No uniform with name '" + name + "' in shader");
        }
        return location;
    }

    /** An int or sampler uniform takes the int call (a float one is refused for it). */
    public void setUniform1i(int location, int value) {
        android.opengl.GLES20.glUniform1i(location, value);
    }

    public void setUniform2f(int location, float x, float y) {
        ServiceRegistry2.primaryTheme.setUniform2f(location, x, y);
    }

    /** Sets a colour uniform to (r, g, b, 1). */
    public void setUniform4f(float r, float g, float b, int location) {
        ServiceRegistry2.primaryTheme.setUniformVector(location, new float[]{r, g, b, 1.0f});
    }
}

package app.core;

import com.badlogic.gdx.math.Matrix4;
import java.util.HashMap;

/**
 * A GL shader program: its vertex and fragment sources, the program handle and the locations of
 * its attributes and uniforms, looked up once and cached.
 */
public class ShaderProgram {
    /** The sprite batch's shader: position, packed colour and one texture coordinate. */
    public static final String DEFAULT_VERTEX = "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "   v_color = a_color;\n"
            + "   v_color.a = v_color.a * (255.0/254.0);\n"
            + "   v_texCoords = a_texCoord0;\n"
            + "   gl_Position = u_projTrans * a_position;\n"
            + "}\n";
    public static final String DEFAULT_FRAGMENT = "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "void main() {\n"
            + "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n"
            + "}";

    public final String vertexShaderSource;
    public final String fragmentShaderSource;
    public int program;
    public boolean compiled;
    public String log = "";
    public final HashMap<String, Integer> attributes = new HashMap<>();
    public final HashMap<String, Integer> uniforms = new HashMap<>();

    public ShaderProgram(String vertexShader, String fragmentShader) {
        this.vertexShaderSource = vertexShader;
        this.fragmentShaderSource = fragmentShader;
    }

    /**
     * The sprite shader the batches draw with: the outline-and-gray kind a sprite's draw sets
     * uniforms on (AnimatedSprite.drawTextureRegion), here with none of those uniforms.
     */
    public static ShaderProgram createDefaultShader() {
        return new ShaderWrapper(DEFAULT_VERTEX, DEFAULT_FRAGMENT);
    }

    /** Makes the program handle on first use; locations are looked up afresh after that. */
    public void ensureReady() {
        if (!this.compiled) {
            this.program = ServiceRegistry2.primaryTheme.createProgramHandle();
            this.attributes.clear();
            this.uniforms.clear();
            this.compiled = true;
        }
    }

    public void begin() {
        this.ensureReady();
        ServiceRegistry2.primaryTheme.useProgramHandle(this.program);
    }

    public void end() {
    }

    /** The attribute's location, or -1 when the program has none of that name. */
    public int getAttributeLocation(String name) {
        Integer location = this.attributes.get(name);
        if (location == null) {
            location = ServiceRegistry2.primaryTheme.getAttribSlot(this.program, name);
            this.attributes.put(name, location);
        }
        return location;
    }

    public int getUniformLocation(String name) {
        Integer location = this.uniforms.get(name);
        if (location == null) {
            location = ServiceRegistry2.primaryTheme.getUniformSlot(this.program, name);
            this.uniforms.put(name, location);
        }
        return location;
    }

    public void enableVertexAttribute(int location) {
        ServiceRegistry2.primaryTheme.enableVertexSlot(location);
    }

    /**
     * Turns off the named attribute's array, if the program has it; the backend call is the one
     * GlVertexBuffer.bindAttributes makes for a known location.
     */
    public void disableVertexAttribute(String name) {
        int location = this.getAttributeLocation(name);
        if (location >= 0) {
            this.ensureReady();
            ServiceRegistry2.primaryTheme.bindFramebufferHandle(location);
        }
    }

    public void setUniformMatrix(String name, Matrix4 matrix) {
        int location = this.getUniformLocation(name);
        if (location >= 0) {
            ServiceRegistry2.primaryTheme.setUniformMatrixArray(location, 1, matrix.val);
        }
    }

    public void setUniformi(String name, int value) {
        int location = this.getUniformLocation(name);
        if (location >= 0) {
            android.opengl.GLES20.glUniform1i(location, value);
        }
    }

    public void dispose() {
        if (this.program != 0) {
            ServiceRegistry2.primaryTheme.deleteProgramHandle(this.program);
            this.program = 0;
            this.compiled = false;
        }
    }
}

/*
 * Drawing contract for batched textures from vertex arrays between begin and end, exposing alpha,
 * color, shader, and transform and projection matrices.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public interface TextureBatch extends Disposable2 {
    void setAlpha(float alpha);

    void drawTexture(Texture texture, float[] vertices, int offset);

    void begin();

    void end();

    Matrix4 getTransformMatrix();

    void setProjectionMatrix(Matrix4 projection);

    Color getColor();

    void setShaderProgram(ShaderProgram shader);
}

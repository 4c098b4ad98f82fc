package app.core;

public class ShaderWrapper {
    public Object uShaderParam;

    public float alpha;

    public Object uScale;

    public Object uGrayscale;

    public void setTextureSize(int arg0, int arg1) {
    }

    public void setUniform(Object arg0, float arg1) {
    }

    public void setUniformColor(float arg0, float arg1, float arg2, Object arg3) {
    }
}

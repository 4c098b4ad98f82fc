#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
varying vec2 v_maskCoords;
uniform sampler2D u_texture;
uniform sampler2D u_maskTex;
uniform float u_useHatMask;
uniform float u_useEnvLightning;
uniform vec4 u_ambientColor;
uniform vec4 u_dirLightColor;
void main() {
  vec4 color = v_color * texture2D(u_texture, v_texCoords);
  if (u_useHatMask > 0.5) {
    color.a = color.a * (1.0 - texture2D(u_maskTex, v_maskCoords).a);
  }
  if (u_useEnvLightning > 0.5) {
    color.rgb = color.rgb * min(u_ambientColor.rgb + u_dirLightColor.rgb, vec3(1.0));
  }
  gl_FragColor = color;
}

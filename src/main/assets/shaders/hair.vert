attribute vec4 a_position;
attribute vec4 a_color;
attribute vec2 a_texCoord0;
uniform mat4 u_projTrans;
uniform vec2 u_hairScale;
uniform vec2 u_hairOffset;
uniform vec2 u_maskScale;
uniform vec2 u_maskOffset;
varying vec4 v_color;
varying vec2 v_texCoords;
varying vec2 v_maskCoords;
void main() {
   v_color = a_color;
   v_color.a = v_color.a * (255.0/254.0);
   v_texCoords = a_texCoord0;
   v_maskCoords = (a_texCoord0 * u_hairScale + u_hairOffset) * u_maskScale + u_maskOffset;
   gl_Position = u_projTrans * a_position;
}

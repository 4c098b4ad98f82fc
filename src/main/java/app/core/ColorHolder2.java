/*
 * Holds one libGDX Color; the copy constructor gives the new holder its own Color instance, and a
 * null source color stays null.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ColorHolder2 {
 public Color color;

 public ColorHolder2(ColorSource p, Color color) {
  this.color = color;
 }

 public ColorHolder2(ColorHolder2 s) {
  Color color = s.color;
  if (color != null) {
   this.color = new Color(color);
  }
 }

 public ColorHolder2() {
 }
}

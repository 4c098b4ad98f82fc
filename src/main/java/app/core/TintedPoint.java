package app.core;

import com.badlogic.gdx.graphics.Color;

public final class TintedPoint extends ColoredComponent {

   public final Vector32 position = new Vector32();


   @Override
   public final boolean equals(Object other) {
      return other instanceof TintedPoint && this.equalsState((TintedPoint)other);
   }

   public final boolean equalsState(TintedPoint other) {
      // Equality compares only color and position.
      return other != null && (other == this || this.color.equals(other.color) && this.position.equals(other.position));
   }

   /**
    * Copies values into this object's own color and position; null parts of other are skipped, and
    * the position is normalized after setting.
    */
   public final void copyFrom(TintedPoint other) {
      Color color = other.color;
      if(color != null) {
         this.color.set(color);
      }

      Vector32 otherPosition = other.position;
      if(otherPosition != null) {
         Vector32 target = this.position;
         target.getClass();
         target.set(otherPosition.x, otherPosition.y, otherPosition.z);
         target.nor();
      }

   }
}

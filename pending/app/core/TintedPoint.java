package app.core;

import com.badlogic.gdx.graphics.Color;

public final class TintedPoint extends ColoredComponent {

   public final Vector32 position = new Vector32();


   @Override
   public final boolean equals(Object other) {
      return other instanceof TintedPoint && this.equalsState((TintedPoint)other);
   }

   public final boolean equalsState(TintedPoint other) {
      // Equality compares only backgroundColor and position.
      return other != null && (other == this || this.backgroundColor.equals(other.backgroundColor) && this.position.equals(other.position));
   }

   /**
    * Copies values into this object's own color and position; null parts of other are skipped, and
    * the position is synced after setting.
    */
   public final void copyFrom(TintedPoint other) {
      Color color = other.backgroundColor;
      if(color != null) {
         this.backgroundColor.set(color);
      }

      Vector32 otherPosition = other.position;
      if(otherPosition != null) {
         Vector32 target = this.position;
         target.getClass();
         target.set(otherPosition.x, otherPosition.y, otherPosition.z);
         target.sync();
      }

   }
}

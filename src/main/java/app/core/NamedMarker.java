/*
 * A named tag that forms a tree through its children list, with equality and hashing based only on
 * the name. contains and containsName check the marker itself, then recurse depth-first through
 * the children and stop at the first hit. toString lists only the direct children.
 */
package app.core;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NamedMarker implements SerialTag {
   private static final long serialVersionUID = -2849567615646933777L;
   public final String name;
   /**
    * Copy-on-write, so the loops below iterate a snapshot and are not disturbed by concurrent adds
    * or removals.
    */
   public final CopyOnWriteArrayList children = new CopyOnWriteArrayList<>();

   public NamedMarker(String token) {
      if (token == null) {
         throw new IllegalArgumentException("A marker name cannot be null");
      } else {
         this.name = token;
      }
   }

   /**
    * Returns true if other equals this marker by name, or if any descendant does; each child is
    * cast to NamedMarker before recursing.
    */
   public final boolean contains(SerialTag other) {
      if (other == null) {
         throw new IllegalArgumentException("Other cannot be null");
      } else if (this.equals(other)) {
         return true;
      } else {
         CopyOnWriteArrayList children = this.children;
         if (children.size() > 0) {
            for (SerialTag child : (CopyOnWriteArrayList<SerialTag>) children) {
               if (((NamedMarker)child).contains(other)) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (!(other instanceof SerialTag)) {
         return false;
      } else {
         NamedMarker marker = (NamedMarker)(SerialTag)other;
         // Two markers with the same name are equal even if their children differ.
         return this.name.equals(marker.name);
      }
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   /**
    * Runs the same search as contains, but compares the name string directly, so no SerialTag is
    * needed.
    */
   public final boolean containsName(String other) {
      if (other == null) {
         throw new IllegalArgumentException("Other cannot be null");
      } else if (this.name.equals(other)) {
         return true;
      } else {
         CopyOnWriteArrayList children = this.children;
         if (children.size() > 0) {
            for (SerialTag child : (CopyOnWriteArrayList<SerialTag>) children) {
               if (((NamedMarker)child).containsName(other)) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final String toString() {
      CopyOnWriteArrayList children = this.children;
      boolean hasChildren;
      if (children.size() > 0) {
         hasChildren = true;
      } else {
         hasChildren = false;
      }

      // Example: name "A" with children B and C yields "A [ B, C ]". Grandchildren are not shown,
      // and a marker with no children prints just its name.
      String text = this.name;
      if (!hasChildren) {
         return text;
      } else {
         Iterator iterator = children.iterator();
         StringBuilder builder = new StringBuilder(text);
         text = " [ ";

         while(true) {
            builder.append(text);
            boolean more;
            if (iterator.hasNext()) {
               builder.append(((NamedMarker)iterator.next()).name);
               more = iterator.hasNext();
            } else {
               more = false;
            }

            if (!more) {
               builder.append(" ]");
               return builder.toString();
            }

            text = ", ";
         }
      }
   }
}

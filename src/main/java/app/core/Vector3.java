/*
 * Declares vector arithmetic in which each operation returns a Vector3 result.
 */
package app.core;

public interface Vector3
{
   Vector3 add(Vector3 vec);

   Vector3 subtract(Vector3 vec);

   Vector3 scale(float factor);

   Vector3 negate();
}

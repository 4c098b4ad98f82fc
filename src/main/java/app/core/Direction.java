/*
 * Four states: none, left, right, or both together.
 */
package app.core;

public enum Direction {
   NONE,
   LEFT,
   RIGHT,
   BOTH;
}

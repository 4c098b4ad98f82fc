/*
 * Three sides relative to a plane: OnPlane, Back and Front.
 */
package app.core;

public enum PlaneSide {
    OnPlane,
    Back,
    Front
}

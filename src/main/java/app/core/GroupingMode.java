/*
 * Five grouping modes, declared as plain constants with no fields.
 */
package app.core;

public enum GroupingMode {
    OFF,
    MIN2,
    AUTO,
    ON_ALIGNED,
    THOUSANDS;

    GroupingMode() {

    }
}

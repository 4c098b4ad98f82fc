/*
 * Nine constants in declaration order, with no fields or behaviour.
 */
package app.core;

public enum PatternHolder {
    AUTO,

    ALWAYS,

    NEVER,

    ACCOUNTING,

    ACCOUNTING_ALWAYS,

    EXCEPT_ZERO,

    ACCOUNTING_EXCEPT_ZERO,

    NEGATIVE,

    ACCOUNTING_NEGATIVE;

    private PatternHolder() {
    }
}

package app.core;

/**
 * Combines CharSequence with Selector2 and declares no members of its own.
 */
public interface TextSequence extends CharSequence, Selector2 {}

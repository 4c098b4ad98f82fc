package app.core;

/**
 * Combines CharSequence with AnimationState and declares no members of its own.
 */
public interface TextSequence extends CharSequence, AnimationState {}

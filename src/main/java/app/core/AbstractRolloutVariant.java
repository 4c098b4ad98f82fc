package app.core;

/**
 * Base of a rollout id and variant id pair.
 */
public abstract class AbstractRolloutVariant {
}

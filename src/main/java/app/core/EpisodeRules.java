package app.core;

/**
 * The rules an episode type's battles are signed up under (SignupForm): the tier the signed-up
 * creatures must fit. Nothing fills it yet.
 */
public final class EpisodeRules {
    /** The tier of the signing-up side; null while unset. */
    public MonsterInfo side;
}

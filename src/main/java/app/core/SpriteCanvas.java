package app.core;

/**
 * The batch the avatar previews draw into: the avatar batch with its hair shader.
 */
public class SpriteCanvas extends AvatarBatch {
}

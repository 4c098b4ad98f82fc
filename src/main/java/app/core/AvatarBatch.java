package app.core;

/**
 * The sprite batch avatars are drawn with: it carries the hair shader and how much the item tint
 * is mixed in (1 for front layers only, 0 for all).
 */
public class AvatarBatch extends SpriteBatch {
    public HairShader hairShader;
    public int tintMix;
    /** Set once the batch has been flushed after its last end. */
    public boolean flushed;

    /** The hair shader is read from the program's assets (shaders/hair.vert and hair.frag). */
    public AvatarBatch() {
        AndroidFileResolver files = (AndroidFileResolver) ServiceRegistry2.renderer;
        this.hairShader = new HairShader(files.internalFile("shaders/hair.vert"), files.internalFile("shaders/hair.frag"));
    }
}

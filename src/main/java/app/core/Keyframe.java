/*
 * Plain data: start and end sprites, start and end scales, and a time.
 */
package app.core;

public final class Keyframe
{
    public AnimatedSprite2 startSprite;
    public AnimatedSprite2 endSprite;
    public Vector32 startScale;
    public Vector32 endScale;
    public float time;
}

package app.core;

/**
 * How a particle emitter picks a particle's sprite frame: always the first, one at random, or
 * stepping through the frames over the particle's life. Names are lowercase as the effect files
 * spell them.
 */
public enum FrameMode {
    single,
    random,
    animated
}

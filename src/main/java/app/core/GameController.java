package app.core;

/**
 * A connected game controller, with its button and axis layout.
 */
public interface GameController {
    InputMapping getMapping();
}

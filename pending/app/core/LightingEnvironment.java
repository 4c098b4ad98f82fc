package app.core;

/**
 * The lighting a scene is drawn with, as a set of attributes: ambient colour, directional lights.
 */
public class LightingEnvironment extends BitFlagSet {
}

package app.core;

/**
 * The environment the 3D scene is drawn in: its lights and ambient colours.
 */
public class SceneEnvironment extends LightingEnvironment {
}

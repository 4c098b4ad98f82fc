/*
 * Widget holding horizontal and vertical SpriteLabel fields, which stay null here.
 */
package app.core;

public final class SliderPanel extends Widget{public SpriteLabel horizontalSlider;public SpriteLabel verticalSlider;}

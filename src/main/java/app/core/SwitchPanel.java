/*
 * Sets config to a Frame2 built from the source's material and flipped per the two flags.
 */
package app.core;

public final class SwitchPanel extends ConfigHolder2 {
    public SwitchPanel(RenderSettings2 source, boolean flipH, boolean flipV) {
        Frame2 tr = new Frame2(source.getMaterial());
        tr.flip(flipH, flipV);
        config = tr;
    }
}

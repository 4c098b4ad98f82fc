/*
 * Sets the layout rectangle of its SyncMapStore from the packer's size and padding: with width
 * 100, height 60 and padding 4, left and top are 4, right 92 and bottom 52.
 */
package app.core;

public final class PaddedPanel extends Processor {
  public final SyncMapStore layoutData = new SyncMapStore();

  public PaddedPanel(PixmapPacker config) {
    super(config);
    IntRect rect = (IntRect)this.layoutData.host;
    int padding = config.padding;
    rect.left = padding;
    ((IntRect)this.layoutData.host).top = padding;
    ((IntRect)this.layoutData.host).right = config.width - padding * 2;
    ((IntRect)this.layoutData.host).bottom = config.height - padding * 2;
  }
}

package app.core;

/**
 * Forwards coordinates, shifted by this node's offsets,
 * and this node's size values to a target widget.
 */
public final class OffsetForwarder extends LayoutNode
{
    public final Widget target;
    
    public OffsetForwarder(StyledBase key, Widget WID)
    { super(key); this.target = WID; }
    
    @Override
    public final void measure(int left, int top)
    {
        // For example, sizeB 4 and left 10 give x 14. The size below is sizeA by offsetA,
        // unshifted.
        final int w = this.sizeB  + left;
        final int h = this.offsetB + top;
        
        Widget item = this.target;
        item.setPosition(w, h);
        item.setSize(this.sizeA, this.offsetA);
    }
}

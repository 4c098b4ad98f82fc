/*
 * Insets builder that turns an inset mask into the platform inset type and sets the converted box
 * on the inherited builder.
 */
package app.core;

public class ChannelWriter extends WindowInsetsBuilder {

    @Override
    public void setListenerForMask(int mask, InsetsBox ia) {
        builder.setInsets(InsetTypes.toPlatformType(mask), ia.toInsets());
    }

    public ChannelWriter(WindowInsetHolder pq){
        super(pq);
    }

    public ChannelWriter(){
    }

}

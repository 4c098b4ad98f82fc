package app.core;

/**
 * One named event transport made by EncoderFactory: the events it takes are encoded in its
 * encoding, turned into payloads by chain and handed to the delivery context set for it.
 */
public final class Encoder {
    public final DeliveryContext context;
    public final String name;
    public final EncodingName encoding;
    public final Transformer2 chain;
    public final ListenerMarker runtime;

    public Encoder(DeliveryContext context, String name, EncodingName encoding, Transformer2 chain, ListenerMarker runtime) {
        this.context = context;
        this.name = name;
        this.encoding = encoding;
        this.chain = chain;
        this.runtime = runtime;
    }

    /**
     * Takes a report to send. Nothing is uploaded in this build (the CCT backend stand-in
     * refuses every batch), so the callback hears at once that the report was not sent, and
     * the report stays where it is.
     */
    public void dispatch(ReportRequest request, ErrorCallback callback) {
        callback.onError(new IllegalStateException("Transport " + this.name + " sends nothing"));
    }
}

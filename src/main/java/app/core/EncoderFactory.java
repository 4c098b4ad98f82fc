/*
 * Builds Encoder instances that share one DeliveryContext and one ListenerMarker options object,
 * and accepts only the encoding types in the given set.
 */
package app.core;

import java.util.Set;

public final class EncoderFactory implements LayoutMarker
{
    public final Set supportedEncodings;
    public final DeliveryContext encoder;
    public final ListenerMarker options;

    public EncoderFactory(final Set supportedEncodings, final DeliveryContext encoder, final ListenerMarker options) {
        super();
        this.supportedEncodings = supportedEncodings;
        this.encoder = encoder;
        this.options = options;
    }

    public final Encoder create(final String name, final EncodingName type, final Transformer2 chain) {
        // Rejects any type not in supportedEncodings with an IllegalArgumentException that lists
        // the accepted set, so no Encoder is built for it.
        if (!this.supportedEncodings.contains(type)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", type, this.supportedEncodings));
        }
        return new Encoder(this.encoder, name, type, chain, this.options);
    }
}

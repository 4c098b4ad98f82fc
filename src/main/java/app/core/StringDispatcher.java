/*
 * Holds a widget, a resource model, a consumer and a supplier. publishModelText reads the model's
 * display name on every call and passes it straight to the consumer, with nothing cached, so each
 * call forwards whatever the model currently returns.
 */
package app.core;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class StringDispatcher {
    public final Widget session;
    public final ResourceDescriptor2 model;
    public final Consumer sink;
    public final Supplier provider;

    public StringDispatcher(Widget session, ResourceDescriptor2 model, Consumer sink, Supplier provider) {
        this.session = session;
        this.model = model;
        this.sink = sink;
        this.provider = provider;
    }

    public final void publishModelText() {
        String value = this.model.getDisplayName();
        this.sink.accept(value);
    }

    public final Widget getSession() {
        return this.session;
    }

    public final ResourceDescriptor2 getModel() {
        return this.model;
    }
}

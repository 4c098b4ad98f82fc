package app.core;

import android.content.Context;

/**
 * Builds a context-bound store on request: id 0 a ContextBundle, any other id a Schema.
 */
public final class SwitchProvider implements Updatable {

    public final int switchId;
    public final ValueProvider contextProvider;
    public final ValueProvider pinProvider;
    public final ValueProvider dataProvider;

    public SwitchProvider(ValueProvider contextProvider, ComponentFactory5 pinProvider, ComponentFactory5 dataProvider, int switchId) {
        this.switchId = switchId;
        this.contextProvider = contextProvider;
        this.pinProvider = pinProvider;
        this.dataProvider = dataProvider;
    }

    /**
     * Id 0 builds a ContextBundle from two Tagged6 values; any other id builds a Schema. The
     * providers must return the casted types, or a ClassCastException is thrown; a null Integer
     * fails on unboxing.
     */
    @Override public final Object get() {
        int id = this.switchId;
        final ValueProvider dataProvider = this.dataProvider;
        final ValueProvider pinProvider = this.pinProvider;
        final ValueProvider contextProvider = this.contextProvider;
        switch (id) {
            case 0:
                return new ContextBundle((Context) contextProvider.get(), (Tagged6) pinProvider.get(), (Tagged6) dataProvider.get());
            default: {
                Context context = (Context) contextProvider.get();
                String name = (String) pinProvider.get();
                int value = (Integer) dataProvider.get();
                return new Schema(context, name, value);
            }
        }
    }
}

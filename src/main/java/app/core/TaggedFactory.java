package app.core;

/** Wraps a component's factory so that making the component shows under its name in traces. */
public class TaggedFactory implements ValueMapper {

    public final int kind;
    public final String name;
    public final ComponentDefinition definition;

    public TaggedFactory(int kind, String name, ComponentDefinition definition) {
        this.kind = kind;
        this.name = name;
        this.definition = definition;
    }

    @Override
    public Object apply(FileStore store) {
        android.os.Trace.beginSection(name);
        try {
            return definition.provider.apply(store);
        } finally {
            android.os.Trace.endSection();
        }
    }
}

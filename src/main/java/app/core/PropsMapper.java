package app.core;

/**
 * Produces properties for a target from the given properties.
 */
public interface PropsMapper {

    /**
     * Produces the properties for target, derived from the input params.
     */
    MutableFormatProps transform(Renderable target, MutableFormatProps params);
}

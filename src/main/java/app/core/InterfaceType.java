package app.core;

/**
 * The interface types EnumSwitchMaps2.interfaceTypeMap maps in order; the code names none of
 * them, so they go by their place.
 */
public enum InterfaceType {
    KIND_0,
    KIND_1,
    KIND_2,
    KIND_3,
    KIND_4;
}

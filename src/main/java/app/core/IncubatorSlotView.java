package app.core;

/** A slot of the incubator screen, as a widget that can be hit. */
public class IncubatorSlotView extends Widget {
}

package app.core;

/**
 * A window offering one choice of options; closing is set once the choice is taken, as the
 * window goes.
 */
public class OptionsWindow extends Widget {
    public boolean closing;
}

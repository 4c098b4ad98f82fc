package app.core;

/** A HUD window (MainHud.auxWindow), cleared when it is closed. */
public class AuxWindow extends Widget {
}

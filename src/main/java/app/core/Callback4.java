package app.core;

/**
 * Callback receiving an event code and a parameter.
 */
public interface Callback4 {
  /**
   * Invoked with an event code and a parameter.
   * @param event The event code.
   * @param param The parameter for the event.
   */
  void onEvent( byte event, Object param );
}

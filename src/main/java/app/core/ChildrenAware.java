package app.core;

/**
 * A constraint widget that holds other widgets (chains, barriers) and refreshes its hold on them
 * before each layout.
 */
public interface ChildrenAware {
   void clearState();
}

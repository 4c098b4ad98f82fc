package app.core;

/**
 * A view of the constraint layout that lays out a chain of widgets itself, and so measures that
 * chain's widget when the layout measures it.
 */
public interface ChainAwareView {
   void measureChain(ChainLayout layout, int widthSpec, int heightSpec);
}

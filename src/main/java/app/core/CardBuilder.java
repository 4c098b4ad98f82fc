/*
 * cardFor returns null for any item; cardPanel and cards are plain public fields.
 */
package app.core;

public class CardBuilder {
    public CardPanel cardPanel;

    public Object cards;

    public Object cardFor(CardItem arg0) {
        return null;
    }
}

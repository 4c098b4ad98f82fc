/*
 * Styled node under a parent container that holds a fixed text string.
 */
package app.core;

public final class TextElement2 extends StyledBase {
  public final String text;

  public TextElement2(
    ContainerNode parent,
    String text
  ) {
    super(parent);
    // Null text fails at construction, naming the parameter.
    if (text == null) {
      throw new NullPointerException("text");
    }
    this.text = text;
  }
}

/*
 * Holds a choice panel's selection, choice ids, text, label, confirm button and owner as public
 * fields, with no logic of its own.
 */
package app.core;

public class ChoicePanel {
    public int selectedIndex;

    public int[] choiceIds;

    public StringBuilder textBuilder;

    public TextLabel descriptionLabel;

    public Cell2 confirmButton;

    public Object currentChoiceId;

    public int owner;
}

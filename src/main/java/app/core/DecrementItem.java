/*
 * Decrement widget labelled "--": an input event of type 1 selects it and writes its fixed value
 * into the owner's index.
 */
package app.core;

public final class DecrementItem extends MonsterStatusWidget {
    public final SlotOwner owner;
    public final int value;

    public DecrementItem(SlotOwner owner, int value) {
        super("--", true);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        if (event.type == 1) {
            DialogRegistry.select(this);
            this.owner.index = this.value;
        }
        // Base handling runs for every event, including type 1.
        return super.handleInput(event);
    }
}

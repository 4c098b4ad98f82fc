/*
 * A button tied to a BattleScreen2. Every input event's type is printed first, and every event
 * then goes to the base handler. For an event of type 1, it first notifies DialogRegistry and
 * writes its byte value into the owner's selectedIndex.
 */
package app.core;

public final class ByteStateNode extends BattleButton {
    public final BattleScreen2 owner;
    public final byte value;
    
    public ByteStateNode(BattleScreen2 owner, 
                         String text,
                         byte value) {
        super(text, true);
        this.owner = owner;
        this.value = value;
    }
    
    @Override
    public final boolean handleInput(KeyEvent2 event) {
        String str1 = "PJBDZD ".concat(String.valueOf(event.type));
        
        System.out.println(str1);
        if (event.type == 0x1) {
            DialogRegistry.notifyPressed(this);
            this.owner.selectedIndex = this.value;
        }
        return super.handleInput(event);
    }
}

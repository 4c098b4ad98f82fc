/*
 * Callback interface receiving open, close and change events with a group and key event.
 */
package app.core;

public interface StateListener2
{
    void onOpen(MonsterSlot group, KeyEvent2 item);

    void onClose(MonsterSlot group, KeyEvent2 item);

    void onChange(MonsterSlot choice, KeyEvent2 item);
}

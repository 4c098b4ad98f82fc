package app.core;

/**
 * Callbacks for a slot and event being opened, closed or changed.
 */
public interface StateListener2
{
    void onOpen(MonsterSlot group, Event2 item);

    void onClose(MonsterSlot group, Event2 item);

    void onChange(MonsterSlot choice, Event2 item);
}

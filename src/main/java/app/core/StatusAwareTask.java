/*
 * Status widget that removes itself through DialogRegistry when an input event of type 1 arrives.
 * It still passes every event on to the superclass.
 */
package app.core;

public final class StatusAwareTask extends MonsterStatusWidget {
    @Override
    public boolean handleInput(KeyEvent2 data) {
        if (data.type == 1) {
            DialogRegistry.dismiss(this);
        }

        return super.handleInput(data);
    }

    public StatusAwareTask(String data, boolean config2) {
        super(data, config2);
    }
}

/*
 * Passes each input event to a list of input processors in list order, stopping at the first that
 * returns true, and returns true itself; if none handles the event it returns false. List order is
 * therefore priority order. Each event method loops over a fresh array copy, so changes to the
 * list made during dispatch apply only to later events.
 */
package app.core;

import java.util.ArrayList;

/**
 * Input processor that hands each event to its processors in order until one handles it, so the
 * debug free-look camera can sit beside the input processor already set.
 */
public class ProcessorChain extends InputAdapter {
    public final ArrayList<InputAdapter> processors = new ArrayList<>();

    /**
     * Null entries are dropped here, so a slot that was never set can be passed in; the array's
     * order becomes the dispatch priority.
     */
    public ProcessorChain(InputAdapter[] processors) {
        for (InputAdapter processor : processors) {
            if (processor != null) this.processors.add(processor);
        }
    }

    /**
     * Appends at the lowest priority. Unlike the constructor, this does not drop nulls, and a
     * processor added twice is asked twice.
     */
    public void add(InputAdapter processor) {
        this.processors.add(processor);
    }

    /**
     * Removes only the first equal entry; removing one not in the list changes nothing.
     */
    public void remove(InputAdapter processor) {
        this.processors.remove(processor);
    }

    /** A copy, so a processor may add or remove processors while an event is handed on. */
    private InputAdapter[] snapshot() {
        return this.processors.toArray(new InputAdapter[0]);
    }

    @Override
    public boolean keyTyped(char character) {
        // Example: with processors [camera, hud], a key the camera consumes makes this return true
        // and the hud never sees it; if the camera returns false, the hud is asked next.
        for (InputAdapter p : snapshot()) if (p.keyTyped(character)) return true;
        return false;
    }

    @Override
    public boolean keyDown(int keyCode) {
        for (InputAdapter p : snapshot()) if (p.keyDown(keyCode)) return true;
        return false;
    }

    @Override
    public boolean keyUp(int keyCode) {
        for (InputAdapter p : snapshot()) if (p.keyUp(keyCode)) return true;
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        for (InputAdapter p : snapshot()) if (p.mouseMoved(x, y)) return true;
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        for (InputAdapter p : snapshot()) if (p.touchDragged(x, y, pointer)) return true;
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        for (InputAdapter p : snapshot()) if (p.scrolled(amountX, amountY)) return true;
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        for (InputAdapter p : snapshot()) if (p.touchDown(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchCancelled(int x, int y, int pointer, int button) {
        for (InputAdapter p : snapshot()) if (p.touchCancelled(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (InputAdapter p : snapshot()) if (p.touchUp(x, y, pointer, button)) return true;
        return false;
    }
}

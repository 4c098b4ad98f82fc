package app.core;

/**
 * Default no-op implementation of {@link BitSource}: every callback
 * reports the event as not handled.
 */
public class NoOpListener3 implements BitSource {

 /**
  * The class is not final, so a subclass can override only the callbacks it handles while every
  * other one still returns false.
  */
 @Override public boolean keyTyped(char character) { return false; }
 @Override public boolean keyDown(int keyCode) { return false; }
 @Override public boolean keyUp(int keyCode) { return false; }
 @Override public boolean mouseMoved(int x, int y) { return false; }
 @Override public boolean touchDragged(int x, int y, int pointer) { return false; }
 @Override public boolean scrolled(float amountX, float amountY) { return false; }
 @Override public boolean touchDown(int x, int y, int pointer, int button) { return false; }
 @Override public boolean touchCancelled(int x, int y, int pointer, int button) { return false; }
 @Override
 public boolean touchUp(int x, int y, int pointer, int button) {
  return false;
 }
}

/*
 * Extend it and override only the callbacks you need; the others keep returning false.
 */
package app.core;

/**
 * Input callbacks that do nothing: every callback reports the event as not handled.
 */
public class InputAdapter {

 /**
  * keyTyped receives a character, while keyDown and keyUp receive a key code.
  */
 public boolean keyTyped(char character) { return false; }
 public boolean keyDown(int keyCode) { return false; }
 public boolean keyUp(int keyCode) { return false; }
 public boolean mouseMoved(int x, int y) { return false; }
 public boolean touchDragged(int x, int y, int pointer) { return false; }
 public boolean scrolled(float amountX, float amountY) { return false; }
 public boolean touchDown(int x, int y, int pointer, int button) { return false; }
 public boolean touchCancelled(int x, int y, int pointer, int button) { return false; }
 public boolean touchUp(int x, int y, int pointer, int button) {
  return false;
 }
}

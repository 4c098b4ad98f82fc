package app.core;

public class BaseContainer extends Widget {

    public AuctionScreen[] screens;

    public void clearFocus() {
    }

    public Widget getFocusParent() {
        return null;
    }

    public void setFrameStyle(int arg0) {
    }

    public Widget getHandler() {
        return handler;
    }

    public BaseContainer() {
    }

    public BaseContainer(boolean arg0, boolean arg1) {
    }

    public void onUpdateState(DrawContext dh) {
    }

    public boolean onKeyPressed(KeyEvent2 e) {
        return false;
    }

    public void onDetach(DrawContext dh) {
    }

    public boolean onKeyEvent(KeyEvent2 c) {
        return false;
    }

    public void clearShapes(FlexLayout arg0) {
    }

    public ArrayBase controller;

    public void addTask(CommandTask2 arg0) {
    }

    public void setOnClose(DeferredAction16 arg0) {
    }

    public Object layoutState;

    public void setColumnCount(int arg0) {
    }
}

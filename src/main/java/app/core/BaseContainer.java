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


    public void onDetach(DrawContext dh) {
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

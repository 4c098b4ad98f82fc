package app.core;

public final class DeferredActionTask2 implements Runnable {
    public final int action;
    public final StatusPanel target;

    public DeferredActionTask2(StatusPanel p, int i) {
        this.action = i;
        this.target = p;
    }

    @Override
    public void run() {
        // Action 0 collapses the layout content. Any other value shows the details.
        switch (action) {
            case 0 -> target.layoutRoot.content.setExpanded(false);
            default -> target.showDetails();
        }
    }
}

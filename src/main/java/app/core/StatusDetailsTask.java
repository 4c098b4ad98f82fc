package app.core;

public final class StatusDetailsTask implements Runnable {
    public final int action;
    public final StatusPanel target;

    public StatusDetailsTask(StatusPanel p, int i) {
        this.action = i;
        this.target = p;
    }

    @Override
    public void run() {
        // Action 0 (the details dialog closing) deselects the status button. Any other value shows
        // the details.
        switch (action) {
            case 0 -> target.layoutRoot.state.setSelected(false);
            default -> target.showDetails();
        }
    }
}

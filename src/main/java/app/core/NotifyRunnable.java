/*
 * Runnable that asks an AnimModel to play the named animation when run, and keeps a kind code
 * alongside.
 */
package app.core;

public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final String name;
    public final AnimModel target;

    public NotifyRunnable(AnimModel animModel, String str, int i) {
        this.kind = i;
        this.target = animModel;
        this.name = str;
    }

    @Override
    public final void run() {
        int i = this.kind;
        String name = this.name;
        AnimModel target = this.target;
        // All four branches make the same playAnimation call with false and null, so kind does not
        // change the result.
        switch (i) {
            case 0:
                target.playAnimation(name, false, null);
                return;
            case 1:
                target.playAnimation(name, false, null);
                return;
            case 2:
                target.playAnimation(name, false, null);
                return;
            default:
                target.playAnimation(name, false, null);
                return;
        }
    }
}

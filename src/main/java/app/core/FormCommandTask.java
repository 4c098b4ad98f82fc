package app.core;

/**
 * {@link Runnable} that sends the {@code //setform <formId> <formIndex>} chat command.
 */
public final class FormCommandTask implements Runnable {

    public final short formId;
    public final byte formIndex;

    /**
     * Arguments arrive as index then id, but the command sends id first.
     */
    public FormCommandTask(byte formIndex, short formId) {
        this.formId = formId;
        this.formIndex = formIndex;
    }

    @Override
    public void run() {
        // formId 12 with formIndex 3 sends "//setform 12 3".
        AppState.licenseState.sendChat("//setform " + formId + " " + formIndex);
    }
}

/*
 * Runnable that changes a CardPanel's value by one step, choosing how from the code given at
 * construction.
 */
package app.core;

public final class StepAdjustTask implements Runnable {

    /**
     * Selects the branch in run(); only 0, 1 and 2 have their own cases.
     */
    public final int loc;
    public final CardPanel owner;

    public StepAdjustTask(final CardPanel owner, final int loc) {
        this.loc = loc;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final int n;

        {
            n = loc;
        }
        // Codes 0 and 1 read the value and set it one lower or higher, so 7 becomes 6 or 8; code 2
        // calls adjust(1), and any other code, negative ones included, calls adjust(-1).
        switch (n) {
            default: {
                owner.adjust(-1);
                break;
            }
            case 0: {
                final CardPanel owner;

                {
                    owner = this.owner;
                }

                final CardPanel owner0 = this.owner;
                final int value;

                {
                    value = owner0.getValue();
                }

                final int n2;

                {
                    n2 = value - 1;
                }

                owner.setValue(n2);
                break;
            }
            case 1: {
                final CardPanel owner;

                {
                    owner = this.owner;
                }

                final CardPanel owner0 = this.owner;
                final int value;

                {
                    value = owner0.getValue();
                }

                final int n2;

                {
                    n2 = value + 1;
                }

                owner.setValue(n2);
                break;
            }
            case 2: {
                owner.adjust(1);
                break;
            }
        }
    }
}

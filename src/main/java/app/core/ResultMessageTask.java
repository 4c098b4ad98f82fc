/*
 * Runnable that logs whether a success or failure message finished showing and, if the owner's
 * exitAfterMessage flag is set, ends the process. A resultType of 0 is treated as success.
 */
package app.core;

public final class ResultMessageTask implements Runnable
{
    public final int resultType;
    public final DiagnosticReporter owner;
    
    public ResultMessageTask(final DiagnosticReporter owner, final int resultType) {
        this.resultType = resultType;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (resultType) {
            case 0: {
                DiagnosticReporter.LOGGER.info("Finished showing success message");
                if(owner.exitAfterMessage){
                    // Both branches exit with status -1 when exitAfterMessage is set.
                    System.exit(-1);
                }
                break;
            }
            // Any resultType other than 0, including negative values, takes the failure path.
            default: {
                DiagnosticReporter.LOGGER.info("Finished showing failure message");
                if (owner.exitAfterMessage) {
                    System.exit(-1);
                    break;
                }
                break;
            }
        }
    }
}

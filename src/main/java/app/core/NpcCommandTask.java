package app.core;

/**
 * Sends one server command for an NPC, chosen by command: 0 copies, 1 deletes, 2 and 3 send
 * movenpc with true or false. Any other value sends the NPC's key in a KeyedWriter message instead.
 */
public final class NpcCommandTask implements Runnable {
    public final int command;
    public final BaseEntity2 entity;

    public NpcCommandTask(BaseEntity2 entity, int command) {
        this.command = command;
        this.entity = entity;
    }

    @Override
    public final void run() {
        int command = this.command;
        MemoizedCache target = this.entity;
        switch(command) {
            case 0:
                // The NPC's key (its TimeSpan's string form) is appended to the command. The cast
                // throws if cache holds another type.
                String line = "//eventnpccopy " + (TimeSpan) target.cache;
                AppState.licenseState.sendChat(line);
                return;
            case 1:
                line = "//eventdeletenpc " + (TimeSpan) target.cache;
                AppState.licenseState.sendChat(line);
                return;
            case 2:
                line = "//movenpc " + (TimeSpan) target.cache + " true";
                AppState.licenseState.sendChat(line);
                return;
            case 3:
                line = "//movenpc " + (TimeSpan) target.cache + " false";
                AppState.licenseState.sendChat(line);
                return;
            default:
                AppState.licenseState.connection.sendPacket(new KeyedWriter((TimeSpan) target.cache));
                return;
        }
    }
}

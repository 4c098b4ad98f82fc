/*
 * Builds one chat command string from kind, value and the enabled flag when run, and sends it
 * through AppState.licenseState.sendChat.
 */
package app.core;

/**
 * Sends one command chosen by kind. Kinds 0 and 1 also include the player's key (EntityRegistry.primaryKey).
 */
public final class AdminChatCommandTask implements Runnable
{
    public final boolean enabled;
    public final short value;
    public final int kind;

    public AdminChatCommandTask(int kind, short value, boolean enabled) { this.kind = kind; this.value = value; this.enabled = enabled; }

    @Override
    public final void run()
    {
        int kind = this.kind;
        // Converted to an int so the gender command can invert it with XOR; elsewhere (flag != 0)
        // prints back as true or false.
        int flag = this.enabled ? 1 : 0;
        short value = this.value;

        switch(kind)
        {
            // The short is widened to int so it prints as a signed decimal number.
            case 1: AppState.licenseState.sendChat("//setsecretshiny "  + AppState.levelInfo.primaryKey + " " + (int)value + " " + (flag != 0)); return;
            case 0: AppState.licenseState.sendChat("//setshiny "        + AppState.levelInfo.primaryKey + " " + (int)value + " " + (flag != 0)); return;
            // The gender command sends a digit rather than a boolean: enabled true sends 0 and
            // false sends 1.
            case 3: AppState.licenseState.sendChat(DuelUtils.joinWithInt("//setgender ", value, " ").append(flag ^ 1).toString()); return;
            case 2: AppState.licenseState.sendChat("//setalpha " + (int)value + " " + (flag != 0)); return;

            // Any kind other than 0 to 3, negatives included, sends this command.
            default:
                AppState.licenseState.sendChat("//setha "  + (int)value                           + " " + (flag != 0));
                return;

        }
    }
}

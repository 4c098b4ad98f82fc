/*
 * Turns an integer mode and a species id into one or more chat commands that start with "//", and
 * sends each one through AppState.licenseState.sendChat. The commands cover fixed or random IVs,
 * EV values for each Callback5 entry, happiness levels, OT names, the gift flag, clearing ribbons
 * and adding particles. Nothing is sent until run is called, and the mode is read only at that
 * point.
 */
package app.core;

public final class ConsoleCommandTask implements Runnable {
    /**
     * Selects the command set that run sends. Values 0 to 15 each have their own case; any other
     * value, including a negative one, falls to the default, which sets all six IVs to 31.
     */
    public final int mode;
    public final short speciesId;

    public ConsoleCommandTask(int mode, short speciesId) {
        this.mode = mode;
        this.speciesId = speciesId;
    }

    /**
     * Only reads fields, so the same task can be run more than once. Mode 2 draws new random
     * values on every run.
     */
    @Override
    public final void run() {
        int id = speciesId;
        String result;

        switch (mode) {
            case 0:
                result = "//setivs " + id + " 15 15 15 15 15 15";
                AppState.licenseState.sendChat(result);
                break;
            case 1:
                result = "//setivs " + id + " 0 0 0 0 0 0";
                AppState.licenseState.sendChat(result);
                break;
            case 2:
                StringBuilder sb = DuelUtils.newBuilder("//setivs ", speciesId, " ");
                // Appends six values, each from RandomUtil.nextBelow(32). A space goes only after
                // the first five, so the text ends on a number, for example "//setivs 25 3 17 0 31
                // 8 12".
                for (int i = 0; i < 6; i++) {
                    int val = RandomUtil.nextBelow(32);
                    sb.append(val).append(i < 5 ? " " : "");
                }
                AppState.licenseState.sendChat(sb.toString());
                break;
            case 3:
                // Sends one chat message per Callback5.VALUES entry, named by its enum name(), for
                // example "//setevs 25 <NAME> 85". Modes 4 and 5 repeat this with 42 and 0.
                for (Callback5 ev : Callback5.VALUES) {
                    result = DuelUtils.newBuilder("//setevs ", speciesId, " ")
                            .append(ev.name())
                            .append(" 85").toString();
                    AppState.licenseState.sendChat(result);
                }
                break;
            case 4:
                for (Callback5 ev : Callback5.VALUES) {
                    result = DuelUtils.newBuilder("//setevs ", speciesId, " ")
                            .append(ev.name())
                            .append(" 42").toString();
                    AppState.licenseState.sendChat(result);
                }
                break;
            case 5:
                for (Callback5 ev : Callback5.VALUES) {
                    result = DuelUtils.newBuilder("//setevs ", speciesId, " ")
                            .append(ev.name())
                            .append(" 0").toString();
                    AppState.licenseState.sendChat(result);
                }
                break;
            case 6:
                result = "//sethappiness " + id + " 255";
                AppState.licenseState.sendChat(result);
                break;
            case 7:
                result = "//sethappiness " + id + " 127";
                AppState.licenseState.sendChat(result);
                break;
            case 8:
                result = "//sethappiness " + id + " 0";
                AppState.licenseState.sendChat(result);
                break;
            case 9:
                result = "//setot " + id + " {STRING_5685}";
                AppState.licenseState.sendChat(result);
                break;
            case 10:
                result = "//setot " + id + " {STRING_5684}";
                AppState.licenseState.sendChat(result);
                break;
            case 11:
                result = "//setot " + id + " unknown";
                AppState.licenseState.sendChat(result);
                break;
            case 12:
                // Reads the primary display name when run executes, not when the task is created,
                // so it follows any rename made in between.
                result = DuelUtils.newBuilder("//setot ", speciesId, " ")
                        .append(AppState.levelInfo.primary.displayName)
                        .toString();
                AppState.licenseState.sendChat(result);
                break;
            case 13:
                result = new StringBuilder("//setgift ").append(id).toString();
                AppState.licenseState.sendChat(result);
                break;
            case 14:
                result = new StringBuilder("//setribbons ").append(id).append(" 0").toString();
                AppState.licenseState.sendChat(result);
                break;
            case 15:
                // Sends one addparticle message for each ActionType.GROUP_A entry, using that
                // entry's code field.
                for (ActionType pType : ActionType.GROUP_A) {
                    result = DuelUtils.newBuilder("//addparticle ", speciesId, " ")
                            .append(pType.code).toString();
                    AppState.licenseState.sendChat(result);
                }
                break;
            default:
                result = new StringBuilder("//setivs ")
                        .append(id).append(" 31 31 31 31 31 31").toString();
                AppState.licenseState.sendChat(result);
                break;
        }
    }
}

/*
 * Server message that switches the guild state on or off. readFields reads an int flag, where 1
 * means active, and reads a guild status only in that case. apply installs a GuildRoom for that
 * status in the session, or clears it. It also posts the guild's name, and the remaining time if
 * the status is timed, to the guild channel. Finally it closes the server list on the HUD when one
 * exists.
 */
package app.core;

public final class GuildMenuState extends Message2 {
    public TimedStatus guild;
    public boolean active;

    @Override
    public final void readFields() {
        this.active = readInt() == 1;
        // When the flag is not 1, guild is not read and keeps any earlier value, which apply does
        // not use.
        if (this.active) {
            this.guild = readGuildStatus();
        }
    }

    @Override
    public final void apply() {
        GuildRoom elementVisitor;
        if (this.active) {
            elementVisitor = new GuildRoom(this.guild);
            getSession().sendChannelMessage(MessageType.GUILD, this.guild.effectName + ": " + this.guild.iconName);
            if (this.guild.isTimed()) {
                getSession().sendChannelMessage(MessageType.GUILD, this.guild.remainingTimeText());
            }
        } else {
            elementVisitor = null;
        }
        GameSession gameEventHandler = (GameSession) getSession();
        gameEventHandler.guildRoom = elementVisitor;
        // The guild window reads the same guild as session.guild.
        gameEventHandler.guild = elementVisitor;
        if (elementVisitor != null) {
            MainHud mainHud = gameEventHandler.session.hud;
            if (mainHud != null) {
                mainHud.toggleServerList(false);
            }
        }
    }
}

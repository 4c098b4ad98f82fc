/*
 * A guild member: its key and an untyped profile, both unset until assigned.
 */
package app.core;

public class GuildMember {
    public TimeSpan key;

    public Object profile;
}

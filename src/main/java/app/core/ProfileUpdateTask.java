/*
 * Network message that renames a profile. readFields reads a profile reference and a status byte,
 * plus the new name only when the status is 0. apply notifies the game and, for status 0, stores
 * the nickname.
 */
package app.core;

public final class ProfileUpdateTask extends Message2 {

    public TimeSpan profileRef;
    public byte status;
    public String newName;

    public ProfileUpdateTask() {
    }

    @Override
    public final void readFields() {
        this.profileRef = readTimeSpan();
        this.status = buffer.get();
        if (this.status == 0)
            this.newName = readString();
    }

    @Override
    public final void apply() {
        var profile = getSession().createInstance(this.profileRef, false, Flags.VALUES);
        final String profileName = (profile == null) ? "" : profile.getDisplayName();

        // The status picks message key status+6100; for example, status 2 gives 6102. A missing
        // profile is shown as an empty name.
        if (this.status != 0 || !this.newName.isEmpty())
            getSession().notifyGame(Strings2.format(this.status + 6100, profileName, this.newName));

        if (this.status == 0)
            if (profile != null) {
                profile.stats.nickname = this.newName;
                getSession().onEntityUpdate(profile);
            }
    }

}

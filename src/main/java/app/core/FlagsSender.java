/*
 * Packs nine toggle states into a bit mask and sends it as an IdMessage over the connection held
 * in AppState.licenseState. The message also carries the current slot's kind as the header and the
 * slot's page index as its only id. The constructor only stores the session and the toggles. run
 * reads every toggle when it executes, so the mask reflects their values at send time, not at
 * construction.
 */
package app.core;

public final class FlagsSender implements Runnable
{
    public final ToggleSource soundOn;
    public final ToggleSource musicOn;
    public final ToggleSource vibrateOn;
    public final ToggleSource notifyOn;
    public final ToggleSource hideOn;
    public final ToggleSource autoOn;
    public final ToggleSource shieldOn;
    public final ToggleSource prioritized;
    public final ToggleSource sharing;
    public final PartyScreen session;

    public FlagsSender(PartyScreen session,
                       ToggleModel soundOn,
                       ToggleModel musicOn,
                       ToggleModel vibrateOn,
                       ToggleModel notifyOn,
                       ToggleModel hideOn,
                       ToggleModel autoOn,
                       ToggleModel shieldOn,
                       ToggleModel prioritized,
                       ToggleModel sharing)
    {
        this.session = session;
        this.soundOn = soundOn;
        this.musicOn = musicOn;
        this.vibrateOn = vibrateOn;
        this.notifyOn = notifyOn;
        this.hideOn = hideOn;
        this.autoOn = autoOn;
        this.shieldOn = shieldOn;
        this.prioritized = prioritized;
        this.sharing = sharing;
    }

    @Override
    public final void run()
    {
        PartyScreen sess = this.session;

        // Bits are 1 sound, 2 music, 4 vibrate, 8 notify, 16 hide, 32 auto, 64 shield, 128
        // prioritized and 256 sharing; the 256 bit does not fit in a byte, which is why a short is
        // used.
        short mask = 0;
        if (this.soundOn.getValue())
        {
            mask |= 1;
        }
        if (this.musicOn.getValue())
        {
            mask |= 2;
        }
        if (this.vibrateOn.getValue())
        {
            mask |= 4;
        }
        if (this.notifyOn.getValue())
        {
            mask |= 8;
        }
        if (this.hideOn.getValue())
        {
            mask |= 16;
        }
        if (this.autoOn.getValue())
        {
            mask |= 32;
        }
        if (this.shieldOn.getValue())
        {
            // This toggle also sets the 4 bit
            mask |= 0x40 | 4;
        }
        if (this.prioritized.getValue())
        {
            mask |= 0x80;
        }
        if (this.sharing.getValue())
        {
            mask |= 0x100;
        }

        ClientConnection2 conn = AppState.licenseState.connection;
        ContextInfo slot = sess.currentSlot();
        Flags tag = slot.kind;
        int slotId = sess.currentSlot().pageIndex;
        IdMessage message = new IdMessage();
        message.header = tag;
        // The id array always holds exactly one element, the current slot's page index.
        message.ids = new int[]{slotId};
        message.trailer = (short) mask;
        conn.sendPacket(message);
    }
}

/*
 * Packet that reads an API level byte plus an optional payload, then applies them to the client
 * session. In one mapped case decoding stores a payload in UpdateConfig.lastPayload, and in two
 * others it reads an int into value. doWork changes the auth state only for two levels, then
 * always passes the level and value to setMode.
 */
package app.core;

// Field `state` selects the transition (VERSION_0 → AUTHED, VERSION_3 → AUTHED_HALF);
// `value` carries any accompanying int payload.
public final class AuthStatePacket extends SafeRunnable {
    public ApiLevel state;
    public int value;

    @Override
    public final void doWork() {
        ApiLevel lvl = this.state;
        if (lvl == ApiLevel.VERSION_0) {
            ((ClientSession) this.connection).state = AuthState.AUTHED;
        }
        if (lvl == ApiLevel.VERSION_3) {
            ((ClientSession) this.connection).state = AuthState.AUTHED_HALF;
        }
        ((ClientSession) this.connection).session.setMode(lvl, this.value);
    }

    @Override
    public final void skipInt() {
        byte id = reader.get();
        ByteObjectMap m = ApiLevel.BY_LEVEL;
        // A byte missing from BY_LEVEL falls back to VERSION_1 rather than failing.
        ApiLevel api = m.containsKey(id) ? (ApiLevel) m.get(id) : ApiLevel.VERSION_1;
        this.state = api;
        switch (ApiLevelSwitchMap.ordinalMap[api.id]) {
            case 1:
                UpdateConfig.lastPayload = readPayload();
                break;
            case 2:
            case 3:
                this.value = reader.getInt();
                break;
            default:
                break;
        }
    }

    @Override
    public final void apply() {
    }

}

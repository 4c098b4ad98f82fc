/*
 * Supplier that makes a new object on each get call, with its type picked by the kind fixed at
 * construction. Kinds 0 to 27 each map to one type, kind 28 yields a ResetSearchAction, and any
 * other value yields a SlotHolder. A few kinds get their fields preset here before being returned.
 */
package app.core;

public final class ObjectFactory6 implements ObjectSupplier
{

    public final int kind;

    /**
     * kind never changes after construction, so one factory always produces the same type.
     */
    public ObjectFactory6(int k)
    {
        kind = k;
    }

    @Override
    public final Object get()
    {
        switch(kind)
        {
        // Any kind outside 0 to 28, for example -1 or 29, falls here and gets a SlotHolder.
        default:
            return new SlotHolder();

        case 0: // '\0'
        {
            // The battle packet starts with -1 in tailByte, optionByte and mode, zeros in the
            // other numeric fields, shared empty or default constants for charset, links, holder
            // and groups, and null tables and scale.
            BattlePacket chunkreader2;
            chunkreader2 = new BattlePacket();
            chunkreader2.tailByte = -1;
            chunkreader2.optionByte = -1;
            chunkreader2.lateByte = 0;
            chunkreader2.ratioByte = 0;
            chunkreader2.charset = MonsterInfo.DEFAULT;
            chunkreader2.links = ClauseKey.EMPTY;
            chunkreader2.tables = null;
            chunkreader2.mode = -1;
            chunkreader2.shortValue = 0;
            chunkreader2.scale = null;
            chunkreader2.holder = Size2.NONE;
            chunkreader2.extraCount = 0;
            chunkreader2.groups = Callback5.EMPTY;
            ModeKind modekind = ModeKind.NONE;
            chunkreader2.levelByte = 0;
            return chunkreader2;
        }

        case 1: // '\001'
            return new StatusRecord();

        case 2: // '\002'
            return new EntryRecord();

        case 3: // '\003'
        {
            // The status packet starts with sessionId at TimeSpan.ZERO, tier and extraValue at -1,
            // an empty description, and zero for timeout, extraFlags and rank.
            StatusPacket3 statuspacket3;
            statuspacket3 = new StatusPacket3();
            statuspacket3.sessionId = TimeSpan.ZERO;
            statuspacket3.tier = -1;
            statuspacket3.extraValue = -1;
            statuspacket3.timeout = 0;
            statuspacket3.extraFlags = 0;
            statuspacket3.description = "";
            statuspacket3.rank = 0;
            return statuspacket3;
        }

        case 4: // '\004'
            return new PlayerListPacket();

        case 5: // '\005'
            return new StreamRecord();

        case 6: // '\006'
            return new ScheduleCommand();

        case 7: // '\007'
            return new GameLauncher();

        case 8: // '\b'
            return new EventDataPacket();

        case 9: // '\t'
            return new OverlayLayer();

        case 10: // '\n'
            return new ObjectDef();

        case 11: // '\013'
            return new TargetEvent();

        case 12: // '\f'
            return new NotifyPacket();

        case 13: // '\r'
            return new UpdateRecord();

        case 14: // '\016'
            return new ObjectState();

        case 15: // '\017'
            return new BattleNotifyTask();

        case 16: // '\020'
            return new SessionSync();

        case 17: // '\021'
            return new StateSnapshot();

        case 18: // '\022'
            return new TeamRecord();

        case 19: // '\023'
        {
            PokemonState pokemonstate;
            pokemonstate = new PokemonState();
            // The state's pokemon field is set to TimeSpan.ZERO rather than left null.
            pokemonstate.pokemon = TimeSpan.ZERO;
            return pokemonstate;
        }

        case 20: // '\024'
            return new ZoneSyncTask();

        case 21: // '\025'
            return new ProfileSyncTask();

        case 22: // '\026'
            return new StateRecord();

        case 23: // '\027'
            return new ActionCommand();

        case 24: // '\030'
            return new ByteTripleReader();

        case 25: // '\031'
            return new SideOrderTrigger();

        case 26: // '\032'
        {
            TrackDataPacket trackdatapacket;
            trackdatapacket = new TrackDataPacket();
            // clips is set to null explicitly, so a consumer must handle a packet with no clips.
            trackdatapacket.clips = null;
            return trackdatapacket;
        }

        case 27: // '\033'
        {
            ListMessage listRecord;
            listRecord = new ListMessage();
            listRecord.entries = null;
            return listRecord;
        }

        // Kind 28 leaves the switch through break and reaches the ResetSearchAction return below,
        // unlike unlisted kinds, which return in the default branch.
        case 28: // '\034'
            break;
        }
        return new ResetSearchAction();
    }
}

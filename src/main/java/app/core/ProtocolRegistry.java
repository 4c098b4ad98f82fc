/*
 * Builds a fixed lookup table of BaseHandler objects, indexed by a channel byte and an integer
 * key, and fills it once in the constructor of the shared INSTANCE. Every entry goes through
 * registerBehavior. That method stores a handler in behaviors[channel][key], copies each channel-2
 * entry to channel 10 as well, and throws if the slot is already filled, so each channel and key
 * pair is assigned at most once. registerBehaviorForAll puts one handler object on every channel
 * of a group: groupA covers channels 0 and 1, and groupB covers channels 3 and 4. Several handler
 * objects sit in more than one slot, so any state they hold is shared between those slots.
 */
package app.core;

public final class ProtocolRegistry {

    static {
        LoggerFactory.getLogger(ProtocolRegistry.class);
    }

    /**
     * Channels 0 and 1, used by registerBehaviorForAll to give both channels the same handler
     * object for a key.
     */
    public static final byte[] groupA = new byte[]{0, 1};
    /**
     * Channels 3 and 4, used the same way as groupA.
     */
    public static final byte[] groupB = new byte[]{3, 4};
    public static final BaseHandler DEFAULT_BEHAVIOR = new BaseHandler();
    /**
     * Declared after groupA and groupB because static fields initialize in textual order and the
     * constructor reads both arrays. Placed above them, the constructor would loop over a null
     * array and throw NullPointerException.
     */
    public static final ProtocolRegistry INSTANCE = new ProtocolRegistry();
    /**
     * Eleven channel rows of 256 key slots each. A channel outside 0..10 or a key outside 0..255
     * throws ArrayIndexOutOfBoundsException in registerBehavior, and slots never registered stay
     * null.
     */
    public final BaseHandler[][] behaviors = new BaseHandler[11][256];

    public ProtocolRegistry() {
        // Channels 0 and 1 get separate ChannelEffectHandler instances for key 2, each built with
        // its own channel byte.
        registerBehavior((byte) 0, 2, new ChannelEffectHandler((byte) 0, 156));
        registerBehavior((byte) 1, 2, new ChannelEffectHandler((byte) 1, 250));
        registerBehavior((byte) 1, 3, new CountHandler(4));
        registerBehavior((byte) 1, 10, new TileBehavior(4));
        registerBehavior((byte) 1, 14, new RuleFilter(false, false, null));
        registerBehavior((byte) 1, 15, new RuleFilter(false, false, null));
        // A single SceneLoader2 instance serves key 19 on both channel 0 and channel 1.
        SceneLoader2 mirror = new SceneLoader2();
        registerBehaviorForAll(groupA, 19, mirror);
        // Five slots reach this one TileBehavior. Key 23 holds it directly on channels 0 and 1,
        // while key 27 on channel 1 and key 28 on channels 0 and 1 reach it through the
        // DelegatingRenderer wrappers below.
        TileBehavior exp = new TileBehavior(11);
        registerBehaviorForAll(groupA, 23, exp);
        DelegatingRenderer delegate = new DelegatingRenderer((byte) 1, exp, 0);
        registerBehavior((byte) 1, 27, delegate);
        registerBehaviorForAll(groupA, 28, new DelegatingRenderer((byte) 0, exp, 1));
        registerBehavior((byte) 1, 32, new ByteArrayHandler(null));
        registerBehaviorForAll(groupA, 33, new TileBehavior(10));
        registerBehaviorForAll(groupA, 35, new ByteArrayHandler(null));
        registerBehavior((byte) 0, 43, new TileBehavior(10));
        registerBehaviorForAll(groupA, 41, new RuleFilter(false, false, null));
        registerBehavior((byte) 1, 36, new TileBehavior(9));
        registerBehaviorForAll(groupA, 48, new ByteSetFilter((byte) 3));
        registerBehaviorForAll(groupA, 49, new ByteSetFilter((byte) 2));
        registerBehaviorForAll(groupA, 50, new ByteSetFilter((byte) 1));
        registerBehaviorForAll(groupA, 51, new ByteSetFilter((byte) 0));
        registerBehaviorForAll(groupA, 52, new ByteSetFilter((byte) 1, (byte) 3));
        registerBehaviorForAll(groupA, 53, new ByteSetFilter((byte) 1, (byte) 2));
        registerBehaviorForAll(groupA, 54, new ByteSetFilter((byte) 0, (byte) 3));
        registerBehaviorForAll(groupA, 55, new ByteSetFilter((byte) 0, (byte) 2));
        registerBehaviorForAll(groupA, 56, new FilterRule((byte) 3, 1));
        registerBehaviorForAll(groupA, 57, new FilterRule((byte) 2, 1));
        registerBehaviorForAll(groupA, 59, new FilterRule((byte) 0, 1));
        registerBehavior((byte) 1, 71, new ByteArrayHandler(new byte[0]));
        // SharedBehavior.INSTANCE is stored under many keys across channels 0, 1, 2, 10, 3 and 4,
        // and it is the same object in every one of those slots.
        SharedBehavior am = SharedBehavior.INSTANCE;
        registerBehavior((byte) 1, 80, am);
        registerBehavior((byte) 1, 81, am);
        registerBehavior((byte) 1, 82, am);
        registerBehavior((byte) 1, 83, am);
        registerBehaviorForAll(groupA, 84, am);
        registerBehaviorForAll(groupA, 85, am);
        registerBehaviorForAll(groupA, 86, am);
        registerBehaviorForAll(groupA, 87, am);
        registerBehaviorForAll(groupA, 96, new RuleFilter(false, true, AnimationType.TYPE_12));
        registerBehaviorForAll(groupA, 97, new RuleFilter(false, false, null));
        registerBehaviorForAll(groupA, 98, new FilterRule((byte) 3, 0));
        registerBehaviorForAll(groupA, 99, new FilterRule((byte) 2, 0));
        registerBehaviorForAll(groupA, 100, new FilterRule((byte) 1, 0));
        registerBehaviorForAll(groupA, 101, new FilterRule((byte) 0, 0));
        registerBehaviorForAll(groupA, 102, new RuleFilter(false, false, null));
        registerBehaviorForAll(groupA, 103, new RuleFilter(false, false, null));
        registerBehaviorForAll(groupA, 104, new RuleFilter(false, false, null));
        registerBehaviorForAll(groupA, 105, new RuleFilter(true, true, AnimationType.TYPE_12));
        registerBehaviorForAll(groupA, 106, new TileBehavior(3));
        registerBehaviorForAll(groupA, 107, new TileBehavior(2));
        // Keys 108 to 110 need different handlers on channels 0 and 1, so each channel is
        // registered separately. A groupA call for such a key would throw on its second write.
        registerBehavior((byte) 0, 108, new FilterRule((byte) 3, 0));
        registerBehavior((byte) 1, 108, new RuleFilter(false, false, null));
        registerBehavior((byte) 0, 109, new FilterRule((byte) 2, 0));
        registerBehavior((byte) 1, 109, new FilterRule((byte) 0, 0));
        registerBehavior((byte) 0, 110, new FilterRule((byte) 3, 0));
        registerBehavior((byte) 1, 110, new RuleFilter(false, false, AnimationType.TYPE_13));
        registerBehaviorForAll(groupA, 111, new FilterRule((byte) 2, 0));
        registerBehavior((byte) 1, 120, new TileBehavior(8));
        registerBehaviorForAll(groupA, 128, new TileBehavior(6));
        // Each TypeOneFilter key gets its own new instance, unlike the shared am above.
        registerBehavior((byte) 1, 151, new TypeOneFilter());
        registerBehavior((byte) 1, 157, new TypeOneFilter());
        registerBehavior((byte) 1, 145, new TypeOneFilter());
        registerBehavior((byte) 1, 147, new TypeOneFilter());
        registerBehavior((byte) 1, 149, new TypeOneFilter());
        registerBehavior((byte) 1, 155, new TypeOneFilter());
        registerBehavior((byte) 1, 153, new TypeOneFilter());
        registerBehavior((byte) 1, 184, new TileBehavior(19));
        registerBehavior((byte) 1, 185, new ByteSetFilter((byte) 1, (byte) 0, (byte) 3, (byte) 2));
        registerBehavior((byte) 1, 187, new TileBehavior(17));
        registerBehavior((byte) 1, 189, new TileBehavior(18));
        registerBehavior((byte) 1, 190, new ByteArrayHandler(new byte[0]));
        registerBehavior((byte) 1, 193, new ByteSetFilter((byte) 2, (byte) 3));
        registerBehavior((byte) 1, 208, new FlagGatedAction());
        registerBehavior((byte) 0, 209, new ChannelEffectHandler((byte) 0, 156));
        registerBehavior((byte) 1, 209, new TileBehavior(0));
        registerBehavior((byte) 1, 210, new TileBehavior(5));
        registerBehavior((byte) 1, 211, new BoolHandler(false));
        registerBehavior((byte) 1, 212, new BoolHandler(true));
        registerBehavior((byte) 1, 213, new BoolHandler(false));
        registerBehavior((byte) 1, 214, new BoolHandler(true));
        registerBehavior((byte) 0, 142, new TileBehavior(1));
        registerBehavior((byte) 1, 231, new TileBehavior(1));
        // Every channel-2 call also fills the same key on channel 10 with the same object. Channel
        // 10 therefore mirrors channel 2 and is never written directly by the constructor.
        registerBehavior((byte) 2, 81, new ByteSetFilter((byte) 3));
        registerBehavior((byte) 2, 82, new ByteSetFilter((byte) 2));
        registerBehavior((byte) 2, 83, new ByteSetFilter((byte) 1));
        registerBehavior((byte) 2, 84, new ByteSetFilter((byte) 0));
        registerBehavior((byte) 2, 114, new FilterRule((byte) 3, 1));
        registerBehavior((byte) 2, 115, new FilterRule((byte) 2, 1));
        registerBehavior((byte) 2, 116, new FilterRule((byte) 1, 1));
        registerBehavior((byte) 2, 117, new FilterRule((byte) 0, 1));
        registerBehavior((byte) 2, 163, new TileBehavior(7));
        registerBehavior((byte) 2, 212, new TileBehavior(6));
        registerBehavior((byte) 2, 4, new ActorRenderer((byte) 2, 1, false, true));
        registerBehavior((byte) 2, 5, new ActorRenderer((byte) 2, 1, true, true));
        registerBehavior((byte) 2, 6, new ActorRenderer((byte) 2, 6, false, true));
        registerBehavior((byte) 2, 7, new ActorRenderer((byte) 2, 6, true, true));
        registerBehavior((byte) 2, 8, new ShapeEffect((byte) 2, 11));
        registerBehavior((byte) 2, 9, new ShapeEffect((byte) 2, 15));
        registerBehavior((byte) 2, 16, new ByteArrayHandler(null));
        registerBehavior((byte) 2, 20, new TileBehavior(13));
        registerBehavior((byte) 2, 23, new TriggerBehavior(3));
        registerBehavior((byte) 2, 24, new ByteArrayHandler(null));
        registerBehavior((byte) 2, 33, new ActorRenderer((byte) 2, 1, false, false));
        registerBehavior((byte) 2, 34, new ActorRenderer((byte) 2, 6, false, false));
        registerBehavior((byte) 2, 25, new EventFilter(Status.FIRST));
        registerBehavior((byte) 2, 11, new EventFilter(Status.FIRST));
        registerBehavior((byte) 2, 35, new EventFilter(Status.FIRST));
        registerBehavior((byte) 2, 12, new EventFilter(Status.SECOND));
        registerBehavior((byte) 2, 14, new EventFilter(Status.THIRD));
        // This EventFilter is set up through its fields before it is stored: an IntervalTimer(125)
        // throttle, team THIRD, and enabled. It ends up at key 2 on channels 2 and 10.
        EventFilter filter = new EventFilter();
        filter.throttle = new IntervalTimer(125);
        filter.team = Status.THIRD;
        filter.enabled = true;
        registerBehavior((byte) 2, 2, filter);
        registerBehavior((byte) 2, 64, new TileBehavior(15));
        registerBehavior((byte) 2, 65, new TileBehavior(14));
        registerBehavior((byte) 2, 68, new TileBehavior(14));
        registerBehavior((byte) 2, 28, new TileBehavior(13));
        registerBehavior((byte) 2, 124, new TileBehavior(16));
        registerBehavior((byte) 2, 148, am);
        registerBehavior((byte) 2, 149, am);
        registerBehavior((byte) 2, 150, am);
        registerBehavior((byte) 2, 151, am);
        registerBehavior((byte) 2, 160, new TileRuleSet());
        registerBehavior((byte) 2, 161, new TileRuleSet());
        registerBehavior((byte) 2, 164, new ByteArrayHandler(null));
        registerBehavior((byte) 2, 165, new ByteArrayHandler(null));
        registerBehavior((byte) 2, 166, new ByteArrayHandler(null));
        registerBehavior((byte) 2, 167, new ByteArrayHandler(null));
        registerBehavior((byte) 2, 168, new ByteArrayHandler(null));
        registerBehavior((byte) 2, 190, new SizedBuffer(4));
        registerBehavior((byte) 2, 191, new TileBehavior(4));
        // Channels 3 and 4 get per-channel ActorRenderer and ShapeEffect instances at keys 2 and
        // 3. The groupB calls that follow leave those keys untouched, so these writes do not
        // collide.
        registerBehavior((byte) 3, 2, new ActorRenderer((byte) 3, 0, false, true));
        registerBehavior((byte) 3, 3, new ShapeEffect((byte) 3, 8));
        registerBehavior((byte) 4, 2, new ActorRenderer((byte) 4, 25, false, true));
        registerBehavior((byte) 4, 3, new ShapeEffect((byte) 4, 21));
        registerBehaviorForAll(groupB, 48, new ByteSetFilter((byte) 3));
        registerBehaviorForAll(groupB, 49, new ByteSetFilter((byte) 2));
        registerBehaviorForAll(groupB, 22, new TileBehavior(13));
        registerBehaviorForAll(groupB, 23, new TriggerBehavior(3));
        registerBehaviorForAll(groupB, 29, new TileBehavior(13));
        registerBehaviorForAll(groupB, 32, new ByteArrayHandler(null));
        registerBehaviorForAll(groupB, 33, new EventFilter(Status.FIRST));
        registerBehaviorForAll(groupB, 75, new TileBehavior(21));
        registerBehaviorForAll(groupB, 76, new TileBehavior(21));
        registerBehaviorForAll(groupB, 56, new FilterRule((byte) 3, 1));
        registerBehaviorForAll(groupB, 57, new FilterRule((byte) 2, 1));
        registerBehaviorForAll(groupB, 59, new FilterRule((byte) 0, 1));
        // Keys 60 and 62 use SpawnRule objects whose fallback is set to TYPE_12 after
        // construction, while key 61 uses one without that assignment. All three are registered on
        // channel 4 only.
        SpawnRule spawnRule = new SpawnRule((byte) 1, (byte) 1);
        spawnRule.fallback = AnimationType.TYPE_12;
        registerBehavior((byte) 4, 60, spawnRule);
        registerBehavior((byte) 4, 61, new SpawnRule((byte) 0, (byte) 0));
        SpawnRule spawnRule2 = new SpawnRule((byte) 1, (byte) -1);
        spawnRule2.fallback = AnimationType.TYPE_12;
        registerBehavior((byte) 4, 62, spawnRule2);
        registerBehaviorForAll(groupB, 64, am);
        registerBehaviorForAll(groupB, 65, am);
        registerBehaviorForAll(groupB, 66, am);
        registerBehaviorForAll(groupB, 67, am);
        registerBehaviorForAll(groupB, 73, new ByteSetFilter((byte) 1, (byte) 0));
        registerBehaviorForAll(groupB, 74, new ByteSetFilter((byte) 3, (byte) 2));
        registerBehaviorForAll(groupB, 90, new PairByteMatcher((byte) 1));
        registerBehaviorForAll(groupB, 91, new PairByteMatcher((byte) 1));
        registerBehaviorForAll(groupB, 92, new PairByteMatcher((byte) 3));
        registerBehaviorForAll(groupB, 93, new PairByteMatcher((byte) 3));
        registerBehaviorForAll(groupB, 94, new SpawnRule((byte) 0, (byte) 3, AnimationType.TYPE_15, AnimationType.TYPE_15));
        registerBehaviorForAll(groupB, 95, new SpawnRule((byte) 0, (byte) 2, AnimationType.TYPE_14, AnimationType.TYPE_14));
        registerBehaviorForAll(groupB, 98, new SpawnRule((byte) 0, (byte) 3));
        registerBehaviorForAll(groupB, 99, new SpawnRule((byte) 0, (byte) 2));
        registerBehaviorForAll(groupB, 101, new SpawnRule((byte) 0, (byte) 0));
        // The push rule has requiresTerrainCheck switched on before it is shared by channels 3 and
        // 4 at key 103.
        ConditionalPusher pushTile = new ConditionalPusher();
        pushTile.requiresTerrainCheck = true;
        registerBehaviorForAll(groupB, 103, pushTile);
        // spawnRule3 sets both requiresTile and fallback, whereas spawnRule4 at key 110 is built
        // the same way but sets only fallback.
        SpawnRule spawnRule3 = new SpawnRule((byte) 1, (byte) 1, AnimationType.TYPE_13);
        spawnRule3.requiresTile = true;
        spawnRule3.fallback = AnimationType.TYPE_12;
        registerBehaviorForAll(groupB, 105, spawnRule3);
        // Key 106 gets a TriggerBehavior whose data is set to TYPE_12, while key 107 gets a plain
        // TriggerBehavior(2).
        TriggerBehavior t19 = new TriggerBehavior(2);
        t19.data = AnimationType.TYPE_12;
        registerBehaviorForAll(groupB, 106, t19);
        registerBehaviorForAll(groupB, 107, new TriggerBehavior(2));
        registerBehaviorForAll(groupB, 108, new SpawnRule((byte) 0, (byte) 3));
        registerBehaviorForAll(groupB, 109, new SpawnRule((byte) 0, (byte) 2));
        SpawnRule spawnRule4 = new SpawnRule((byte) 1, (byte) 1, AnimationType.TYPE_13);
        spawnRule4.fallback = AnimationType.TYPE_12;
        registerBehaviorForAll(groupB, 110, spawnRule4);
        registerBehaviorForAll(groupB, 111, new SpawnRule((byte) 0, (byte) 0));
        registerBehaviorForAll(groupB, 118, new TileBehavior(20));
        registerBehaviorForAll(groupB, 122, new TileBehavior(20));
        registerBehaviorForAll(groupB, 128, new TileBehavior(6));
        registerBehaviorForAll(groupB, 161, new FixedLevel(250, 0.16f));
        registerBehaviorForAll(groupB, 162, new FixedLevel(500, 0.18f));
        registerBehaviorForAll(groupB, 163, new FixedLevel(750, 0.22f));
        // Key 164 takes a different handler type on each channel of groupB, so channels 3 and 4
        // are registered one at a time.
        registerBehavior((byte) 3, 164, new NameLabelAbility(false, 0.16f, false));
        registerBehavior((byte) 4, 164, new TileBehavior(12));
        registerBehaviorForAll(groupB, 165, new NameLabelAbility(true, 0.18f, false));
        registerBehaviorForAll(groupB, 166, new NameLabelAbility(false, 0.16f, true));
        registerBehaviorForAll(groupB, 167, new NameLabelAbility(true, 0.18f, true));
        registerBehaviorForAll(groupB, 168, new EventFilter(Status.THIRD));
        registerBehaviorForAll(groupB, 169, new EventFilter(Status.THIRD));
        registerBehaviorForAll(groupB, 215, new FilterRule((byte) 3, 2));
        registerBehaviorForAll(groupB, 216, new FilterRule((byte) 2, 2));
        registerBehaviorForAll(groupB, 217, am);
        registerBehaviorForAll(groupB, 218, am);
    }

    /**
     * Stores a reference to the handler, not a copy, so one object may fill many slots. Passing
     * null leaves the slot empty, and a later registration for that slot then succeeds.
     */
    public final void registerBehavior(byte channel, int key, BaseHandler handler) {
        // Behaviors on channel 2 are also registered on channel 10.
        if (channel == 2) {
            // The recursive call uses channel 10, so it does not recurse again. It runs before the
            // check below, so a clash on channel 10 throws before channel 2 is written.
            registerBehavior((byte) 10, key, handler);
        }
        BaseHandler[] row = behaviors[channel];
        // Registering channel 1 key 108 twice, for example, throws a RuntimeException whose
        // message is built from the channel and the key. A byte channel above 127 is negative and
        // fails the array index instead.
        if (row[key] != null) {
            throw new RuntimeException(DuelUtils.joinWithInt("Overwriting behavior ", channel, " ")
                    .append(key).toString());
        }
        row[key] = handler;
    }

    public final void registerBehaviorForAll(byte[] channels, int key, BaseHandler handler) {
        // Registers in array order. If a later channel throws, the earlier channels keep their
        // entry, and an empty array registers nothing.
        for (byte channel : channels) {
            registerBehavior(channel, key, handler);
        }
    }
}

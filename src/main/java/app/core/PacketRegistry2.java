/*
 * Resolves a short packet id to a function that turns a BattleUnit into a SpellParticles result,
 * and runs that function. The constructor fills the handlers map once through registerHandlers.
 * That method first makes explicit puts for several hundred ids, then makes a pass over
 * ItemRegistry entries that lets unregistered ids of 3000 and up share the handler object stored
 * for id minus 3000. handle looks an id up and sends ids listed in GameConfig.listD, and ids with
 * no handler, to fallbackHandler. dispatch wraps handle and passes the targets to the result's
 * setSources.
 */
package app.core;

import java.util.function.Function;

/**
 * Maps short packet ids to handler functions that turn a BattleUnit into SpellParticles. Ids with
 * no entry, and ids listed in GameConfig.listD (the server's fallback ids), go to one shared fallback handler. Across
 * registerHandlers, no handler class is built twice with the same constructor argument. When
 * adding an id, check that the argument is not already used for that class.
 */
public final class PacketRegistry2 {

    /**
     * Created eagerly while the class initialises, so the whole table, including the ItemRegistry
     * pass, is built the first time any code touches PacketRegistry2. ItemRegistry.getInstance()
     * must already be able to list its entries at that moment, because the constructor reaches it.
     * If construction throws here, the class itself fails to initialise. The field is public,
     * static and not final, so other code can replace it. The constructor is public as well, and
     * each new instance builds its own separate table from scratch.
     */
    public static PacketRegistry2 instance = new PacketRegistry2();
    /**
     * Keyed by short packet id. Values are the handler objects put in registerHandlers, read back
     * through get and cast in handle. The field initializer creates the map before the constructor
     * body runs, so it exists when registerHandlers starts filling it. After the alias pass,
     * several keys can refer to the very same handler object. The map is final but is itself
     * public and mutable.
     */
    public final ShortKeyHashMap handlers = new ShortKeyHashMap();
    /**
     * Applied by handle for every id with no usable entry and for every id found in
     * GameConfig.listD, so this one object serves all of those ids. Its argument 22 sits just
     * below the 23 to 28 given to the ValueConverter objects registered for id 1 and ids 101 to
     * 105. Java assigns it before the constructor body runs, like handlers.
     */
    public final ValueConverter fallbackHandler = new ValueConverter(22);

    /**
     * All registration happens in this constructor, once per instance. handle, isRegistered and
     * dispatch then read a table that construction has already finished.
     */
    public PacketRegistry2() {
        // Runs after the field initializers, so handlers is already a live map when
        // registerHandlers calls put, get and isRegistered on this instance. Any code placed
        // before this call would see an empty table, and handle would send every id to the
        // fallback.
        this.registerHandlers();
    }

    /**
     * Looks the id up in handlers and applies the stored function to context. Both paths that skip
     * it end at the fallbackHandler call at the bottom: get yielding null, or a handler whose id
     * matches an element of GameConfig.listD. Example: id 7 holds SkillHandler(25), so handle(7,
     * unit) returns that handler's result, unless 7 is in listD, in which case the
     * ValueConverter(22) result comes back. Id 1002 is never put and is below 3000, so the alias
     * pass skips it too, and it reaches the fallback directly.
     */
    public final SpellParticles handle(short packetId,
                                       BattleUnit context) {
        // get hands back an untyped value, and the cast is only checked against the raw Function
        // type at run time. A stored value that is not a Function throws ClassCastException here.
        // A Function whose apply returns something other than SpellParticles fails where its
        // result is returned below.
        Function<BattleUnit, SpellParticles> handler1 = (Function<BattleUnit, SpellParticles>) this.handlers.get(packetId);
        // When get yields null, the listD scan is skipped entirely and control falls through to
        // the fallback at the end of the method.
        if (handler1 != null) {
            // Ids in this list always go to the fallback handler, even when registered
            boolean excluded = false;
            // A linear scan of GameConfig.listD on each call that found a handler, comparing each
            // element with the id as short values. The cost grows with the length of listD. An
            // empty listD lets every registered id through to its own handler. Listing an id twice
            // changes nothing, because the first match ends the scan.
            for (short b : GameConfig.listD) {
                if (b == packetId) {
                    excluded = true;
                    // Once excluded is true, later elements cannot change the outcome, so the scan
                    // stops at the first match.
                    break;
                }
            }
            // Only an id with a non-null handler and no listD match reaches its own function. The
            // listD check also overrides entries that the ItemRegistry pass copied in, since
            // handle cannot tell aliased ids from explicit ones.
            if (!excluded) {
                // The handler's result is returned untouched. handle adds nothing to it, and
                // dispatch calls setSources on exactly this object.
                return handler1.apply(context);
            }
        }
        // Reached both for ids with no handler and for listD ids. The result of
        // fallbackHandler.apply is cast to SpellParticles, so a fallback that returns any other
        // type throws ClassCastException here rather than in the caller.
        return (SpellParticles) this.fallbackHandler.apply(context);
    }

    /**
     * This only reports whether a key exists. A registered id listed in GameConfig.listD is
     * still served by the fallback handler in handle. The alias loop in registerHandlers uses this
     * check to leave explicit entries alone.
     */
    public final boolean isRegistered(short packetId) {
        // Delegates straight to containsKey, so explicit ids and ids filled in by the alias pass
        // answer alike. Calls made during registerHandlers see the table as built so far, not as
        // it will end.
        return this.handlers.containsKey(packetId);
    }

    /**
     * Fills handlers in two stages: a long run of explicit puts, each building a fresh handler
     * object from an int argument, and then a pass over ItemRegistry entries. Every class here
     * except ValueConverter, ValueFactory and TypeDispatchFunction is built once with each
     * argument from 0 to 29. Ids 1 to 64 take a few scattered arguments per class, and each later
     * bulk run for that class supplies the remaining ones. The pass runs last so that it sees
     * every explicit entry: both to skip ids that already have one and to find the base handler it
     * copies.
     */
    public final void registerHandlers() {
        // Id 1 gets ValueConverter(23). With the fallback's 22 and ids 101 to 105, ValueConverter
        // ends up built once with each argument from 22 to 28, and no lower value appears for it
        // anywhere in the table.
        ValueConverter packet1Handler = new ValueConverter(23);
        handlers.put((short) 1, packet1Handler);
        // FunctionIndex starts here with argument 14 and returns at ids 19 to 21 with 2, 13 and
        // 25. The run from id 189 to 214 supplies the other 26 arguments, which completes 0 to 29
        // for this class.
        FunctionIndex packet2Handler = new FunctionIndex(14);
        handlers.put((short) 2, packet2Handler);
        // CaseFunctionFactory takes argument 5 here and 4, 16 and 27 at ids 30 to 32. The run at
        // ids 297 to 322 covers the other 26 values: 0 to 3, 6 to 15, 17 to 26, 28 and 29.
        CaseFunctionFactory packet3Handler = new CaseFunctionFactory(5);
        handlers.put((short) 3, packet3Handler);
        // ComponentFactory2 takes argument 26 here and 3, 14 and 25 at ids 38 to 40. The run at
        // ids 378 to 403 fills in everything else from 0 to 29.
        ComponentFactory2 packet4Handler = new ComponentFactory2(26);
        handlers.put((short) 4, packet4Handler);
        // WrapperFactory takes argument 17 here and 5, 16 and 28 at ids 49 to 51. The run at ids
        // 486 to 511 supplies 0 to 4, 6 to 15, 18 to 27 and 29, which is 26 ids for 26 values.
        WrapperFactory packet5Handler = new WrapperFactory(17);
        handlers.put((short) 5, packet5Handler);
        // ObjectFactory2 takes argument 8 here and 7 and 19 at ids 60 and 61. Its remaining 27
        // arguments go to ids from 1034 up and to two ids above 3000, 3221 and 3086. Those two are
        // therefore explicit, and the alias pass leaves them alone.
        ObjectFactory2 packet6Handler = new ObjectFactory2(8);
        handlers.put((short) 6, packet6Handler);
        // SkillHandler takes argument 25 for id 7. Ids 65 to 74 hold 3, 14 and 21 to 29 apart from
        // 25, and the run starting at id 3397 supplies 0 to 20 without 3 and 14.
        SkillHandler packet7Handler = new SkillHandler(25);
        handlers.put((short) 7, packet7Handler);
        // TypeDispatchFunction takes arguments 6, 17 and 28 at ids 8 to 10. The run at ids 75 to
        // 100 covers 0 to 27 except 6 and 17, which is 26 ids for 26 values. Argument 29 is never
        // used for this class.
        TypeDispatchFunction packet8Handler = new TypeDispatchFunction(6);
        handlers.put((short) 8, packet8Handler);
        TypeDispatchFunction packet9Handler = new TypeDispatchFunction(17);
        handlers.put((short) 9, packet9Handler);
        TypeDispatchFunction packet10Handler = new TypeDispatchFunction(28);
        handlers.put((short) 10, packet10Handler);
        // FactoryFunction4 takes arguments 4, 15 and 26 at ids 11 to 13. Ids 107 to 133 supply the
        // other 27 values, so each argument from 0 to 29 is used once for this class.
        FactoryFunction4 packet11Handler = new FactoryFunction4(4);
        handlers.put((short) 11, packet11Handler);
        FactoryFunction4 packet12Handler = new FactoryFunction4(15);
        handlers.put((short) 12, packet12Handler);
        FactoryFunction4 packet13Handler = new FactoryFunction4(26);
        handlers.put((short) 13, packet13Handler);
        // GuildHandler takes arguments 7, 18 and 29 at ids 14 to 16. The run at ids 134 to 160
        // covers 0 to 6, 8 to 17 and 19 to 28, which is 27 ids.
        GuildHandler packet14Handler = new GuildHandler(7);
        handlers.put((short) 14, packet14Handler);
        GuildHandler packet15Handler = new GuildHandler(18);
        handlers.put((short) 15, packet15Handler);
        GuildHandler packet16Handler = new GuildHandler(29);
        handlers.put((short) 16, packet16Handler);
        // IndexedFunction takes arguments 10 and 21 at ids 17 and 18. The run at ids 161 to 188
        // supplies the 28 other values, 0 to 9, 11 to 20 and 22 to 29.
        IndexedFunction packet17Handler = new IndexedFunction(10);
        handlers.put((short) 17, packet17Handler);
        IndexedFunction packet18Handler = new IndexedFunction(21);
        handlers.put((short) 18, packet18Handler);
        // Ids 19 to 21 add FunctionIndex arguments 2, 13 and 25 to the 14 used at id 2. Together
        // that is four values, so the bulk run for this class is 26 ids long, not 27.
        FunctionIndex packet19Handler = new FunctionIndex(2);
        handlers.put((short) 19, packet19Handler);
        FunctionIndex packet20Handler = new FunctionIndex(13);
        handlers.put((short) 20, packet20Handler);
        FunctionIndex packet21Handler = new FunctionIndex(25);
        handlers.put((short) 21, packet21Handler);
        // IndexedFactory takes arguments 6, 17 and 28 at ids 22 to 24. The run at ids 215 to 241
        // supplies 0 to 5, 7 to 16, 18 to 27 and 29.
        IndexedFactory packet22Handler = new IndexedFactory(6);
        handlers.put((short) 22, packet22Handler);
        IndexedFactory packet23Handler = new IndexedFactory(17);
        handlers.put((short) 23, packet23Handler);
        IndexedFactory packet24Handler = new IndexedFactory(28);
        handlers.put((short) 24, packet24Handler);
        // ConverterFactory takes arguments 9 and 20 at ids 25 and 26. The run at ids 242 to 269
        // fills the other 28 values from 0 to 29.
        ConverterFactory packet25Handler = new ConverterFactory(9);
        handlers.put((short) 25, packet25Handler);
        ConverterFactory packet26Handler = new ConverterFactory(20);
        handlers.put((short) 26, packet26Handler);
        // FriendHandler takes arguments 1, 12 and 23 at ids 27 to 29. The run at ids 270 to 296
        // supplies 0, 2 to 11, 13 to 22 and 24 to 29.
        FriendHandler packet27Handler = new FriendHandler(1);
        handlers.put((short) 27, packet27Handler);
        FriendHandler packet28Handler = new FriendHandler(12);
        handlers.put((short) 28, packet28Handler);
        FriendHandler packet29Handler = new FriendHandler(23);
        handlers.put((short) 29, packet29Handler);
        // Ids 30 to 32 add CaseFunctionFactory arguments 4, 16 and 27 to the 5 used at id 3. The
        // later run therefore skips four values: 4, 5, 16 and 27.
        CaseFunctionFactory packet30Handler = new CaseFunctionFactory(4);
        handlers.put((short) 30, packet30Handler);
        CaseFunctionFactory packet31Handler = new CaseFunctionFactory(16);
        handlers.put((short) 31, packet31Handler);
        CaseFunctionFactory packet32Handler = new CaseFunctionFactory(27);
        handlers.put((short) 32, packet32Handler);
        // FactoryFunction2 takes arguments 8 and 19 at ids 33 and 34. The run at ids 323 to 350
        // supplies 0 to 7, 9 to 18 and 20 to 29.
        FactoryFunction2 packet33Handler = new FactoryFunction2(8);
        handlers.put((short) 33, packet33Handler);
        FactoryFunction2 packet34Handler = new FactoryFunction2(19);
        handlers.put((short) 34, packet34Handler);
        // FactoryFunction6 takes arguments 0, 11 and 22 at ids 35 to 37. Its later run at ids 351
        // to 377 therefore starts at argument 1, not 0.
        FactoryFunction6 packet35Handler = new FactoryFunction6(0);
        handlers.put((short) 35, packet35Handler);
        FactoryFunction6 packet36Handler = new FactoryFunction6(11);
        handlers.put((short) 36, packet36Handler);
        FactoryFunction6 packet37Handler = new FactoryFunction6(22);
        handlers.put((short) 37, packet37Handler);
        // Ids 38 to 40 add ComponentFactory2 arguments 3, 14 and 25 to the 26 used at id 4. The
        // later run at ids 378 to 403 jumps over 3, 14, 25 and 26.
        ComponentFactory2 packet38Handler = new ComponentFactory2(3);
        handlers.put((short) 38, packet38Handler);
        ComponentFactory2 packet39Handler = new ComponentFactory2(14);
        handlers.put((short) 39, packet39Handler);
        ComponentFactory2 packet40Handler = new ComponentFactory2(25);
        handlers.put((short) 40, packet40Handler);
        // FactoryFunction takes arguments 7, 18 and 29 at ids 41 to 43. The run at ids 404 to 430
        // covers 0 to 6, 8 to 17 and 19 to 28, so it ends at 28.
        FactoryFunction packet41Handler = new FactoryFunction(7);
        handlers.put((short) 41, packet41Handler);
        FactoryFunction packet42Handler = new FactoryFunction(18);
        handlers.put((short) 42, packet42Handler);
        FactoryFunction packet43Handler = new FactoryFunction(29);
        handlers.put((short) 43, packet43Handler);
        // FactoryFunction5 takes arguments 10 and 21 at ids 44 and 45. The run at ids 431 to 458
        // supplies the other 28 values.
        FactoryFunction5 packet44Handler = new FactoryFunction5(10);
        handlers.put((short) 44, packet44Handler);
        FactoryFunction5 packet45Handler = new FactoryFunction5(21);
        handlers.put((short) 45, packet45Handler);
        // ObjectFactory5 takes arguments 2, 13 and 24 at ids 46 to 48. The run at ids 459 to 485
        // covers 0, 1, 3 to 12, 14 to 23 and 25 to 29.
        ObjectFactory5 packet46Handler = new ObjectFactory5(2);
        handlers.put((short) 46, packet46Handler);
        ObjectFactory5 packet47Handler = new ObjectFactory5(13);
        handlers.put((short) 47, packet47Handler);
        ObjectFactory5 packet48Handler = new ObjectFactory5(24);
        handlers.put((short) 48, packet48Handler);
        // Ids 49 to 51 add WrapperFactory arguments 5, 16 and 28 to the 17 used at id 5. That is
        // why the later run goes from 15 straight to 18 and from 27 to 29.
        WrapperFactory packet49Handler = new WrapperFactory(5);
        handlers.put((short) 49, packet49Handler);
        WrapperFactory packet50Handler = new WrapperFactory(16);
        handlers.put((short) 50, packet50Handler);
        WrapperFactory packet51Handler = new WrapperFactory(28);
        handlers.put((short) 51, packet51Handler);
        // ScoreHandler takes arguments 9 and 20 at ids 52 and 53. The run at ids 512 to 539
        // supplies 0 to 8, 10 to 19 and 21 to 29.
        ScoreHandler packet52Handler = new ScoreHandler(9);
        handlers.put((short) 52, packet52Handler);
        ScoreHandler packet53Handler = new ScoreHandler(20);
        handlers.put((short) 53, packet53Handler);
        // FunctionFactory takes arguments 1, 12 and 23 at ids 54 to 56. Its later run covers ids
        // 540 to 559 and then continues at ids from 1000 up for arguments 22 and 24 to 29.
        FunctionFactory packet54Handler = new FunctionFactory(1);
        handlers.put((short) 54, packet54Handler);
        FunctionFactory packet55Handler = new FunctionFactory(12);
        handlers.put((short) 55, packet55Handler);
        FunctionFactory packet56Handler = new FunctionFactory(23);
        handlers.put((short) 56, packet56Handler);
        // ViewFactory takes arguments 4, 15 and 26 at ids 57 to 59. The rest are spread over ids
        // 1009 to 1044, which are not all in order and not all consecutive.
        ViewFactory packet57Handler = new ViewFactory(4);
        handlers.put((short) 57, packet57Handler);
        ViewFactory packet58Handler = new ViewFactory(15);
        handlers.put((short) 58, packet58Handler);
        ViewFactory packet59Handler = new ViewFactory(26);
        handlers.put((short) 59, packet59Handler);
        // Ids 60 and 61 add ObjectFactory2 arguments 7 and 19 to the 8 used at id 6. Its later
        // entries skip exactly those three values.
        ObjectFactory2 packet60Handler = new ObjectFactory2(7);
        handlers.put((short) 60, packet60Handler);
        ObjectFactory2 packet61Handler = new ObjectFactory2(19);
        handlers.put((short) 61, packet61Handler);
        // FactoryFunction3 takes arguments 0, 11 and 22 at ids 62 to 64. Its remaining 27
        // arguments go mostly to ids above 3000. Being explicit, those ids keep FactoryFunction3
        // handlers instead of copies from id minus 3000.
        FactoryFunction3 packet62Handler = new FactoryFunction3(0);
        handlers.put((short) 62, packet62Handler);
        FactoryFunction3 packet63Handler = new FactoryFunction3(11);
        handlers.put((short) 63, packet63Handler);
        FactoryFunction3 packet64Handler = new FactoryFunction3(22);
        handlers.put((short) 64, packet64Handler);
        // Ids 65 to 74 continue SkillHandler with 3, 14, 21 to 24 and 26 to 29, skipping the 25
        // that id 7 already holds. Its later run, at ids from 1069 and 3283 up, supplies 0 to 20
        // without 3 and 14.
        SkillHandler packet65Handler = new SkillHandler(3);
        handlers.put((short) 65, packet65Handler);
        SkillHandler packet66Handler = new SkillHandler(14);
        handlers.put((short) 66, packet66Handler);
        SkillHandler packet67Handler = new SkillHandler(21);
        handlers.put((short) 67, packet67Handler);
        SkillHandler packet68Handler = new SkillHandler(22);
        handlers.put((short) 68, packet68Handler);
        SkillHandler packet69Handler = new SkillHandler(23);
        handlers.put((short) 69, packet69Handler);
        SkillHandler packet70Handler = new SkillHandler(24);
        handlers.put((short) 70, packet70Handler);
        SkillHandler packet71Handler = new SkillHandler(26);
        handlers.put((short) 71, packet71Handler);
        SkillHandler packet72Handler = new SkillHandler(27);
        handlers.put((short) 72, packet72Handler);
        SkillHandler packet73Handler = new SkillHandler(28);
        handlers.put((short) 73, packet73Handler);
        SkillHandler packet74Handler = new SkillHandler(29);
        handlers.put((short) 74, packet74Handler);
        // Bulk run for TypeDispatchFunction: id 75 plus k maps to argument k for k from 0 to 5.
        // After each skipped argument the mapping shifts by one, so id 81 gets 7 (6 is held by id
        // 8) and id 91 gets 18 (17 is held by id 9).
        TypeDispatchFunction packet75Handler = new TypeDispatchFunction(0);
        handlers.put((short) 75, packet75Handler);
        TypeDispatchFunction packet76Handler = new TypeDispatchFunction(1);
        handlers.put((short) 76, packet76Handler);
        TypeDispatchFunction packet77Handler = new TypeDispatchFunction(2);
        handlers.put((short) 77, packet77Handler);
        TypeDispatchFunction packet78Handler = new TypeDispatchFunction(3);
        handlers.put((short) 78, packet78Handler);
        TypeDispatchFunction packet79Handler = new TypeDispatchFunction(4);
        handlers.put((short) 79, packet79Handler);
        TypeDispatchFunction packet80Handler = new TypeDispatchFunction(5);
        handlers.put((short) 80, packet80Handler);
        TypeDispatchFunction packet81Handler = new TypeDispatchFunction(7);
        handlers.put((short) 81, packet81Handler);
        TypeDispatchFunction packet82Handler = new TypeDispatchFunction(8);
        handlers.put((short) 82, packet82Handler);
        TypeDispatchFunction packet83Handler = new TypeDispatchFunction(9);
        handlers.put((short) 83, packet83Handler);
        TypeDispatchFunction packet84Handler = new TypeDispatchFunction(10);
        handlers.put((short) 84, packet84Handler);
        TypeDispatchFunction packet85Handler = new TypeDispatchFunction(11);
        handlers.put((short) 85, packet85Handler);
        TypeDispatchFunction packet86Handler = new TypeDispatchFunction(12);
        handlers.put((short) 86, packet86Handler);
        TypeDispatchFunction packet87Handler = new TypeDispatchFunction(13);
        handlers.put((short) 87, packet87Handler);
        TypeDispatchFunction packet88Handler = new TypeDispatchFunction(14);
        handlers.put((short) 88, packet88Handler);
        TypeDispatchFunction packet89Handler = new TypeDispatchFunction(15);
        handlers.put((short) 89, packet89Handler);
        TypeDispatchFunction packet90Handler = new TypeDispatchFunction(16);
        handlers.put((short) 90, packet90Handler);
        TypeDispatchFunction packet91Handler = new TypeDispatchFunction(18);
        handlers.put((short) 91, packet91Handler);
        TypeDispatchFunction packet92Handler = new TypeDispatchFunction(19);
        handlers.put((short) 92, packet92Handler);
        TypeDispatchFunction packet93Handler = new TypeDispatchFunction(20);
        handlers.put((short) 93, packet93Handler);
        TypeDispatchFunction packet94Handler = new TypeDispatchFunction(21);
        handlers.put((short) 94, packet94Handler);
        TypeDispatchFunction packet95Handler = new TypeDispatchFunction(22);
        handlers.put((short) 95, packet95Handler);
        TypeDispatchFunction packet96Handler = new TypeDispatchFunction(23);
        handlers.put((short) 96, packet96Handler);
        TypeDispatchFunction packet97Handler = new TypeDispatchFunction(24);
        handlers.put((short) 97, packet97Handler);
        TypeDispatchFunction packet98Handler = new TypeDispatchFunction(25);
        handlers.put((short) 98, packet98Handler);
        TypeDispatchFunction packet99Handler = new TypeDispatchFunction(26);
        handlers.put((short) 99, packet99Handler);
        TypeDispatchFunction packet100Handler = new TypeDispatchFunction(27);
        handlers.put((short) 100, packet100Handler);
        // Ids 101 to 105 map to ValueConverter arguments 24 to 28, that is, id minus 77. This
        // stops before 29, as the run for this class never goes beyond 28.
        ValueConverter packet101Handler = new ValueConverter(24);
        handlers.put((short) 101, packet101Handler);
        ValueConverter packet102Handler = new ValueConverter(25);
        handlers.put((short) 102, packet102Handler);
        ValueConverter packet103Handler = new ValueConverter(26);
        handlers.put((short) 103, packet103Handler);
        ValueConverter packet104Handler = new ValueConverter(27);
        handlers.put((short) 104, packet104Handler);
        ValueConverter packet105Handler = new ValueConverter(28);
        handlers.put((short) 105, packet105Handler);
        // ValueFactory appears only here, for id 106, with argument 1. No other id is built from
        // this class, although the alias pass may copy this object to id 3106.
        ValueFactory packet106Handler = new ValueFactory(1);
        handlers.put((short) 106, packet106Handler);
        // Bulk run for FactoryFunction4, ids 107 to 133. Id 107 plus k gets argument k up to 3,
        // and each later step skips 4, 15 and 26, which ids 11 to 13 already hold.
        FactoryFunction4 packet107Handler = new FactoryFunction4(0);
        handlers.put((short) 107, packet107Handler);
        FactoryFunction4 packet108Handler = new FactoryFunction4(1);
        handlers.put((short) 108, packet108Handler);
        FactoryFunction4 packet109Handler = new FactoryFunction4(2);
        handlers.put((short) 109, packet109Handler);
        FactoryFunction4 packet110Handler = new FactoryFunction4(3);
        handlers.put((short) 110, packet110Handler);
        FactoryFunction4 packet111Handler = new FactoryFunction4(5);
        handlers.put((short) 111, packet111Handler);
        FactoryFunction4 packet112Handler = new FactoryFunction4(6);
        handlers.put((short) 112, packet112Handler);
        FactoryFunction4 packet113Handler = new FactoryFunction4(7);
        handlers.put((short) 113, packet113Handler);
        FactoryFunction4 packet114Handler = new FactoryFunction4(8);
        handlers.put((short) 114, packet114Handler);
        FactoryFunction4 packet115Handler = new FactoryFunction4(9);
        handlers.put((short) 115, packet115Handler);
        FactoryFunction4 packet116Handler = new FactoryFunction4(10);
        handlers.put((short) 116, packet116Handler);
        FactoryFunction4 packet117Handler = new FactoryFunction4(11);
        handlers.put((short) 117, packet117Handler);
        FactoryFunction4 packet118Handler = new FactoryFunction4(12);
        handlers.put((short) 118, packet118Handler);
        FactoryFunction4 packet119Handler = new FactoryFunction4(13);
        handlers.put((short) 119, packet119Handler);
        FactoryFunction4 packet120Handler = new FactoryFunction4(14);
        handlers.put((short) 120, packet120Handler);
        FactoryFunction4 packet121Handler = new FactoryFunction4(16);
        handlers.put((short) 121, packet121Handler);
        FactoryFunction4 packet122Handler = new FactoryFunction4(17);
        handlers.put((short) 122, packet122Handler);
        FactoryFunction4 packet123Handler = new FactoryFunction4(18);
        handlers.put((short) 123, packet123Handler);
        FactoryFunction4 packet124Handler = new FactoryFunction4(19);
        handlers.put((short) 124, packet124Handler);
        FactoryFunction4 packet125Handler = new FactoryFunction4(20);
        handlers.put((short) 125, packet125Handler);
        FactoryFunction4 packet126Handler = new FactoryFunction4(21);
        handlers.put((short) 126, packet126Handler);
        FactoryFunction4 packet127Handler = new FactoryFunction4(22);
        handlers.put((short) 127, packet127Handler);
        FactoryFunction4 packet128Handler = new FactoryFunction4(23);
        handlers.put((short) 128, packet128Handler);
        FactoryFunction4 packet129Handler = new FactoryFunction4(24);
        handlers.put((short) 129, packet129Handler);
        FactoryFunction4 packet130Handler = new FactoryFunction4(25);
        handlers.put((short) 130, packet130Handler);
        FactoryFunction4 packet131Handler = new FactoryFunction4(27);
        handlers.put((short) 131, packet131Handler);
        FactoryFunction4 packet132Handler = new FactoryFunction4(28);
        handlers.put((short) 132, packet132Handler);
        FactoryFunction4 packet133Handler = new FactoryFunction4(29);
        handlers.put((short) 133, packet133Handler);
        // Bulk run for GuildHandler, ids 134 to 160. Arguments rise by one per id and skip 7 and
        // 18, which ids 14 and 15 hold. The run ends at 28 because id 16 holds 29.
        GuildHandler packet134Handler = new GuildHandler(0);
        handlers.put((short) 134, packet134Handler);
        GuildHandler packet135Handler = new GuildHandler(1);
        handlers.put((short) 135, packet135Handler);
        GuildHandler packet136Handler = new GuildHandler(2);
        handlers.put((short) 136, packet136Handler);
        GuildHandler packet137Handler = new GuildHandler(3);
        handlers.put((short) 137, packet137Handler);
        GuildHandler packet138Handler = new GuildHandler(4);
        handlers.put((short) 138, packet138Handler);
        GuildHandler packet139Handler = new GuildHandler(5);
        handlers.put((short) 139, packet139Handler);
        GuildHandler packet140Handler = new GuildHandler(6);
        handlers.put((short) 140, packet140Handler);
        GuildHandler packet141Handler = new GuildHandler(8);
        handlers.put((short) 141, packet141Handler);
        GuildHandler packet142Handler = new GuildHandler(9);
        handlers.put((short) 142, packet142Handler);
        GuildHandler packet143Handler = new GuildHandler(10);
        handlers.put((short) 143, packet143Handler);
        GuildHandler packet144Handler = new GuildHandler(11);
        handlers.put((short) 144, packet144Handler);
        GuildHandler packet145Handler = new GuildHandler(12);
        handlers.put((short) 145, packet145Handler);
        GuildHandler packet146Handler = new GuildHandler(13);
        handlers.put((short) 146, packet146Handler);
        GuildHandler packet147Handler = new GuildHandler(14);
        handlers.put((short) 147, packet147Handler);
        GuildHandler packet148Handler = new GuildHandler(15);
        handlers.put((short) 148, packet148Handler);
        GuildHandler packet149Handler = new GuildHandler(16);
        handlers.put((short) 149, packet149Handler);
        GuildHandler packet150Handler = new GuildHandler(17);
        handlers.put((short) 150, packet150Handler);
        GuildHandler packet151Handler = new GuildHandler(19);
        handlers.put((short) 151, packet151Handler);
        GuildHandler packet152Handler = new GuildHandler(20);
        handlers.put((short) 152, packet152Handler);
        GuildHandler packet153Handler = new GuildHandler(21);
        handlers.put((short) 153, packet153Handler);
        GuildHandler packet154Handler = new GuildHandler(22);
        handlers.put((short) 154, packet154Handler);
        GuildHandler packet155Handler = new GuildHandler(23);
        handlers.put((short) 155, packet155Handler);
        GuildHandler packet156Handler = new GuildHandler(24);
        handlers.put((short) 156, packet156Handler);
        GuildHandler packet157Handler = new GuildHandler(25);
        handlers.put((short) 157, packet157Handler);
        GuildHandler packet158Handler = new GuildHandler(26);
        handlers.put((short) 158, packet158Handler);
        GuildHandler packet159Handler = new GuildHandler(27);
        handlers.put((short) 159, packet159Handler);
        GuildHandler packet160Handler = new GuildHandler(28);
        handlers.put((short) 160, packet160Handler);
        // Bulk run for IndexedFunction, ids 161 to 188. Arguments rise by one per id and skip 10
        // and 21, which ids 17 and 18 hold. Id 188 reaches 29, the top of the range.
        IndexedFunction packet161Handler = new IndexedFunction(0);
        handlers.put((short) 161, packet161Handler);
        IndexedFunction packet162Handler = new IndexedFunction(1);
        handlers.put((short) 162, packet162Handler);
        IndexedFunction packet163Handler = new IndexedFunction(2);
        handlers.put((short) 163, packet163Handler);
        IndexedFunction packet164Handler = new IndexedFunction(3);
        handlers.put((short) 164, packet164Handler);
        IndexedFunction packet165Handler = new IndexedFunction(4);
        handlers.put((short) 165, packet165Handler);
        IndexedFunction packet166Handler = new IndexedFunction(5);
        handlers.put((short) 166, packet166Handler);
        IndexedFunction packet167Handler = new IndexedFunction(6);
        handlers.put((short) 167, packet167Handler);
        IndexedFunction packet168Handler = new IndexedFunction(7);
        handlers.put((short) 168, packet168Handler);
        IndexedFunction packet169Handler = new IndexedFunction(8);
        handlers.put((short) 169, packet169Handler);
        IndexedFunction packet170Handler = new IndexedFunction(9);
        handlers.put((short) 170, packet170Handler);
        IndexedFunction packet171Handler = new IndexedFunction(11);
        handlers.put((short) 171, packet171Handler);
        IndexedFunction packet172Handler = new IndexedFunction(12);
        handlers.put((short) 172, packet172Handler);
        IndexedFunction packet173Handler = new IndexedFunction(13);
        handlers.put((short) 173, packet173Handler);
        IndexedFunction packet174Handler = new IndexedFunction(14);
        handlers.put((short) 174, packet174Handler);
        IndexedFunction packet175Handler = new IndexedFunction(15);
        handlers.put((short) 175, packet175Handler);
        IndexedFunction packet176Handler = new IndexedFunction(16);
        handlers.put((short) 176, packet176Handler);
        IndexedFunction packet177Handler = new IndexedFunction(17);
        handlers.put((short) 177, packet177Handler);
        IndexedFunction packet178Handler = new IndexedFunction(18);
        handlers.put((short) 178, packet178Handler);
        IndexedFunction packet179Handler = new IndexedFunction(19);
        handlers.put((short) 179, packet179Handler);
        IndexedFunction packet180Handler = new IndexedFunction(20);
        handlers.put((short) 180, packet180Handler);
        IndexedFunction packet181Handler = new IndexedFunction(22);
        handlers.put((short) 181, packet181Handler);
        IndexedFunction packet182Handler = new IndexedFunction(23);
        handlers.put((short) 182, packet182Handler);
        IndexedFunction packet183Handler = new IndexedFunction(24);
        handlers.put((short) 183, packet183Handler);
        IndexedFunction packet184Handler = new IndexedFunction(25);
        handlers.put((short) 184, packet184Handler);
        IndexedFunction packet185Handler = new IndexedFunction(26);
        handlers.put((short) 185, packet185Handler);
        IndexedFunction packet186Handler = new IndexedFunction(27);
        handlers.put((short) 186, packet186Handler);
        IndexedFunction packet187Handler = new IndexedFunction(28);
        handlers.put((short) 187, packet187Handler);
        IndexedFunction packet188Handler = new IndexedFunction(29);
        handlers.put((short) 188, packet188Handler);
        // Bulk run for FunctionIndex, ids 189 to 214. It skips 2, 13, 14 and 25, the values held
        // by ids 19, 20, 2 and 21, so 13 and 14 are passed over together between ids 200 and 201.
        FunctionIndex packet189Handler = new FunctionIndex(0);
        handlers.put((short) 189, packet189Handler);
        FunctionIndex packet190Handler = new FunctionIndex(1);
        handlers.put((short) 190, packet190Handler);
        FunctionIndex packet191Handler = new FunctionIndex(3);
        handlers.put((short) 191, packet191Handler);
        FunctionIndex packet192Handler = new FunctionIndex(4);
        handlers.put((short) 192, packet192Handler);
        FunctionIndex packet193Handler = new FunctionIndex(5);
        handlers.put((short) 193, packet193Handler);
        FunctionIndex packet194Handler = new FunctionIndex(6);
        handlers.put((short) 194, packet194Handler);
        FunctionIndex packet195Handler = new FunctionIndex(7);
        handlers.put((short) 195, packet195Handler);
        FunctionIndex packet196Handler = new FunctionIndex(8);
        handlers.put((short) 196, packet196Handler);
        FunctionIndex packet197Handler = new FunctionIndex(9);
        handlers.put((short) 197, packet197Handler);
        FunctionIndex packet198Handler = new FunctionIndex(10);
        handlers.put((short) 198, packet198Handler);
        FunctionIndex packet199Handler = new FunctionIndex(11);
        handlers.put((short) 199, packet199Handler);
        FunctionIndex packet200Handler = new FunctionIndex(12);
        handlers.put((short) 200, packet200Handler);
        FunctionIndex packet201Handler = new FunctionIndex(15);
        handlers.put((short) 201, packet201Handler);
        FunctionIndex packet202Handler = new FunctionIndex(16);
        handlers.put((short) 202, packet202Handler);
        FunctionIndex packet203Handler = new FunctionIndex(17);
        handlers.put((short) 203, packet203Handler);
        FunctionIndex packet204Handler = new FunctionIndex(18);
        handlers.put((short) 204, packet204Handler);
        FunctionIndex packet205Handler = new FunctionIndex(19);
        handlers.put((short) 205, packet205Handler);
        FunctionIndex packet206Handler = new FunctionIndex(20);
        handlers.put((short) 206, packet206Handler);
        FunctionIndex packet207Handler = new FunctionIndex(21);
        handlers.put((short) 207, packet207Handler);
        FunctionIndex packet208Handler = new FunctionIndex(22);
        handlers.put((short) 208, packet208Handler);
        FunctionIndex packet209Handler = new FunctionIndex(23);
        handlers.put((short) 209, packet209Handler);
        FunctionIndex packet210Handler = new FunctionIndex(24);
        handlers.put((short) 210, packet210Handler);
        FunctionIndex packet211Handler = new FunctionIndex(26);
        handlers.put((short) 211, packet211Handler);
        FunctionIndex packet212Handler = new FunctionIndex(27);
        handlers.put((short) 212, packet212Handler);
        FunctionIndex packet213Handler = new FunctionIndex(28);
        handlers.put((short) 213, packet213Handler);
        FunctionIndex packet214Handler = new FunctionIndex(29);
        handlers.put((short) 214, packet214Handler);
        // Bulk run for IndexedFactory, ids 215 to 241. It skips 6, 17 and 28, which ids 22 to 24
        // hold, so id 241 ends on 29 directly after id 240's 27.
        IndexedFactory packet215Handler = new IndexedFactory(0);
        handlers.put((short) 215, packet215Handler);
        IndexedFactory packet216Handler = new IndexedFactory(1);
        handlers.put((short) 216, packet216Handler);
        IndexedFactory packet217Handler = new IndexedFactory(2);
        handlers.put((short) 217, packet217Handler);
        IndexedFactory packet218Handler = new IndexedFactory(3);
        handlers.put((short) 218, packet218Handler);
        IndexedFactory packet219Handler = new IndexedFactory(4);
        handlers.put((short) 219, packet219Handler);
        IndexedFactory packet220Handler = new IndexedFactory(5);
        handlers.put((short) 220, packet220Handler);
        IndexedFactory packet221Handler = new IndexedFactory(7);
        handlers.put((short) 221, packet221Handler);
        IndexedFactory packet222Handler = new IndexedFactory(8);
        handlers.put((short) 222, packet222Handler);
        IndexedFactory packet223Handler = new IndexedFactory(9);
        handlers.put((short) 223, packet223Handler);
        IndexedFactory packet224Handler = new IndexedFactory(10);
        handlers.put((short) 224, packet224Handler);
        IndexedFactory packet225Handler = new IndexedFactory(11);
        handlers.put((short) 225, packet225Handler);
        IndexedFactory packet226Handler = new IndexedFactory(12);
        handlers.put((short) 226, packet226Handler);
        IndexedFactory packet227Handler = new IndexedFactory(13);
        handlers.put((short) 227, packet227Handler);
        IndexedFactory packet228Handler = new IndexedFactory(14);
        handlers.put((short) 228, packet228Handler);
        IndexedFactory packet229Handler = new IndexedFactory(15);
        handlers.put((short) 229, packet229Handler);
        IndexedFactory packet230Handler = new IndexedFactory(16);
        handlers.put((short) 230, packet230Handler);
        IndexedFactory packet231Handler = new IndexedFactory(18);
        handlers.put((short) 231, packet231Handler);
        IndexedFactory packet232Handler = new IndexedFactory(19);
        handlers.put((short) 232, packet232Handler);
        IndexedFactory packet233Handler = new IndexedFactory(20);
        handlers.put((short) 233, packet233Handler);
        IndexedFactory packet234Handler = new IndexedFactory(21);
        handlers.put((short) 234, packet234Handler);
        IndexedFactory packet235Handler = new IndexedFactory(22);
        handlers.put((short) 235, packet235Handler);
        IndexedFactory packet236Handler = new IndexedFactory(23);
        handlers.put((short) 236, packet236Handler);
        IndexedFactory packet237Handler = new IndexedFactory(24);
        handlers.put((short) 237, packet237Handler);
        IndexedFactory packet238Handler = new IndexedFactory(25);
        handlers.put((short) 238, packet238Handler);
        IndexedFactory packet239Handler = new IndexedFactory(26);
        handlers.put((short) 239, packet239Handler);
        IndexedFactory packet240Handler = new IndexedFactory(27);
        handlers.put((short) 240, packet240Handler);
        IndexedFactory packet241Handler = new IndexedFactory(29);
        handlers.put((short) 241, packet241Handler);
        // Bulk run for ConverterFactory, ids 242 to 269. Arguments rise by one and skip 9 and 20,
        // which ids 25 and 26 hold.
        ConverterFactory packet242Handler = new ConverterFactory(0);
        handlers.put((short) 242, packet242Handler);
        ConverterFactory packet243Handler = new ConverterFactory(1);
        handlers.put((short) 243, packet243Handler);
        ConverterFactory packet244Handler = new ConverterFactory(2);
        handlers.put((short) 244, packet244Handler);
        ConverterFactory packet245Handler = new ConverterFactory(3);
        handlers.put((short) 245, packet245Handler);
        ConverterFactory packet246Handler = new ConverterFactory(4);
        handlers.put((short) 246, packet246Handler);
        ConverterFactory packet247Handler = new ConverterFactory(5);
        handlers.put((short) 247, packet247Handler);
        ConverterFactory packet248Handler = new ConverterFactory(6);
        handlers.put((short) 248, packet248Handler);
        ConverterFactory packet249Handler = new ConverterFactory(7);
        handlers.put((short) 249, packet249Handler);
        ConverterFactory packet250Handler = new ConverterFactory(8);
        handlers.put((short) 250, packet250Handler);
        ConverterFactory packet251Handler = new ConverterFactory(10);
        handlers.put((short) 251, packet251Handler);
        ConverterFactory packet252Handler = new ConverterFactory(11);
        handlers.put((short) 252, packet252Handler);
        ConverterFactory packet253Handler = new ConverterFactory(12);
        handlers.put((short) 253, packet253Handler);
        ConverterFactory packet254Handler = new ConverterFactory(13);
        handlers.put((short) 254, packet254Handler);
        ConverterFactory packet255Handler = new ConverterFactory(14);
        handlers.put((short) 255, packet255Handler);
        ConverterFactory packet256Handler = new ConverterFactory(15);
        handlers.put((short) 256, packet256Handler);
        ConverterFactory packet257Handler = new ConverterFactory(16);
        handlers.put((short) 257, packet257Handler);
        ConverterFactory packet258Handler = new ConverterFactory(17);
        handlers.put((short) 258, packet258Handler);
        ConverterFactory packet259Handler = new ConverterFactory(18);
        handlers.put((short) 259, packet259Handler);
        ConverterFactory packet260Handler = new ConverterFactory(19);
        handlers.put((short) 260, packet260Handler);
        ConverterFactory packet261Handler = new ConverterFactory(21);
        handlers.put((short) 261, packet261Handler);
        ConverterFactory packet262Handler = new ConverterFactory(22);
        handlers.put((short) 262, packet262Handler);
        ConverterFactory packet263Handler = new ConverterFactory(23);
        handlers.put((short) 263, packet263Handler);
        ConverterFactory packet264Handler = new ConverterFactory(24);
        handlers.put((short) 264, packet264Handler);
        ConverterFactory packet265Handler = new ConverterFactory(25);
        handlers.put((short) 265, packet265Handler);
        ConverterFactory packet266Handler = new ConverterFactory(26);
        handlers.put((short) 266, packet266Handler);
        ConverterFactory packet267Handler = new ConverterFactory(27);
        handlers.put((short) 267, packet267Handler);
        ConverterFactory packet268Handler = new ConverterFactory(28);
        handlers.put((short) 268, packet268Handler);
        ConverterFactory packet269Handler = new ConverterFactory(29);
        handlers.put((short) 269, packet269Handler);
        // Bulk run for FriendHandler, ids 270 to 296. It starts with 0, then jumps to 2 because id
        // 27 holds 1, and later skips 12 and 23 for ids 28 and 29.
        FriendHandler packet270Handler = new FriendHandler(0);
        handlers.put((short) 270, packet270Handler);
        FriendHandler packet271Handler = new FriendHandler(2);
        handlers.put((short) 271, packet271Handler);
        FriendHandler packet272Handler = new FriendHandler(3);
        handlers.put((short) 272, packet272Handler);
        FriendHandler packet273Handler = new FriendHandler(4);
        handlers.put((short) 273, packet273Handler);
        FriendHandler packet274Handler = new FriendHandler(5);
        handlers.put((short) 274, packet274Handler);
        FriendHandler packet275Handler = new FriendHandler(6);
        handlers.put((short) 275, packet275Handler);
        FriendHandler packet276Handler = new FriendHandler(7);
        handlers.put((short) 276, packet276Handler);
        FriendHandler packet277Handler = new FriendHandler(8);
        handlers.put((short) 277, packet277Handler);
        FriendHandler packet278Handler = new FriendHandler(9);
        handlers.put((short) 278, packet278Handler);
        FriendHandler packet279Handler = new FriendHandler(10);
        handlers.put((short) 279, packet279Handler);
        FriendHandler packet280Handler = new FriendHandler(11);
        handlers.put((short) 280, packet280Handler);
        FriendHandler packet281Handler = new FriendHandler(13);
        handlers.put((short) 281, packet281Handler);
        FriendHandler packet282Handler = new FriendHandler(14);
        handlers.put((short) 282, packet282Handler);
        FriendHandler packet283Handler = new FriendHandler(15);
        handlers.put((short) 283, packet283Handler);
        FriendHandler packet284Handler = new FriendHandler(16);
        handlers.put((short) 284, packet284Handler);
        FriendHandler packet285Handler = new FriendHandler(17);
        handlers.put((short) 285, packet285Handler);
        FriendHandler packet286Handler = new FriendHandler(18);
        handlers.put((short) 286, packet286Handler);
        FriendHandler packet287Handler = new FriendHandler(19);
        handlers.put((short) 287, packet287Handler);
        FriendHandler packet288Handler = new FriendHandler(20);
        handlers.put((short) 288, packet288Handler);
        FriendHandler packet289Handler = new FriendHandler(21);
        handlers.put((short) 289, packet289Handler);
        FriendHandler packet290Handler = new FriendHandler(22);
        handlers.put((short) 290, packet290Handler);
        FriendHandler packet291Handler = new FriendHandler(24);
        handlers.put((short) 291, packet291Handler);
        FriendHandler packet292Handler = new FriendHandler(25);
        handlers.put((short) 292, packet292Handler);
        FriendHandler packet293Handler = new FriendHandler(26);
        handlers.put((short) 293, packet293Handler);
        FriendHandler packet294Handler = new FriendHandler(27);
        handlers.put((short) 294, packet294Handler);
        FriendHandler packet295Handler = new FriendHandler(28);
        handlers.put((short) 295, packet295Handler);
        FriendHandler packet296Handler = new FriendHandler(29);
        handlers.put((short) 296, packet296Handler);
        // Bulk run for CaseFunctionFactory, ids 297 to 322. It skips 4, 5, 16 and 27, held by ids
        // 30, 3, 31 and 32, so id 301 follows argument 3 with argument 6.
        CaseFunctionFactory packet297Handler = new CaseFunctionFactory(0);
        handlers.put((short) 297, packet297Handler);
        CaseFunctionFactory packet298Handler = new CaseFunctionFactory(1);
        handlers.put((short) 298, packet298Handler);
        CaseFunctionFactory packet299Handler = new CaseFunctionFactory(2);
        handlers.put((short) 299, packet299Handler);
        CaseFunctionFactory packet300Handler = new CaseFunctionFactory(3);
        handlers.put((short) 300, packet300Handler);
        CaseFunctionFactory packet301Handler = new CaseFunctionFactory(6);
        handlers.put((short) 301, packet301Handler);
        CaseFunctionFactory packet302Handler = new CaseFunctionFactory(7);
        handlers.put((short) 302, packet302Handler);
        CaseFunctionFactory packet303Handler = new CaseFunctionFactory(8);
        handlers.put((short) 303, packet303Handler);
        CaseFunctionFactory packet304Handler = new CaseFunctionFactory(9);
        handlers.put((short) 304, packet304Handler);
        CaseFunctionFactory packet305Handler = new CaseFunctionFactory(10);
        handlers.put((short) 305, packet305Handler);
        CaseFunctionFactory packet306Handler = new CaseFunctionFactory(11);
        handlers.put((short) 306, packet306Handler);
        CaseFunctionFactory packet307Handler = new CaseFunctionFactory(12);
        handlers.put((short) 307, packet307Handler);
        CaseFunctionFactory packet308Handler = new CaseFunctionFactory(13);
        handlers.put((short) 308, packet308Handler);
        CaseFunctionFactory packet309Handler = new CaseFunctionFactory(14);
        handlers.put((short) 309, packet309Handler);
        CaseFunctionFactory packet310Handler = new CaseFunctionFactory(15);
        handlers.put((short) 310, packet310Handler);
        CaseFunctionFactory packet311Handler = new CaseFunctionFactory(17);
        handlers.put((short) 311, packet311Handler);
        CaseFunctionFactory packet312Handler = new CaseFunctionFactory(18);
        handlers.put((short) 312, packet312Handler);
        CaseFunctionFactory packet313Handler = new CaseFunctionFactory(19);
        handlers.put((short) 313, packet313Handler);
        CaseFunctionFactory packet314Handler = new CaseFunctionFactory(20);
        handlers.put((short) 314, packet314Handler);
        CaseFunctionFactory packet315Handler = new CaseFunctionFactory(21);
        handlers.put((short) 315, packet315Handler);
        CaseFunctionFactory packet316Handler = new CaseFunctionFactory(22);
        handlers.put((short) 316, packet316Handler);
        CaseFunctionFactory packet317Handler = new CaseFunctionFactory(23);
        handlers.put((short) 317, packet317Handler);
        CaseFunctionFactory packet318Handler = new CaseFunctionFactory(24);
        handlers.put((short) 318, packet318Handler);
        CaseFunctionFactory packet319Handler = new CaseFunctionFactory(25);
        handlers.put((short) 319, packet319Handler);
        CaseFunctionFactory packet320Handler = new CaseFunctionFactory(26);
        handlers.put((short) 320, packet320Handler);
        CaseFunctionFactory packet321Handler = new CaseFunctionFactory(28);
        handlers.put((short) 321, packet321Handler);
        CaseFunctionFactory packet322Handler = new CaseFunctionFactory(29);
        handlers.put((short) 322, packet322Handler);
        // Bulk run for FactoryFunction2, ids 323 to 350. It skips 8 and 19, which ids 33 and 34
        // hold.
        FactoryFunction2 packet323Handler = new FactoryFunction2(0);
        handlers.put((short) 323, packet323Handler);
        FactoryFunction2 packet324Handler = new FactoryFunction2(1);
        handlers.put((short) 324, packet324Handler);
        FactoryFunction2 packet325Handler = new FactoryFunction2(2);
        handlers.put((short) 325, packet325Handler);
        FactoryFunction2 packet326Handler = new FactoryFunction2(3);
        handlers.put((short) 326, packet326Handler);
        FactoryFunction2 packet327Handler = new FactoryFunction2(4);
        handlers.put((short) 327, packet327Handler);
        FactoryFunction2 packet328Handler = new FactoryFunction2(5);
        handlers.put((short) 328, packet328Handler);
        FactoryFunction2 packet329Handler = new FactoryFunction2(6);
        handlers.put((short) 329, packet329Handler);
        FactoryFunction2 packet330Handler = new FactoryFunction2(7);
        handlers.put((short) 330, packet330Handler);
        FactoryFunction2 packet331Handler = new FactoryFunction2(9);
        handlers.put((short) 331, packet331Handler);
        FactoryFunction2 packet332Handler = new FactoryFunction2(10);
        handlers.put((short) 332, packet332Handler);
        FactoryFunction2 packet333Handler = new FactoryFunction2(11);
        handlers.put((short) 333, packet333Handler);
        FactoryFunction2 packet334Handler = new FactoryFunction2(12);
        handlers.put((short) 334, packet334Handler);
        FactoryFunction2 packet335Handler = new FactoryFunction2(13);
        handlers.put((short) 335, packet335Handler);
        FactoryFunction2 packet336Handler = new FactoryFunction2(14);
        handlers.put((short) 336, packet336Handler);
        FactoryFunction2 packet337Handler = new FactoryFunction2(15);
        handlers.put((short) 337, packet337Handler);
        FactoryFunction2 packet338Handler = new FactoryFunction2(16);
        handlers.put((short) 338, packet338Handler);
        FactoryFunction2 packet339Handler = new FactoryFunction2(17);
        handlers.put((short) 339, packet339Handler);
        FactoryFunction2 packet340Handler = new FactoryFunction2(18);
        handlers.put((short) 340, packet340Handler);
        FactoryFunction2 packet341Handler = new FactoryFunction2(20);
        handlers.put((short) 341, packet341Handler);
        FactoryFunction2 packet342Handler = new FactoryFunction2(21);
        handlers.put((short) 342, packet342Handler);
        FactoryFunction2 packet343Handler = new FactoryFunction2(22);
        handlers.put((short) 343, packet343Handler);
        FactoryFunction2 packet344Handler = new FactoryFunction2(23);
        handlers.put((short) 344, packet344Handler);
        FactoryFunction2 packet345Handler = new FactoryFunction2(24);
        handlers.put((short) 345, packet345Handler);
        FactoryFunction2 packet346Handler = new FactoryFunction2(25);
        handlers.put((short) 346, packet346Handler);
        FactoryFunction2 packet347Handler = new FactoryFunction2(26);
        handlers.put((short) 347, packet347Handler);
        FactoryFunction2 packet348Handler = new FactoryFunction2(27);
        handlers.put((short) 348, packet348Handler);
        FactoryFunction2 packet349Handler = new FactoryFunction2(28);
        handlers.put((short) 349, packet349Handler);
        FactoryFunction2 packet350Handler = new FactoryFunction2(29);
        handlers.put((short) 350, packet350Handler);
        // Bulk run for FactoryFunction6, ids 351 to 377. It starts at 1 because id 35 holds 0, and
        // skips 11 and 22 for ids 36 and 37.
        FactoryFunction6 packet351Handler = new FactoryFunction6(1);
        handlers.put((short) 351, packet351Handler);
        FactoryFunction6 packet352Handler = new FactoryFunction6(2);
        handlers.put((short) 352, packet352Handler);
        FactoryFunction6 packet353Handler = new FactoryFunction6(3);
        handlers.put((short) 353, packet353Handler);
        FactoryFunction6 packet354Handler = new FactoryFunction6(4);
        handlers.put((short) 354, packet354Handler);
        FactoryFunction6 packet355Handler = new FactoryFunction6(5);
        handlers.put((short) 355, packet355Handler);
        FactoryFunction6 packet356Handler = new FactoryFunction6(6);
        handlers.put((short) 356, packet356Handler);
        FactoryFunction6 packet357Handler = new FactoryFunction6(7);
        handlers.put((short) 357, packet357Handler);
        FactoryFunction6 packet358Handler = new FactoryFunction6(8);
        handlers.put((short) 358, packet358Handler);
        FactoryFunction6 packet359Handler = new FactoryFunction6(9);
        handlers.put((short) 359, packet359Handler);
        FactoryFunction6 packet360Handler = new FactoryFunction6(10);
        handlers.put((short) 360, packet360Handler);
        FactoryFunction6 packet361Handler = new FactoryFunction6(12);
        handlers.put((short) 361, packet361Handler);
        FactoryFunction6 packet362Handler = new FactoryFunction6(13);
        handlers.put((short) 362, packet362Handler);
        FactoryFunction6 packet363Handler = new FactoryFunction6(14);
        handlers.put((short) 363, packet363Handler);
        FactoryFunction6 packet364Handler = new FactoryFunction6(15);
        handlers.put((short) 364, packet364Handler);
        FactoryFunction6 packet365Handler = new FactoryFunction6(16);
        handlers.put((short) 365, packet365Handler);
        FactoryFunction6 packet366Handler = new FactoryFunction6(17);
        handlers.put((short) 366, packet366Handler);
        FactoryFunction6 packet367Handler = new FactoryFunction6(18);
        handlers.put((short) 367, packet367Handler);
        FactoryFunction6 packet368Handler = new FactoryFunction6(19);
        handlers.put((short) 368, packet368Handler);
        FactoryFunction6 packet369Handler = new FactoryFunction6(20);
        handlers.put((short) 369, packet369Handler);
        FactoryFunction6 packet370Handler = new FactoryFunction6(21);
        handlers.put((short) 370, packet370Handler);
        FactoryFunction6 packet371Handler = new FactoryFunction6(23);
        handlers.put((short) 371, packet371Handler);
        FactoryFunction6 packet372Handler = new FactoryFunction6(24);
        handlers.put((short) 372, packet372Handler);
        FactoryFunction6 packet373Handler = new FactoryFunction6(25);
        handlers.put((short) 373, packet373Handler);
        FactoryFunction6 packet374Handler = new FactoryFunction6(26);
        handlers.put((short) 374, packet374Handler);
        FactoryFunction6 packet375Handler = new FactoryFunction6(27);
        handlers.put((short) 375, packet375Handler);
        FactoryFunction6 packet376Handler = new FactoryFunction6(28);
        handlers.put((short) 376, packet376Handler);
        FactoryFunction6 packet377Handler = new FactoryFunction6(29);
        handlers.put((short) 377, packet377Handler);
        // Bulk run for ComponentFactory2, ids 378 to 403. It skips 3, 14, 25 and 26, held by ids
        // 38, 39, 40 and 4, so id 401 goes from 24 straight to 27.
        ComponentFactory2 packet378Handler = new ComponentFactory2(0);
        handlers.put((short) 378, packet378Handler);
        ComponentFactory2 packet379Handler = new ComponentFactory2(1);
        handlers.put((short) 379, packet379Handler);
        ComponentFactory2 packet380Handler = new ComponentFactory2(2);
        handlers.put((short) 380, packet380Handler);
        ComponentFactory2 packet381Handler = new ComponentFactory2(4);
        handlers.put((short) 381, packet381Handler);
        ComponentFactory2 packet382Handler = new ComponentFactory2(5);
        handlers.put((short) 382, packet382Handler);
        ComponentFactory2 packet383Handler = new ComponentFactory2(6);
        handlers.put((short) 383, packet383Handler);
        ComponentFactory2 packet384Handler = new ComponentFactory2(7);
        handlers.put((short) 384, packet384Handler);
        ComponentFactory2 packet385Handler = new ComponentFactory2(8);
        handlers.put((short) 385, packet385Handler);
        ComponentFactory2 packet386Handler = new ComponentFactory2(9);
        handlers.put((short) 386, packet386Handler);
        ComponentFactory2 packet387Handler = new ComponentFactory2(10);
        handlers.put((short) 387, packet387Handler);
        ComponentFactory2 packet388Handler = new ComponentFactory2(11);
        handlers.put((short) 388, packet388Handler);
        ComponentFactory2 packet389Handler = new ComponentFactory2(12);
        handlers.put((short) 389, packet389Handler);
        ComponentFactory2 packet390Handler = new ComponentFactory2(13);
        handlers.put((short) 390, packet390Handler);
        ComponentFactory2 packet391Handler = new ComponentFactory2(15);
        handlers.put((short) 391, packet391Handler);
        ComponentFactory2 packet392Handler = new ComponentFactory2(16);
        handlers.put((short) 392, packet392Handler);
        ComponentFactory2 packet393Handler = new ComponentFactory2(17);
        handlers.put((short) 393, packet393Handler);
        ComponentFactory2 packet394Handler = new ComponentFactory2(18);
        handlers.put((short) 394, packet394Handler);
        ComponentFactory2 packet395Handler = new ComponentFactory2(19);
        handlers.put((short) 395, packet395Handler);
        ComponentFactory2 packet396Handler = new ComponentFactory2(20);
        handlers.put((short) 396, packet396Handler);
        ComponentFactory2 packet397Handler = new ComponentFactory2(21);
        handlers.put((short) 397, packet397Handler);
        ComponentFactory2 packet398Handler = new ComponentFactory2(22);
        handlers.put((short) 398, packet398Handler);
        ComponentFactory2 packet399Handler = new ComponentFactory2(23);
        handlers.put((short) 399, packet399Handler);
        ComponentFactory2 packet400Handler = new ComponentFactory2(24);
        handlers.put((short) 400, packet400Handler);
        ComponentFactory2 packet401Handler = new ComponentFactory2(27);
        handlers.put((short) 401, packet401Handler);
        ComponentFactory2 packet402Handler = new ComponentFactory2(28);
        handlers.put((short) 402, packet402Handler);
        ComponentFactory2 packet403Handler = new ComponentFactory2(29);
        handlers.put((short) 403, packet403Handler);
        // Bulk run for FactoryFunction, ids 404 to 430. It skips 7 and 18 and ends at 28, because
        // ids 41 to 43 hold 7, 18 and 29.
        FactoryFunction packet404Handler = new FactoryFunction(0);
        handlers.put((short) 404, packet404Handler);
        FactoryFunction packet405Handler = new FactoryFunction(1);
        handlers.put((short) 405, packet405Handler);
        FactoryFunction packet406Handler = new FactoryFunction(2);
        handlers.put((short) 406, packet406Handler);
        FactoryFunction packet407Handler = new FactoryFunction(3);
        handlers.put((short) 407, packet407Handler);
        FactoryFunction packet408Handler = new FactoryFunction(4);
        handlers.put((short) 408, packet408Handler);
        FactoryFunction packet409Handler = new FactoryFunction(5);
        handlers.put((short) 409, packet409Handler);
        FactoryFunction packet410Handler = new FactoryFunction(6);
        handlers.put((short) 410, packet410Handler);
        FactoryFunction packet411Handler = new FactoryFunction(8);
        handlers.put((short) 411, packet411Handler);
        FactoryFunction packet412Handler = new FactoryFunction(9);
        handlers.put((short) 412, packet412Handler);
        FactoryFunction packet413Handler = new FactoryFunction(10);
        handlers.put((short) 413, packet413Handler);
        FactoryFunction packet414Handler = new FactoryFunction(11);
        handlers.put((short) 414, packet414Handler);
        FactoryFunction packet415Handler = new FactoryFunction(12);
        handlers.put((short) 415, packet415Handler);
        FactoryFunction packet416Handler = new FactoryFunction(13);
        handlers.put((short) 416, packet416Handler);
        FactoryFunction packet417Handler = new FactoryFunction(14);
        handlers.put((short) 417, packet417Handler);
        FactoryFunction packet418Handler = new FactoryFunction(15);
        handlers.put((short) 418, packet418Handler);
        FactoryFunction packet419Handler = new FactoryFunction(16);
        handlers.put((short) 419, packet419Handler);
        FactoryFunction packet420Handler = new FactoryFunction(17);
        handlers.put((short) 420, packet420Handler);
        FactoryFunction packet421Handler = new FactoryFunction(19);
        handlers.put((short) 421, packet421Handler);
        FactoryFunction packet422Handler = new FactoryFunction(20);
        handlers.put((short) 422, packet422Handler);
        FactoryFunction packet423Handler = new FactoryFunction(21);
        handlers.put((short) 423, packet423Handler);
        FactoryFunction packet424Handler = new FactoryFunction(22);
        handlers.put((short) 424, packet424Handler);
        FactoryFunction packet425Handler = new FactoryFunction(23);
        handlers.put((short) 425, packet425Handler);
        FactoryFunction packet426Handler = new FactoryFunction(24);
        handlers.put((short) 426, packet426Handler);
        FactoryFunction packet427Handler = new FactoryFunction(25);
        handlers.put((short) 427, packet427Handler);
        FactoryFunction packet428Handler = new FactoryFunction(26);
        handlers.put((short) 428, packet428Handler);
        FactoryFunction packet429Handler = new FactoryFunction(27);
        handlers.put((short) 429, packet429Handler);
        FactoryFunction packet430Handler = new FactoryFunction(28);
        handlers.put((short) 430, packet430Handler);
        // Bulk run for FactoryFunction5, ids 431 to 458. It skips 10 and 21, which ids 44 and 45
        // hold.
        FactoryFunction5 packet431Handler = new FactoryFunction5(0);
        handlers.put((short) 431, packet431Handler);
        FactoryFunction5 packet432Handler = new FactoryFunction5(1);
        handlers.put((short) 432, packet432Handler);
        FactoryFunction5 packet433Handler = new FactoryFunction5(2);
        handlers.put((short) 433, packet433Handler);
        FactoryFunction5 packet434Handler = new FactoryFunction5(3);
        handlers.put((short) 434, packet434Handler);
        FactoryFunction5 packet435Handler = new FactoryFunction5(4);
        handlers.put((short) 435, packet435Handler);
        FactoryFunction5 packet436Handler = new FactoryFunction5(5);
        handlers.put((short) 436, packet436Handler);
        FactoryFunction5 packet437Handler = new FactoryFunction5(6);
        handlers.put((short) 437, packet437Handler);
        FactoryFunction5 packet438Handler = new FactoryFunction5(7);
        handlers.put((short) 438, packet438Handler);
        FactoryFunction5 packet439Handler = new FactoryFunction5(8);
        handlers.put((short) 439, packet439Handler);
        FactoryFunction5 packet440Handler = new FactoryFunction5(9);
        handlers.put((short) 440, packet440Handler);
        FactoryFunction5 packet441Handler = new FactoryFunction5(11);
        handlers.put((short) 441, packet441Handler);
        FactoryFunction5 packet442Handler = new FactoryFunction5(12);
        handlers.put((short) 442, packet442Handler);
        FactoryFunction5 packet443Handler = new FactoryFunction5(13);
        handlers.put((short) 443, packet443Handler);
        FactoryFunction5 packet444Handler = new FactoryFunction5(14);
        handlers.put((short) 444, packet444Handler);
        FactoryFunction5 packet445Handler = new FactoryFunction5(15);
        handlers.put((short) 445, packet445Handler);
        FactoryFunction5 packet446Handler = new FactoryFunction5(16);
        handlers.put((short) 446, packet446Handler);
        FactoryFunction5 packet447Handler = new FactoryFunction5(17);
        handlers.put((short) 447, packet447Handler);
        FactoryFunction5 packet448Handler = new FactoryFunction5(18);
        handlers.put((short) 448, packet448Handler);
        FactoryFunction5 packet449Handler = new FactoryFunction5(19);
        handlers.put((short) 449, packet449Handler);
        FactoryFunction5 packet450Handler = new FactoryFunction5(20);
        handlers.put((short) 450, packet450Handler);
        FactoryFunction5 packet451Handler = new FactoryFunction5(22);
        handlers.put((short) 451, packet451Handler);
        FactoryFunction5 packet452Handler = new FactoryFunction5(23);
        handlers.put((short) 452, packet452Handler);
        FactoryFunction5 packet453Handler = new FactoryFunction5(24);
        handlers.put((short) 453, packet453Handler);
        FactoryFunction5 packet454Handler = new FactoryFunction5(25);
        handlers.put((short) 454, packet454Handler);
        FactoryFunction5 packet455Handler = new FactoryFunction5(26);
        handlers.put((short) 455, packet455Handler);
        FactoryFunction5 packet456Handler = new FactoryFunction5(27);
        handlers.put((short) 456, packet456Handler);
        FactoryFunction5 packet457Handler = new FactoryFunction5(28);
        handlers.put((short) 457, packet457Handler);
        FactoryFunction5 packet458Handler = new FactoryFunction5(29);
        handlers.put((short) 458, packet458Handler);
        // Bulk run for ObjectFactory5, ids 459 to 485. It skips 2, 13 and 24, which ids 46 to 48
        // hold.
        ObjectFactory5 packet459Handler = new ObjectFactory5(0);
        handlers.put((short) 459, packet459Handler);
        ObjectFactory5 packet460Handler = new ObjectFactory5(1);
        handlers.put((short) 460, packet460Handler);
        ObjectFactory5 packet461Handler = new ObjectFactory5(3);
        handlers.put((short) 461, packet461Handler);
        ObjectFactory5 packet462Handler = new ObjectFactory5(4);
        handlers.put((short) 462, packet462Handler);
        ObjectFactory5 packet463Handler = new ObjectFactory5(5);
        handlers.put((short) 463, packet463Handler);
        ObjectFactory5 packet464Handler = new ObjectFactory5(6);
        handlers.put((short) 464, packet464Handler);
        ObjectFactory5 packet465Handler = new ObjectFactory5(7);
        handlers.put((short) 465, packet465Handler);
        ObjectFactory5 packet466Handler = new ObjectFactory5(8);
        handlers.put((short) 466, packet466Handler);
        ObjectFactory5 packet467Handler = new ObjectFactory5(9);
        handlers.put((short) 467, packet467Handler);
        ObjectFactory5 packet468Handler = new ObjectFactory5(10);
        handlers.put((short) 468, packet468Handler);
        ObjectFactory5 packet469Handler = new ObjectFactory5(11);
        handlers.put((short) 469, packet469Handler);
        ObjectFactory5 packet470Handler = new ObjectFactory5(12);
        handlers.put((short) 470, packet470Handler);
        ObjectFactory5 packet471Handler = new ObjectFactory5(14);
        handlers.put((short) 471, packet471Handler);
        ObjectFactory5 packet472Handler = new ObjectFactory5(15);
        handlers.put((short) 472, packet472Handler);
        ObjectFactory5 packet473Handler = new ObjectFactory5(16);
        handlers.put((short) 473, packet473Handler);
        ObjectFactory5 packet474Handler = new ObjectFactory5(17);
        handlers.put((short) 474, packet474Handler);
        ObjectFactory5 packet475Handler = new ObjectFactory5(18);
        handlers.put((short) 475, packet475Handler);
        ObjectFactory5 packet476Handler = new ObjectFactory5(19);
        handlers.put((short) 476, packet476Handler);
        ObjectFactory5 packet477Handler = new ObjectFactory5(20);
        handlers.put((short) 477, packet477Handler);
        ObjectFactory5 packet478Handler = new ObjectFactory5(21);
        handlers.put((short) 478, packet478Handler);
        ObjectFactory5 packet479Handler = new ObjectFactory5(22);
        handlers.put((short) 479, packet479Handler);
        ObjectFactory5 packet480Handler = new ObjectFactory5(23);
        handlers.put((short) 480, packet480Handler);
        ObjectFactory5 packet481Handler = new ObjectFactory5(25);
        handlers.put((short) 481, packet481Handler);
        ObjectFactory5 packet482Handler = new ObjectFactory5(26);
        handlers.put((short) 482, packet482Handler);
        ObjectFactory5 packet483Handler = new ObjectFactory5(27);
        handlers.put((short) 483, packet483Handler);
        ObjectFactory5 packet484Handler = new ObjectFactory5(28);
        handlers.put((short) 484, packet484Handler);
        ObjectFactory5 packet485Handler = new ObjectFactory5(29);
        handlers.put((short) 485, packet485Handler);
        // Bulk run for WrapperFactory, ids 486 to 511. It skips 5, 16, 17 and 28, held by ids 49,
        // 50, 5 and 51, so id 501 goes from 15 straight to 18.
        WrapperFactory packet486Handler = new WrapperFactory(0);
        handlers.put((short) 486, packet486Handler);
        WrapperFactory packet487Handler = new WrapperFactory(1);
        handlers.put((short) 487, packet487Handler);
        WrapperFactory packet488Handler = new WrapperFactory(2);
        handlers.put((short) 488, packet488Handler);
        WrapperFactory packet489Handler = new WrapperFactory(3);
        handlers.put((short) 489, packet489Handler);
        WrapperFactory packet490Handler = new WrapperFactory(4);
        handlers.put((short) 490, packet490Handler);
        WrapperFactory packet491Handler = new WrapperFactory(6);
        handlers.put((short) 491, packet491Handler);
        WrapperFactory packet492Handler = new WrapperFactory(7);
        handlers.put((short) 492, packet492Handler);
        WrapperFactory packet493Handler = new WrapperFactory(8);
        handlers.put((short) 493, packet493Handler);
        WrapperFactory packet494Handler = new WrapperFactory(9);
        handlers.put((short) 494, packet494Handler);
        WrapperFactory packet495Handler = new WrapperFactory(10);
        handlers.put((short) 495, packet495Handler);
        WrapperFactory packet496Handler = new WrapperFactory(11);
        handlers.put((short) 496, packet496Handler);
        WrapperFactory packet497Handler = new WrapperFactory(12);
        handlers.put((short) 497, packet497Handler);
        WrapperFactory packet498Handler = new WrapperFactory(13);
        handlers.put((short) 498, packet498Handler);
        WrapperFactory packet499Handler = new WrapperFactory(14);
        handlers.put((short) 499, packet499Handler);
        WrapperFactory packet500Handler = new WrapperFactory(15);
        handlers.put((short) 500, packet500Handler);
        WrapperFactory packet501Handler = new WrapperFactory(18);
        handlers.put((short) 501, packet501Handler);
        WrapperFactory packet502Handler = new WrapperFactory(19);
        handlers.put((short) 502, packet502Handler);
        WrapperFactory packet503Handler = new WrapperFactory(20);
        handlers.put((short) 503, packet503Handler);
        WrapperFactory packet504Handler = new WrapperFactory(21);
        handlers.put((short) 504, packet504Handler);
        WrapperFactory packet505Handler = new WrapperFactory(22);
        handlers.put((short) 505, packet505Handler);
        WrapperFactory packet506Handler = new WrapperFactory(23);
        handlers.put((short) 506, packet506Handler);
        WrapperFactory packet507Handler = new WrapperFactory(24);
        handlers.put((short) 507, packet507Handler);
        WrapperFactory packet508Handler = new WrapperFactory(25);
        handlers.put((short) 508, packet508Handler);
        WrapperFactory packet509Handler = new WrapperFactory(26);
        handlers.put((short) 509, packet509Handler);
        WrapperFactory packet510Handler = new WrapperFactory(27);
        handlers.put((short) 510, packet510Handler);
        WrapperFactory packet511Handler = new WrapperFactory(29);
        handlers.put((short) 511, packet511Handler);
        // Bulk run for ScoreHandler, ids 512 to 539. It skips 9 and 20, which ids 52 and 53 hold.
        ScoreHandler packet512Handler = new ScoreHandler(0);
        handlers.put((short) 512, packet512Handler);
        ScoreHandler packet513Handler = new ScoreHandler(1);
        handlers.put((short) 513, packet513Handler);
        ScoreHandler packet514Handler = new ScoreHandler(2);
        handlers.put((short) 514, packet514Handler);
        ScoreHandler packet515Handler = new ScoreHandler(3);
        handlers.put((short) 515, packet515Handler);
        ScoreHandler packet516Handler = new ScoreHandler(4);
        handlers.put((short) 516, packet516Handler);
        ScoreHandler packet517Handler = new ScoreHandler(5);
        handlers.put((short) 517, packet517Handler);
        ScoreHandler packet518Handler = new ScoreHandler(6);
        handlers.put((short) 518, packet518Handler);
        ScoreHandler packet519Handler = new ScoreHandler(7);
        handlers.put((short) 519, packet519Handler);
        ScoreHandler packet520Handler = new ScoreHandler(8);
        handlers.put((short) 520, packet520Handler);
        ScoreHandler packet521Handler = new ScoreHandler(10);
        handlers.put((short) 521, packet521Handler);
        ScoreHandler packet522Handler = new ScoreHandler(11);
        handlers.put((short) 522, packet522Handler);
        ScoreHandler packet523Handler = new ScoreHandler(12);
        handlers.put((short) 523, packet523Handler);
        ScoreHandler packet524Handler = new ScoreHandler(13);
        handlers.put((short) 524, packet524Handler);
        ScoreHandler packet525Handler = new ScoreHandler(14);
        handlers.put((short) 525, packet525Handler);
        ScoreHandler packet526Handler = new ScoreHandler(15);
        handlers.put((short) 526, packet526Handler);
        ScoreHandler packet527Handler = new ScoreHandler(16);
        handlers.put((short) 527, packet527Handler);
        ScoreHandler packet528Handler = new ScoreHandler(17);
        handlers.put((short) 528, packet528Handler);
        ScoreHandler packet529Handler = new ScoreHandler(18);
        handlers.put((short) 529, packet529Handler);
        ScoreHandler packet530Handler = new ScoreHandler(19);
        handlers.put((short) 530, packet530Handler);
        ScoreHandler packet531Handler = new ScoreHandler(21);
        handlers.put((short) 531, packet531Handler);
        ScoreHandler packet532Handler = new ScoreHandler(22);
        handlers.put((short) 532, packet532Handler);
        ScoreHandler packet533Handler = new ScoreHandler(23);
        handlers.put((short) 533, packet533Handler);
        ScoreHandler packet534Handler = new ScoreHandler(24);
        handlers.put((short) 534, packet534Handler);
        ScoreHandler packet535Handler = new ScoreHandler(25);
        handlers.put((short) 535, packet535Handler);
        ScoreHandler packet536Handler = new ScoreHandler(26);
        handlers.put((short) 536, packet536Handler);
        ScoreHandler packet537Handler = new ScoreHandler(27);
        handlers.put((short) 537, packet537Handler);
        ScoreHandler packet538Handler = new ScoreHandler(28);
        handlers.put((short) 538, packet538Handler);
        ScoreHandler packet539Handler = new ScoreHandler(29);
        handlers.put((short) 539, packet539Handler);
        // Bulk run for FunctionFactory. Ids 540 to 559 cover 0, 2 to 11 and 13 to 21, skipping 1
        // and 12, which ids 54 and 55 hold. The run then moves to ids from 1000 up for the last
        // few arguments.
        FunctionFactory packet540Handler = new FunctionFactory(0);
        handlers.put((short) 540, packet540Handler);
        FunctionFactory packet541Handler = new FunctionFactory(2);
        handlers.put((short) 541, packet541Handler);
        FunctionFactory packet542Handler = new FunctionFactory(3);
        handlers.put((short) 542, packet542Handler);
        FunctionFactory packet543Handler = new FunctionFactory(4);
        handlers.put((short) 543, packet543Handler);
        FunctionFactory packet544Handler = new FunctionFactory(5);
        handlers.put((short) 544, packet544Handler);
        FunctionFactory packet545Handler = new FunctionFactory(6);
        handlers.put((short) 545, packet545Handler);
        FunctionFactory packet546Handler = new FunctionFactory(7);
        handlers.put((short) 546, packet546Handler);
        FunctionFactory packet547Handler = new FunctionFactory(8);
        handlers.put((short) 547, packet547Handler);
        FunctionFactory packet548Handler = new FunctionFactory(9);
        handlers.put((short) 548, packet548Handler);
        FunctionFactory packet549Handler = new FunctionFactory(10);
        handlers.put((short) 549, packet549Handler);
        FunctionFactory packet550Handler = new FunctionFactory(11);
        handlers.put((short) 550, packet550Handler);
        FunctionFactory packet551Handler = new FunctionFactory(13);
        handlers.put((short) 551, packet551Handler);
        FunctionFactory packet552Handler = new FunctionFactory(14);
        handlers.put((short) 552, packet552Handler);
        FunctionFactory packet553Handler = new FunctionFactory(15);
        handlers.put((short) 553, packet553Handler);
        FunctionFactory packet554Handler = new FunctionFactory(16);
        handlers.put((short) 554, packet554Handler);
        FunctionFactory packet555Handler = new FunctionFactory(17);
        handlers.put((short) 555, packet555Handler);
        FunctionFactory packet556Handler = new FunctionFactory(18);
        handlers.put((short) 556, packet556Handler);
        FunctionFactory packet557Handler = new FunctionFactory(19);
        handlers.put((short) 557, packet557Handler);
        FunctionFactory packet558Handler = new FunctionFactory(20);
        handlers.put((short) 558, packet558Handler);
        FunctionFactory packet559Handler = new FunctionFactory(21);
        handlers.put((short) 559, packet559Handler);
        // The ids jump from 559 to 1000 here, so ids 560 to 999 get no explicit handler and, being
        // below 3000, no alias either. handle sends them to the fallback.
        FunctionFactory packet1000Handler = new FunctionFactory(22);
        handlers.put((short) 1000, packet1000Handler);
        FunctionFactory packet1001Handler = new FunctionFactory(24);
        handlers.put((short) 1001, packet1001Handler);
        // Id 1004 is put before id 1003, and ids 1002 and 1005 are never put. Map lookups do not
        // depend on put order, so only the argument each id receives matters: 1003 gets 26 and
        // 1004 gets 25.
        FunctionFactory packet1004Handler = new FunctionFactory(25);
        handlers.put((short) 1004, packet1004Handler);
        FunctionFactory packet1003Handler = new FunctionFactory(26);
        handlers.put((short) 1003, packet1003Handler);
        FunctionFactory packet1006Handler = new FunctionFactory(27);
        handlers.put((short) 1006, packet1006Handler);
        FunctionFactory packet1007Handler = new FunctionFactory(28);
        handlers.put((short) 1007, packet1007Handler);
        FunctionFactory packet1008Handler = new FunctionFactory(29);
        handlers.put((short) 1008, packet1008Handler);
        // Bulk run for ViewFactory over ids from 1009 up. It skips 4, 15 and 26, held by ids 57 to
        // 59. Id 1013 therefore takes 5 right after id 1012's 3.
        ViewFactory packet1009Handler = new ViewFactory(0);
        handlers.put((short) 1009, packet1009Handler);
        ViewFactory packet1010Handler = new ViewFactory(1);
        handlers.put((short) 1010, packet1010Handler);
        ViewFactory packet1011Handler = new ViewFactory(2);
        handlers.put((short) 1011, packet1011Handler);
        ViewFactory packet1012Handler = new ViewFactory(3);
        handlers.put((short) 1012, packet1012Handler);
        ViewFactory packet1013Handler = new ViewFactory(5);
        handlers.put((short) 1013, packet1013Handler);
        ViewFactory packet1014Handler = new ViewFactory(6);
        handlers.put((short) 1014, packet1014Handler);
        ViewFactory packet1015Handler = new ViewFactory(7);
        handlers.put((short) 1015, packet1015Handler);
        ViewFactory packet1016Handler = new ViewFactory(8);
        handlers.put((short) 1016, packet1016Handler);
        ViewFactory packet1017Handler = new ViewFactory(9);
        handlers.put((short) 1017, packet1017Handler);
        ViewFactory packet1018Handler = new ViewFactory(10);
        handlers.put((short) 1018, packet1018Handler);
        ViewFactory packet1019Handler = new ViewFactory(11);
        handlers.put((short) 1019, packet1019Handler);
        ViewFactory packet1020Handler = new ViewFactory(12);
        handlers.put((short) 1020, packet1020Handler);
        ViewFactory packet1021Handler = new ViewFactory(13);
        handlers.put((short) 1021, packet1021Handler);
        ViewFactory packet1022Handler = new ViewFactory(14);
        handlers.put((short) 1022, packet1022Handler);
        ViewFactory packet1023Handler = new ViewFactory(16);
        handlers.put((short) 1023, packet1023Handler);
        ViewFactory packet1024Handler = new ViewFactory(17);
        handlers.put((short) 1024, packet1024Handler);
        ViewFactory packet1025Handler = new ViewFactory(18);
        handlers.put((short) 1025, packet1025Handler);
        // Id 1026 is skipped, so argument 19 goes to id 1027 and id 1026 falls to the fallback in
        // handle.
        ViewFactory packet1027Handler = new ViewFactory(19);
        handlers.put((short) 1027, packet1027Handler);
        // Arguments 20 to 22 go to ids 1042 to 1044, out of id order. The next put resumes at id
        // 1028 with 23.
        ViewFactory packet1042Handler = new ViewFactory(20);
        handlers.put((short) 1042, packet1042Handler);
        ViewFactory packet1043Handler = new ViewFactory(21);
        handlers.put((short) 1043, packet1043Handler);
        ViewFactory packet1044Handler = new ViewFactory(22);
        handlers.put((short) 1044, packet1044Handler);
        // Ids 1028 to 1033 take ViewFactory arguments 23 to 25 and 27 to 29. Argument 26 stays
        // with id 59.
        ViewFactory packet1028Handler = new ViewFactory(23);
        handlers.put((short) 1028, packet1028Handler);
        ViewFactory packet1029Handler = new ViewFactory(24);
        handlers.put((short) 1029, packet1029Handler);
        ViewFactory packet1030Handler = new ViewFactory(25);
        handlers.put((short) 1030, packet1030Handler);
        ViewFactory packet1031Handler = new ViewFactory(27);
        handlers.put((short) 1031, packet1031Handler);
        ViewFactory packet1032Handler = new ViewFactory(28);
        handlers.put((short) 1032, packet1032Handler);
        ViewFactory packet1033Handler = new ViewFactory(29);
        handlers.put((short) 1033, packet1033Handler);
        // The ObjectFactory2 entries from here on use ids in mixed order, with two ids above 3000
        // (3221 and 3086). Arguments run 0 to 6, 9 to 18 and 20 to 29, skipping the 7, 8 and 19
        // already held by ids 60, 6 and 61.
        ObjectFactory2 packet1035Handler = new ObjectFactory2(0);
        handlers.put((short) 1035, packet1035Handler);
        ObjectFactory2 packet1034Handler = new ObjectFactory2(1);
        handlers.put((short) 1034, packet1034Handler);
        // A second put for id 1035 follows the one made for it with ObjectFactory2(0). Moving
        // either of these lines changes which of the two objects a lookup of 1035 returns.
        ObjectFactory2 packet1035ReplacementHandler = new ObjectFactory2(2);
        handlers.put((short) 1035, packet1035ReplacementHandler);
        ObjectFactory2 packet1036Handler = new ObjectFactory2(3);
        handlers.put((short) 1036, packet1036Handler);
        ObjectFactory2 packet1037Handler = new ObjectFactory2(4);
        handlers.put((short) 1037, packet1037Handler);
        ObjectFactory2 packet1046Handler = new ObjectFactory2(5);
        handlers.put((short) 1046, packet1046Handler);
        // Id 3221 is explicit, so the alias pass skips it and never copies the IndexedFactory(7)
        // stored at id 221.
        ObjectFactory2 packet3221Handler = new ObjectFactory2(6);
        handlers.put((short) 3221, packet3221Handler);
        ObjectFactory2 packet1048Handler = new ObjectFactory2(9);
        handlers.put((short) 1048, packet1048Handler);
        ObjectFactory2 packet1052Handler = new ObjectFactory2(10);
        handlers.put((short) 1052, packet1052Handler);
        ObjectFactory2 packet1051Handler = new ObjectFactory2(11);
        handlers.put((short) 1051, packet1051Handler);
        ObjectFactory2 packet1040Handler = new ObjectFactory2(12);
        handlers.put((short) 1040, packet1040Handler);
        ObjectFactory2 packet1041Handler = new ObjectFactory2(13);
        handlers.put((short) 1041, packet1041Handler);
        ObjectFactory2 packet1056Handler = new ObjectFactory2(14);
        handlers.put((short) 1056, packet1056Handler);
        ObjectFactory2 packet1057Handler = new ObjectFactory2(15);
        handlers.put((short) 1057, packet1057Handler);
        ObjectFactory2 packet1058Handler = new ObjectFactory2(16);
        handlers.put((short) 1058, packet1058Handler);
        ObjectFactory2 packet1059Handler = new ObjectFactory2(17);
        handlers.put((short) 1059, packet1059Handler);
        ObjectFactory2 packet1063Handler = new ObjectFactory2(18);
        handlers.put((short) 1063, packet1063Handler);
        ObjectFactory2 packet1064Handler = new ObjectFactory2(20);
        handlers.put((short) 1064, packet1064Handler);
        ObjectFactory2 packet1061Handler = new ObjectFactory2(21);
        handlers.put((short) 1061, packet1061Handler);
        ObjectFactory2 packet1065Handler = new ObjectFactory2(22);
        handlers.put((short) 1065, packet1065Handler);
        ObjectFactory2 packet1062Handler = new ObjectFactory2(23);
        handlers.put((short) 1062, packet1062Handler);
        ObjectFactory2 packet1066Handler = new ObjectFactory2(24);
        handlers.put((short) 1066, packet1066Handler);
        ObjectFactory2 packet1067Handler = new ObjectFactory2(25);
        handlers.put((short) 1067, packet1067Handler);
        ObjectFactory2 packet1068Handler = new ObjectFactory2(26);
        handlers.put((short) 1068, packet1068Handler);
        ObjectFactory2 packet1072Handler = new ObjectFactory2(27);
        handlers.put((short) 1072, packet1072Handler);
        ObjectFactory2 packet1081Handler = new ObjectFactory2(28);
        handlers.put((short) 1081, packet1081Handler);
        // Id 3086 is explicit and keeps ObjectFactory2(29). Without this put, the alias pass could
        // have copied the TypeDispatchFunction(12) object stored at id 86, depending on the two
        // species' hasGroupedSubType values.
        ObjectFactory2 packet3086Handler = new ObjectFactory2(29);
        handlers.put((short) 3086, packet3086Handler);
        // FactoryFunction3 arguments 1 to 10, 12 to 21 and 23 to 29 go here, mostly to ids above
        // 3000. Each of those ids is then registered before the alias pass runs, and that pass
        // leaves them alone.
        FactoryFunction3 packet3435Handler = new FactoryFunction3(1);
        handlers.put((short) 3435, packet3435Handler);
        FactoryFunction3 packet3525Handler = new FactoryFunction3(2);
        handlers.put((short) 3525, packet3525Handler);
        FactoryFunction3 packet3494Handler = new FactoryFunction3(3);
        handlers.put((short) 3494, packet3494Handler);
        FactoryFunction3 packet3259Handler = new FactoryFunction3(4);
        handlers.put((short) 3259, packet3259Handler);
        // Worked example of an explicit entry winning: id 3018 keeps FactoryFunction3(5). It does
        // not receive the IndexedFunction(21) object of id 18, even if species 18 and 3018 agree
        // on hasGroupedSubType.
        FactoryFunction3 packet3018Handler = new FactoryFunction3(5);
        handlers.put((short) 3018, packet3018Handler);
        FactoryFunction3 packet3269Handler = new FactoryFunction3(6);
        handlers.put((short) 3269, packet3269Handler);
        FactoryFunction3 packet3184Handler = new FactoryFunction3(7);
        handlers.put((short) 3184, packet3184Handler);
        FactoryFunction3 packet3268Handler = new FactoryFunction3(8);
        handlers.put((short) 3268, packet3268Handler);
        // Ids 1060 and 1078 are the only ids below 3000 in this FactoryFunction3 run. They take
        // arguments 9 and 19.
        FactoryFunction3 packet1060Handler = new FactoryFunction3(9);
        handlers.put((short) 1060, packet1060Handler);
        FactoryFunction3 packet3417Handler = new FactoryFunction3(10);
        handlers.put((short) 3417, packet3417Handler);
        FactoryFunction3 packet3014Handler = new FactoryFunction3(12);
        handlers.put((short) 3014, packet3014Handler);
        FactoryFunction3 packet3095Handler = new FactoryFunction3(13);
        handlers.put((short) 3095, packet3095Handler);
        FactoryFunction3 packet3464Handler = new FactoryFunction3(14);
        handlers.put((short) 3464, packet3464Handler);
        FactoryFunction3 packet3109Handler = new FactoryFunction3(15);
        handlers.put((short) 3109, packet3109Handler);
        FactoryFunction3 packet3475Handler = new FactoryFunction3(16);
        handlers.put((short) 3475, packet3475Handler);
        FactoryFunction3 packet3353Handler = new FactoryFunction3(17);
        handlers.put((short) 3353, packet3353Handler);
        FactoryFunction3 packet3204Handler = new FactoryFunction3(18);
        handlers.put((short) 3204, packet3204Handler);
        FactoryFunction3 packet1078Handler = new FactoryFunction3(19);
        handlers.put((short) 1078, packet1078Handler);
        FactoryFunction3 packet3133Handler = new FactoryFunction3(20);
        handlers.put((short) 3133, packet3133Handler);
        FactoryFunction3 packet3339Handler = new FactoryFunction3(21);
        handlers.put((short) 3339, packet3339Handler);
        FactoryFunction3 packet3473Handler = new FactoryFunction3(23);
        handlers.put((short) 3473, packet3473Handler);
        FactoryFunction3 packet3408Handler = new FactoryFunction3(24);
        handlers.put((short) 3408, packet3408Handler);
        FactoryFunction3 packet3324Handler = new FactoryFunction3(25);
        handlers.put((short) 3324, packet3324Handler);
        FactoryFunction3 packet3247Handler = new FactoryFunction3(26);
        handlers.put((short) 3247, packet3247Handler);
        FactoryFunction3 packet3347Handler = new FactoryFunction3(27);
        handlers.put((short) 3347, packet3347Handler);
        FactoryFunction3 packet3334Handler = new FactoryFunction3(28);
        handlers.put((short) 3334, packet3334Handler);
        FactoryFunction3 packet3393Handler = new FactoryFunction3(29);
        handlers.put((short) 3393, packet3393Handler);
        // SkillHandler arguments 0 to 20, without 3 and 14, go to ids 3397, 3283 and a set from
        // 1069 up. That completes 0 to 29 for the class together with ids 7 and 65 to 74.
        SkillHandler packet3397Handler = new SkillHandler(0);
        handlers.put((short) 3397, packet3397Handler);
        SkillHandler packet3283Handler = new SkillHandler(1);
        handlers.put((short) 3283, packet3283Handler);
        // From here SkillHandler uses ids between 1069 and 1094, not in strict order: id 1069 gets
        // 9 between ids 1083 and 1084.
        SkillHandler packet1076Handler = new SkillHandler(2);
        handlers.put((short) 1076, packet1076Handler);
        SkillHandler packet1077Handler = new SkillHandler(4);
        handlers.put((short) 1077, packet1077Handler);
        SkillHandler packet1079Handler = new SkillHandler(5);
        handlers.put((short) 1079, packet1079Handler);
        SkillHandler packet1080Handler = new SkillHandler(6);
        handlers.put((short) 1080, packet1080Handler);
        SkillHandler packet1082Handler = new SkillHandler(7);
        handlers.put((short) 1082, packet1082Handler);
        SkillHandler packet1083Handler = new SkillHandler(8);
        handlers.put((short) 1083, packet1083Handler);
        SkillHandler packet1069Handler = new SkillHandler(9);
        handlers.put((short) 1069, packet1069Handler);
        SkillHandler packet1084Handler = new SkillHandler(10);
        handlers.put((short) 1084, packet1084Handler);
        SkillHandler packet1085Handler = new SkillHandler(11);
        handlers.put((short) 1085, packet1085Handler);
        SkillHandler packet1086Handler = new SkillHandler(12);
        handlers.put((short) 1086, packet1086Handler);
        SkillHandler packet1087Handler = new SkillHandler(13);
        handlers.put((short) 1087, packet1087Handler);
        SkillHandler packet1088Handler = new SkillHandler(15);
        handlers.put((short) 1088, packet1088Handler);
        SkillHandler packet1089Handler = new SkillHandler(16);
        handlers.put((short) 1089, packet1089Handler);
        SkillHandler packet1090Handler = new SkillHandler(17);
        handlers.put((short) 1090, packet1090Handler);
        SkillHandler packet1091Handler = new SkillHandler(18);
        handlers.put((short) 1091, packet1091Handler);
        SkillHandler packet1092Handler = new SkillHandler(19);
        handlers.put((short) 1092, packet1092Handler);
        // Id 1094 receives SkillHandler(20), the last explicit put. Id 1093 is skipped, so it gets
        // no handler of its own and goes to the fallback in handle.
        SkillHandler packet1094Handler = new SkillHandler(20);
        handlers.put((short) 1094, packet1094Handler);
        // Ids from 3000 up without their own handler reuse the handler of id - 3000 when the shape flag matches
        for (Object entry : ItemRegistry.getInstance().entries()) {
            // Each registry entry is cast to PokemonSpecies. An entry of another type throws
            // ClassCastException and aborts construction. When this happens during creation of the
            // static instance, the class fails to initialise.
            PokemonSpecies pokemonSpecies = (PokemonSpecies) entry;
            // The id is a short, so it is at most 32767. Any id that passes the next check is 3000
            // or more, and subtracting 3000 from it stays in range.
            short pokemonSpeciesId = pokemonSpecies.id;
            // Only ids of 3000 and up are candidates. Smaller ids keep whatever explicit entry
            // they got above, or reach the fallback in handle.
            if (pokemonSpeciesId < 3000) continue;
            // Explicit entries win, so ids such as 3018, 3086 and 3221 are skipped. Because this
            // loop also adds entries, a species id that entries() lists twice is only processed
            // the first time; on the second visit it is already registered.
            if (isRegistered(pokemonSpeciesId)) continue;
            // The base species is looked up in the registry by id minus 3000, so id 3005 asks for
            // species 5. For ids of 6000 or more the base is itself 3000 or more. Its handler may
            // then come from this same loop, and whether it is present yet depends on the order
            // that entries() returns.
            PokemonSpecies pokemonSpecies2 = ItemRegistry.getInstance().getById((short) (pokemonSpeciesId - 3000));
            // With no base species, no alias is made. The id stays unregistered, and handle sends
            // it to the fallback.
            if (pokemonSpecies2 == null) continue;
            // hasGroupedSubType is read on both species. Only whether the two values are equal
            // matters, so two true values and two false values both lead to an alias.
            boolean baseShape = pokemonSpecies2.hasGroupedSubType();
            boolean shape = pokemonSpecies.hasGroupedSubType();
            // Worked example: if species 3005 and species 5 return the same hasGroupedSubType
            // value, id 3005 receives the WrapperFactory(17) object stored for id 5. If the values
            // differ, 3005 gets no entry and handle uses the fallback for it.
            if (baseShape == shape) {
                // Stores the same object as the base id, not a copy, so any state that handler
                // keeps is shared by both ids. The handler is read under pokemonSpecies2.id rather
                // than the computed id minus 3000. The two agree when getById returns the species
                // it was asked for. If the base id holds no handler, whatever get yields for it is
                // stored under the new id.
                handlers.put(pokemonSpeciesId, (Function<BattleUnit, SpellParticles>) handlers.get(pokemonSpecies2.id));
            }
        }


    }
    /**
     * Runs handle for the opcode and then passes targets to setSources on the returned object, so
     * handle's listD and fallback rules apply here too. Called with no targets, Java supplies an
     * empty array rather than null, while an explicit null array is passed through as null. A
     * handler that returns null causes a NullPointerException at the setSources call.
     */
    public final SpellParticles dispatch(final short opcode, final BattleUnit context, final BattleUnit... targets) {
        // setSources then changes the very object that handle returned. If a handler hands out one
        // shared object to many callers, that object holds the targets of the latest dispatch.
        final SpellParticles result = this.handle(opcode, context);
        result.setSources(targets);
        // The object returned is the one handle produced, now carrying the targets. No copy is
        // made between the two steps.
        return result;
    }
}

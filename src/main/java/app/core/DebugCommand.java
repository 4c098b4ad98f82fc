/*
 * Turns a numeric id into a chat command and runs it when typed: the int constructor picks the
 * command name and a boolean for NamedHandler from the id, and handle(args) switches on the same
 * id. Each branch either sends a packet over AppState.licenseState.connection, posts text to a
 * message channel, or changes static client state such as the highlight key, language, model-test
 * settings and time or season overrides. When an argument is missing or does not parse, most
 * branches post a usage hint to GAME_NOTIFICATIONS instead of acting. getPriority returns a per-id
 * value from a second switch on commandId.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public final class DebugCommand extends NamedHandler {
    /**
     * Selects both the branch run by handle and the value returned by getPriority; it is final, so
     * a handler's behaviour is fixed at construction.
     */
    public final int commandId;

    /**
     * The name and flag are computed by static helpers because the super call must come first. For
     * example, id 18 yields the name "/time" with flag false, and id 3 yields "/block" with flag
     * true.
     */
    public DebugCommand(int commandId) {
        super(nameOf(commandId), hasFlag(commandId));
        this.commandId = commandId;
    }

    /**
     * Whatever name is given, the id is always 5 and the flag always true, so handle runs the
     * branch that inserts text into the chat input field.
     */
    public DebugCommand(String name) {
        super(name, true);
        this.commandId = 5;
    }

    /**
     * Id 5 has no case here and falls to default along with any unlisted id, so nameOf(5) and
     * nameOf(99) both return the same name as id 0. The name for id 11 begins with two slashes,
     * unlike all the others.
     */
    private static String nameOf(int id) {
        switch (id) {
            case 0:
                return "/coop_mission_scoreboard";
            case 1:
                return "/b_cancel";
            case 2:
                return "/unblock";
            case 3:
                return "/block";
            case 4:
                return "/channelchange";
            case 6:
                return "/dialogtest";
            case 7:
                return "/em_angry";
            case 8:
                return "/em_calm";
            case 9:
                return "/em_normal";
            case 10:
                return "/hsview";
            case 11:
                return "//highlight";
            case 12:
                return "/lang";
            case 13:
                return "/notificationtest";
            case 14:
                return "/modeltest";
            case 15:
                return "/ping";
            case 16:
                return "/spectate";
            case 17:
                return "/sysgc";
            case 18:
                return "/time";
            case 19:
                return "/unstuck";
            case 20:
                return "/battlelockdebug";
            case 21:
                return "/bgm";
            case 22:
                return "/evodebug";
            case 23:
                return "/seasonoverride";
            case 24:
                return "/testanimation2";
            case 25:
                return "/testanimation";
            case 26:
                return "/timeoverride";
            default:
                return "/coop_mission_scoreboard";
        }
    }

    /**
     * Only ids 18 and 20 produce false. Id 0 is listed on its own but gives the same true as the
     * default.
     */
    private static boolean hasFlag(int id) {
        switch (id) {
            case 0:
                return true;
            case 18:
            case 20:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void handle(String[] args) {
        // Zero time span passed to the three emotion branches (ids 7, 8 and 9).
        TimeSpan span = TimeSpan.ZERO;
        int id = this.commandId;

        // args[0] is never read in any branch, so the first user argument is args[1] and a length
        // of at least 2 means one argument was given. Id 26 and every id without its own case run
        // the default branch, which sets the hour override.
        switch (id) {
            case 0:
                AppState.licenseState.connection.sendPacket(new NoOpByteSink());
                break;
            case 1:
                AppState.licenseState.connection.sendPacket(new NoopDecoder());
                break;
            case 2:
                // Only args[1] is used as the target; any further words are ignored.
                if (args.length >= 2) {
                    String target = args[1];

                    ClientConnection2 connection = AppState.licenseState.connection;
                    StringPacket packet = new StringPacket();
                    packet.text = target;
                    connection.sendPacket(packet);
                    break;
                } else {
                    String notification = "/unblock <target name>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, notification);
                    break;
                }
            case 3:
                // The target is args[1] and the reason is every later argument joined with single
                // spaces. For example, args {"/block", "foo", "spam", "bots"} sends target "foo"
                // with message "spam bots"; with no reason words the message is an empty string.
                if (args.length >= 2) {
                    String target = args[1];
                    StringBuilder builder = new StringBuilder();

                    for (int index = 2; index < args.length; index++) {
                        if (index > 2) {
                            builder.append(" ");
                        }

                        builder.append(args[index]);
                    }

                    GameSession session = AppState.licenseState;
                    String message = builder.toString();

                    ClientConnection2 con = session.connection;
                    StringPairMessage blockRequest = new StringPairMessage(target, message);
                    con.sendPacket(blockRequest);
                    break;
                } else {
                    String notification = "/block <target name> <block reason>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, notification);
                    break;
                }
            case 4:
                if (args.length >= 2) {
                    try {
                        // The user types a 1-based channel and val - 1 makes it 0-based. For
                        // example, "3" becomes channel 2 and is sent only if
                        // AppState.levelInfo.flags is greater than 2, while "0" becomes -1 and is
                        // rejected with "Invalid Channel Id.". Text outside the byte range
                        // -128..127 throws NumberFormatException and shows the usage hint.
                        byte val = Byte.parseByte(args[1]);
                        byte channel = (byte) (val - 1);
                        if (channel >= 0 && channel < AppState.levelInfo.flags) {
                            StatusPacket statusPacket = new StatusPacket();
                            statusPacket.status = channel;
                            statusPacket.enabled = false;

                            ClientConnection2 con = AppState.licenseState.connection;
                            con.sendPacket(statusPacket);
                            break;
                        }

                        String invalidChannel = "Invalid Channel Id.";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, invalidChannel);
                        break;
                    } catch (NumberFormatException e) {
                        String hint = "/channelchange <channel_id>";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, hint);
                        break;
                    }
                } else {
                    String hint = "/channelchange <channel_id>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, hint);
                    break;
                }
            case 5:
                // Only args[1] is inserted into the chat input; later words are dropped. If there
                // is no HUD instance or its chat panel is null, nothing happens and no message is
                // shown.
                if (args.length >= 2) {
                    String text = args[1];
                    ChatState chatWindow = MainHud.instance != null ? MainHud.instance.chatPanel : null;
                    if (chatWindow != null) {
                        chatWindow.inputField.insertText(text);
                    }
                    break;
                } else {
                    // With no argument, string 1524 from Strings2 is posted on the WHISPER channel
                    // rather than as a GAME_NOTIFICATIONS hint.
                    String text = Strings2.get(1524);
                    AppState.licenseState.sendChannelMessage(MessageType.WHISPER, text);
                    break;
                }
            case 6:
                if (args.length >= 2) {
                    try {
                        // The number is a Strings2 id. The looked-up text is shown as a tooltip
                        // notice on the current screen while a controller is active; otherwise it
                        // is handed to the renderer wrapped in a NetCommand.
                        int stringId = Integer.parseInt(args[1]);
                        String text = Strings2.get(stringId);
                        if (AppState.activeController != null) {
                            ScreenBase screen = AppState.gameLoop.screen;
                            screen.tooltipHost.showNotice(text);
                        } else {
                            AppState.renderer.handleRequest(
                                    new NetCommand(text, MaterialType.KIND_MINUS_1, KnownValues.MINUS_ONE, null));
                        }
                        break;
                    } catch (NumberFormatException e) {
                        String hint = "/dialogtest <string_id>";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, hint);
                        break;
                    }
                } else {
                    String hint = "/dialogtest <string_id>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, hint);
                    break;
                }
            case 7:
                // The three emotion ids send the same map action and differ only in the short
                // value: 0 for id 7, 1 for id 8 and -1 for id 9.
                AppState.licenseState.sendMapAction(AvatarPart.EYES, span, (short) 0, (byte) 0, true);
                break;
            case 8:
                AppState.licenseState.sendMapAction(AvatarPart.EYES, span, (short) 1, (byte) 0, true);
                break;
            case 9:
                AppState.licenseState.sendMapAction(AvatarPart.EYES, span, (short) -1, (byte) 0, true);
                break;
            case 10:
                try {
                    // The parsed byte is the key into Badge.REGISTRY, and the entry found is
                    // wrapped in a ByteFieldWriter and sent. A parse failure ends the command
                    // silently, with no hint.
                    byte badgeId = Byte.parseByte(args[1]);
                    Badge info = (Badge) Badge.REGISTRY.get(badgeId);
                    AppState.licenseState.connection.sendPacket(new ByteFieldWriter(info));
                } catch (NumberFormatException e) {
                }
                break;
            case 11:
                if (args.length >= 2) {
                    // A name lookup in levelInfo is tried first, and the matching entry's cached
                    // TimeSpan becomes the highlight key. Only if no name matches is the argument
                    // read as a numeric id. For example, "42" with no entity named "42" sets the
                    // key to TimeSpan.of(42). With no argument the key is reset to TimeSpan.ZERO.
                    MemoizedCache channelInfoCache = AppState.levelInfo.findByName(args[1]);
                    if (channelInfoCache != null) {
                        EntityRegistry.EMPTY_KEY = (TimeSpan) channelInfoCache.cache;
                        break;
                    }

                    try {
                        long channelId = Long.parseLong(args[1]);
                        EntityRegistry.EMPTY_KEY = TimeSpan.of(channelId);
                    } catch (NumberFormatException e) {
                        String hint = "/highlight <id or name>";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, hint);
                    }
                    break;
                } else {
                    EntityRegistry.EMPTY_KEY = TimeSpan.ZERO;
                    break;
                }
            case 12:
                if (args.length >= 2) {
                    // The code is normalized first and then compared case-insensitively, and the
                    // first matching entry in Language.ALL is used.
                    String tag = Language.normalizeCode(args[1]);
                    Language lan = null;

                    for (Language language : Language.ALL) {
                        if (language.code.equalsIgnoreCase(tag)) {
                            lan = language;
                            break;
                        }
                    }

                    if (lan == null) {
                        String errorMsg = "";

                        // The error list uses each language's display name, not its code,
                        // separated by ", ". For languages A and B it ends with "A, B".
                        for (Language language : Language.ALL) {
                            if (!errorMsg.isEmpty()) {
                                errorMsg = errorMsg + ", ";
                            }

                            errorMsg = DuelUtils.newBuilderWith(errorMsg).append(language.displayName).toString();
                        }

                        String message = ConversionUtils.concatStrings(
                                "Invalid language code. Available language codes: ", errorMsg);
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message);
                        break;
                    }

                    // The current language is replaced, and the session notified, only when the
                    // chosen code differs ignoring case. showMessage runs in either case.
                    String current = DateFormats.currentLanguage;
                    String target = lan.code;
                    if (!target.equalsIgnoreCase(current)) {
                        DateFormats.currentLanguage = target;
                        GameSession session = AppState.licenseState;
                        if (session != null) {
                            session.notifyStateChanged();
                        }
                    }

                    AppState.licenseState.showMessage(lan, null, false, true);
                    break;
                } else {
                    String hint = "/lang <language code>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, hint);
                    break;
                }
            case 13:
                if (args.length >= 2) {
                    try {
                        // Same parsing as dialogtest, but the Strings2 text goes out through
                        // sendNotice on GAME_NOTIFICATIONS.
                        int stringId = Integer.parseInt(args[1]);
                        String text = Strings2.get(stringId);
                        AppState.licenseState.sendNotice(MessageType.GAME_NOTIFICATIONS, text);
                        break;
                    } catch (NumberFormatException e) {
                        String hint = "/notificationtest <string_id>";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, hint);
                        break;
                    }
                } else {
                    String hint = "/notificationtest <string_id>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, hint);
                    break;
                }
            case 14:
                // With no model name, model test is switched off and the usage hint is posted. The
                // defaults shown in the hint match the initial values below: 64, false, 0 and
                // Nearest.
                if (args.length < 2) {
                    ItemRules.modelTestActive = false;
                    AppState.licenseState
                            .sendChannelMessage(
                                    MessageType.GAME_NOTIFICATIONS,
                                    "/modeltest [model] [scale=64] [transparency=false] [lod=0] [filter=Nearest]"
                            );
                    break;
                }

                String model = args[1];
                // The name must be one or more letters, digits, underscores or hyphens. Any other
                // name skips all of this and only switches model test off at the end of the case.
                if (!model.isEmpty() && model.matches("^[a-zA-Z0-9_\\-]+$")) {
                    int scale = 64;
                    if (args.length > 2) {
                        // Each optional parameter is parsed on its own: a failure posts a message
                        // and keeps that parameter's default, and the command carries on. For
                        // example, "/modeltest tree x true" reports "Invalid scale" but still
                        // applies scale 64 with transparency true.
                        try {
                            scale = Integer.parseInt(args[2]);
                        } catch (NumberFormatException e) {
                            AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, "Invalid scale");
                        }
                    }

                    boolean transparency = false;
                    if (args.length > 3) {
                        try {
                            transparency = Boolean.parseBoolean(args[3]);
                        } catch (NumberFormatException e) {
                            AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, "Invalid transparency");
                        }
                    }

                    int lod = 0;
                    if (args.length > 4) {
                        try {
                            lod = Integer.parseInt(args[4]);
                        } catch (NumberFormatException e) {
                            AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, "Invalid lod");
                        }
                    }

                    TextureFilter filter = TextureFilter.Nearest;
                    if (args.length > 5) {
                        try {
                            // valueOf needs the exact enum constant name, case included, so
                            // "nearest" fails and keeps TextureFilter.Nearest.
                            filter = TextureFilter.valueOf(args[5]);
                        } catch (Exception e) {
                            AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, "Invalid filter");
                        }
                    }

                    // The confirmation lists the values actually used, including defaults kept
                    // after a parse failure.
                    AppState.licenseState
                            .sendChannelMessage(
                                    MessageType.GAME_NOTIFICATIONS,
                                    "Set model test to: '"
                                            + model
                                            + "' scale "
                                            + scale
                                            + " transparency = "
                                            + transparency
                                            + " LOD "
                                            + lod
                                            + " filter "
                                            + filter
                            );
                    // Each call toggles model test. When it is active, this call switches it off
                    // and posts a ModelTestTask carrying all five parameters. When it is inactive,
                    // this call clears the model instance of removed entities' sprites, resets
                    // ItemRules and stores the name, scale and filter. transparency and lod are
                    // not stored in ItemRules here.
                    if (ItemRules.modelTestActive) {
                        ItemRules.modelTestActive = false;
                        ServiceRegistry2.soundPool
                                .post(new ModelTestTask(model, scale, transparency, lod, filter));
                    } else {
                        // levelInfo is iterated as BaseEntity2, and each removed entity's second
                        // cache is cast to ItemSprite before its model instance is cleared.
                        for (BaseEntity2 mapEntity : (Iterable<BaseEntity2>) AppState.levelInfo) {
                            if (mapEntity.isRemoved()) {
                                ItemSprite sprite = (ItemSprite) mapEntity.getCache2();
                                sprite.modelInstance = null;
                            }
                        }

                        ItemRules.getInstance().reset();
                        ItemRules.modelTestActive = true;
                        ItemRules.modelTestName = model;
                        ItemRules.modelTestScale = scale;
                        ItemRules.modelTestFilter = filter;
                    }
                    break;
                }

                // Reached only when the model name fails the pattern check; the name is otherwise
                // ignored.
                ItemRules.modelTestActive = false;
                break;
            case 15:
                // Ping sends a TimestampField built with -1 and false; no reply handling happens
                // here.
                AppState.licenseState.connection.sendPacket(new TimestampField(-1L, false));
                break;
            case 16:
                if (args.length >= 2) {
                    String target = args[1];
                    // The target name is resolved through levelInfo to its cached TimeSpan, which
                    // is sent in a Message4. If the name is not found, Strings2 entry 68 is posted
                    // instead.
                    MemoizedCache info = AppState.levelInfo.findByName(target);
                    if (info != null) {
                        TimeSpan channel = (TimeSpan) info.cache;
                        ClientConnection2 con = AppState.licenseState.connection;
                        Message4 message = new Message4();
                        message.timeSpan = channel;
                        con.sendPacket(message);
                        break;
                    }

                    String notfound = Strings2.get(68);
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, notfound);
                    break;
                } else {
                    String targetx = "/spectate <target name>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, targetx);
                    break;
                }
            case 17:
                // The messages before and after bracket the System.gc call, which only asks the
                // JVM to collect and may return before any collection is done.
                String message = "--- Garbage Collection Initiated ---";
                AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message);
                System.gc();
                message = "--- Garbage Collection Finished ---";
                AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message);
                break;
            case 18:
                String timeText = "Current Time: "
                        + TimeOfDayTracker.INSTANCE.getHour()
                        + ":"
                        + TimeOfDayTracker.INSTANCE.getMinute()
                        + ". ("
                        + TimeOfDayTracker.INSTANCE.period.index
                        + ")";
                AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, timeText);
                break;
            case 19:
                // Clears the session's busy flag and shows the bars. whiteBar is animated with the
                // larger of the two bars' current values, 0 and 500. blackTop is forced to 0 by
                // setting both its current and target values. Finally "/unstuck" is sent as chat
                // and a TYPE_108 animation is queued.
                AppState.licenseState.busy = false;
                BarDrawables.getInstance().animateVisibility(true);
                BarDrawables barDrawables = BarDrawables.getInstance();
                FadeAnimator whiteBar = barDrawables.whiteBar;
                FadeAnimator blackTop = barDrawables.blackTop;
                whiteBar.animateTo(Math.max(blackTop.currentValue, whiteBar.currentValue), 0, 500);
                blackTop.currentValue = 0;
                blackTop.targetValue = 0;
                AppState.licenseState.sendChat("/unstuck");
                SmoothScroller.INSTANCE.enqueue(AnimationType.TYPE_108);
                break;
            case 20:
                ScreenBase screen = AppState.gameLoop.screen;
                // A null screen is reported as "Not in battle."; otherwise three lines are posted:
                // the current event, a boolean that is true when the event is null or isActive
                // returns true, and hasTarget.
                if (screen == null) {
                    String msg = "Not in battle.";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                } else {
                    BattleScreen2 defaultController = screen.tooltipHost;
                    SessionTimer2 entry = defaultController.currentEvent;
                    String message2 = "Current render entry: " + entry;
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message2);
                    message2 = "Current render entry is finished: "
                            + (entry == null || entry.isActive());
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message2);
                    message2 = "GUI isbusy: " + defaultController.hasTarget();
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message2);
                }
                break;
            case 21:
                // Priority and duration of the active player are cast to int, and each shows 0
                // when there is no active player. For example, values 3.7 and 120.9 print as
                // "sounds/3/120".
                message = "Playing bgm sounds/"
                        + (AppState.accountStore.activePlayer != null ? (int) AppState.accountStore.activePlayer.getPriority() : 0)
                        + "/"
                        + (AppState.accountStore.activePlayer != null ? (int) AppState.accountStore.activePlayer.getDuration() : 0);
                AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, message);
                break;
            case 22:
                // Uses slot 0 of the ACTIVE window. If its info.effects list is not empty, the
                // first entry's flags are copied into the monster's flagBits and the monster is
                // selected; otherwise "Can't evolve" is posted on the NORMAL channel.
                PokemonInstance monster = AppState.licenseState.getWindow(Flags.ACTIVE).getAt((short) 0);
                if (monster == null) {
                    AppState.licenseState.sendChannelMessage(MessageType.NORMAL, "No monster available");
                } else {
                    ArrayList evolutions = monster.info.effects;
                    if (evolutions.size() < 1) {
                        AppState.licenseState.sendChannelMessage(MessageType.NORMAL, "Can't evolve");
                    } else {
                        monster.flagBits = ((PlayerSlot) evolutions.get(0)).flags;
                        AppState.gameLoop.select(monster, true);
                    }
                }
                break;
            case 23:
                if (args.length >= 2) {
                    try {
                        // The parsed byte is passed to setForcedState as it is; the hint names 0-3
                        // as values and -1 to switch the override off.
                        byte forced = Byte.parseByte(args[1]);
                        TimeOfDayTracker.INSTANCE.setForcedState(forced);
                        // The overlay values are copied into an array first, and each GridCell is
                        // released before the controller, if present, reloads the map.
                        GridCell[] parties = AppState.prefs.archive.overlayInfo.values().toArray(new GridCell[0]);
                        int count = parties.length;

                        for (int index = 0; index < count; index++) {
                            GridCell partyDisplay = parties[index];
                            partyDisplay.release();
                        }

                        BaseGameController gameController = AppState.gameLoop.controller;
                        if (gameController != null) {
                            gameController.reloadMap();
                        }
                        break;
                    } catch (NumberFormatException e) {
                        String msg = "/seasonoverride <0-3, -1 to disable>";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                        break;
                    }
                } else {
                    String msg = "/seasonoverride <0-3, -1 to disable>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                    break;
                }
            case 24:
                if (args.length >= 2) {
                    short moveId;
                    try {
                        // A parse failure returns from handle at once instead of breaking out of
                        // the switch.
                        moveId = Short.parseShort(args[1]);
                    } catch (NumberFormatException e) {
                        String msg = "/testanimation2 <skill_id>";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                        return;
                    }

                    // Nothing happens unless both a controller and a screen exist.
                    TileGameState battle2 = AppState.activeController;
                    if (battle2 != null && AppState.gameLoop.screen != null) {
                        try {
                            // The class name ends with the move id, and the class must extend
                            // SpellParticles and have a public constructor taking a BattleUnit.
                            // Load and lookup failures are thrown, caught below and printed.
                            Class<?> animClass = Class.forName(
                                    "com.pokeemu.client.graphics.animation.battle.auto.special.Animation" + moveId);
                            Constructor constructor = animClass.asSubclass(SpellParticles.class)
                                    .getConstructor(BattleUnit.class);
                            if (constructor == null) {
                                break;
                            }

                            // The animation is built for the unit at side 0 slot 0, its source is
                            // set to the unit at side 1 slot 0, and it becomes the screen renderer
                            // before its length is checked.
                            SpellParticles animation = (SpellParticles) constructor
                                    .newInstance(battle2.getTile((byte) 0, (byte) 0));
                            animation.setSource(battle2.getTile((byte) 1, (byte) 0));
                            ScreenBase screenx = AppState.gameLoop.screen;
                            screenx.renderer = animation;
                            float length;
                            if (animation.currentAction != null) {
                                length = animation.currentAction.totalDuration();
                                // A total duration under 1.0 throws, and the exception is caught
                                // and printed, so no length is posted. Otherwise the length is
                                // posted multiplied by 1000; for example, 1.5 posts "length =
                                // 1500.0", and an animation with no current action posts "length =
                                // 0.0".
                                if (length < 1.0F) {
                                    throw new IllegalStateException("");
                                }
                            } else {
                                length = 0.0F;
                            }

                            String msg = "length = " + length * 1000.0F;
                            AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    break;
                } else {
                    String msg = "/testanimation2 <skill_id>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                    break;
                }
            case 25:
                if (args.length >= 2) {
                    short moveId;
                    try {
                        moveId = Short.parseShort(args[1]);
                    } catch (NumberFormatException e) {
                        String msg = "/testanimation <skill_id>";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                        return;
                    }

                    TileGameState battle = AppState.activeController;
                    if (battle != null && AppState.gameLoop.screen != null) {
                        // The id is looked up in ItemRegistry, and the found entry's id is
                        // dispatched through PacketRegistry2 with the side 0 slot 0 unit as caster
                        // and a one-element array holding the side 1 slot 0 unit as targets. The
                        // result becomes the screen renderer. An unknown id does nothing.
                        PokemonSpecies species = ItemRegistry.getInstance().getById(moveId);
                        if (species != null) {
                            ScreenBase battleScreen = AppState.gameLoop.screen;
                            PacketRegistry2 registry = PacketRegistry2.instance;
                            byte side = 0;
                            byte slot = 0;
                            BattleUnit left = battle.getTile(side, slot);
                            side = 1;
                            slot = 0;
                            BattleUnit right = battle.getTile(side, slot);
                            BattleUnit[] targets = new BattleUnit[]{right};
                            SpellParticles particles = registry.dispatch(species.id, left, targets);
                            battleScreen.renderer = particles;
                        }
                    }
                } else {
                    String msg = "/testanimation <skill_id>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                }
                break;
            default:
                if (args.length >= 2) {
                    try {
                        // The byte becomes the hour override, and the time cache's deadline is set
                        // to 0 along with it. Text outside -128..127, or no argument, shows the
                        // "/timeoverride <hour>" hint.
                        byte hour = Byte.parseByte(args[1]);
                        TimeOfDayTracker.INSTANCE.hourOverride = hour;
                        TimeOfDayTracker.INSTANCE.timeCache.deadline = 0L;
                        break;
                    } catch (NumberFormatException e) {
                        String msg = "/timeoverride <hour>";
                        AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                        break;
                    }
                } else {
                    String msg = "/timeoverride <hour>";
                    AppState.licenseState.sendChannelMessage(MessageType.GAME_NOTIFICATIONS, msg);
                }
        }
    }

    @Override
    public int getPriority() {
        // Id 11 gives 5, ids 22 to 26 give 8, and every other id, including 5 and ids with no
        // case, gives 0.
        int id = this.commandId;

        switch (id) {
            case 11:
                return 5;
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                return 8;
            default:
                return 0;
        }
    }
}

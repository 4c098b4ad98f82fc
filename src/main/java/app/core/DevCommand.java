/*
 * Runs developer console commands: the constructor turns a numeric id into the command name handed
 * to Command, and execute switches on that same id to perform the matching action. Almost every
 * action reads or writes static state held elsewhere, chiefly AppState, ConfigLoader, DateFormats,
 * ServiceRegistry2 and SceneContext, and reports back through logDefault or through logTagged with
 * a color tag. Battle-only actions check AppState.activeController before touching the battle. Id
 * 0 is routed to handleBattleCommand, which picks a unit by team and slot and inspects or resets
 * its sprite. The two config commands use reflection to list, read or assign annotated non-final
 * fields of DateFormats or ConfigLoader.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Developer console commands; the id given to the constructor selects the
 * command an instance handles.
 */
public final class DevCommand extends Command {
    /**
     * Fixed at construction and read by execute, so the registered name and the behavior always
     * come from the same number; new DevCommand(5) is named "exit" and runs the exit branch.
     */
    public final int commandId;

    /**
     * nameFor is static so it can be evaluated inside the super call, before any instance field is
     * assigned; commandId is set only after the superclass constructor returns.
     */
    public DevCommand(int id) {
        super(nameFor(id));
        this.commandId = id;
    }

    /**
     * Ids 1 to 20 each map to one name; every other id, including 0 and negative values, falls to
     * the default and yields "ba ", which matches the ">ba" usage text printed by
     * handleBattleCommand.
     */
    private static String nameFor(int id) {
        switch (id) {
            case 1: return "desyncdebug";
            case 2: return "cmd";
            case 3: return "debug";
            case 4: return "dump";
            case 5: return "exit";
            case 6: return "hatch";
            case 7: return "logout";
            case 8: return "mapdebug";
            case 9: return "mini";
            case 10: return "profiler";
            case 11: return "raidanimtest";
            case 12: return "reload";
            case 13: return "say";
            case 14: return "setclientconfig";
            case 15: return "setconfig";
            case 16: return "spawnbots";
            case 17: return "spawnparticletest";
            case 18: return "test";
            case 19: return "animtest";
            case 20: return "timescale";
            default: return "ba ";
        }
    }

    /**
     * args holds the whole command line; no branch here reads args[0], so subcommands and values
     * start at args[1]. Each branch ends with break or return. An id with no case of its own falls
     * through the default label into the timescale branch.
     */
    @Override
    public final void execute(String[] args) {
        switch (commandId) {
            // Id 0 comes from the default name in nameFor and hands all arguments to
            // handleBattleCommand.
            case 0: {
                handleBattleCommand(args);
            }
                break;
            case 1: {
				// Flips the static flag and echoes the new value in green, so repeated calls
				// alternate between true and false.
				SceneContext.desyncDebug = !SceneContext.desyncDebug;
				logTagged("battle desync debugs " + SceneContext.desyncDebug, "green");
            }
                break;
            // Toggles the callback registry. When it is applied, the handler is unwrapped,
            // ServiceRegistry2 is restored from the ScreenInfo target and the registry is marked
            // unapplied; when it is not applied, apply() runs. ConfigLoader.debugEnabled follows
            // the registry's new state.
            case 10: {
                boolean isApplied = AppState.callbackRegistry.applied;
                if (isApplied) {
                    ResourceBinder2 callbackRegistry = AppState.callbackRegistry;
                    Marker54 target = callbackRegistry.target;
                    GLStateCounters handler = callbackRegistry.handler;
                    NativeRenderer delegateInternal;
                    if (isApplied) {
                        if ((GLStateCounters)callbackRegistry.handler instanceof DelegatingWrapper) {
                            delegateInternal = ((DelegatingWrapper)callbackRegistry.handler).delegate;
                            target.getClass();
                        }

                        if (handler instanceof BinderBase) {
                            delegateInternal = ((BinderBase)callbackRegistry.handler).marker;
                            target.getClass();
                        }

                        // The interceptor's delegate becomes the screen's native renderer even
                        // when it is null; only a non-null delegate also replaces stateCounters
                        // and the three ServiceRegistry2 slots. target must be a ScreenInfo, or
                        // the cast throws ClassCastException.
                        if (handler instanceof GL20Interceptor) {
                            delegateInternal = ((GL20Interceptor)callbackRegistry.handler).delegate;
                            ScreenInfo temp = ((ScreenInfo) target);
                            temp.nativeRenderer = delegateInternal;
                            if (delegateInternal != null) {
                                temp.stateCounters = delegateInternal;
                                ServiceRegistry2.primaryTheme = temp.stateCounters;
                                ServiceRegistry2.secondaryTheme = temp.stateCounters;
                                ServiceRegistry2.coreService = delegateInternal;
                            }
                        }

                        // Removes one layer from the screen's current stateCounters. The theme
                        // slots are updated here only when no native renderer is set; the block
                        // below overwrites them in every case.
                        if (handler instanceof LoggingRenderer) {
                            ScreenInfo temp = ((ScreenInfo) target);
                            // This path casts temp.stateCounters, not the handler, so temp.stateCounters
                            // must be a LoggingRenderer here or the cast throws
                            // ClassCastException.
                            RenderBackend2 unwrapped = ((LoggingRenderer)temp.stateCounters).delegate;
                            temp.stateCounters = unwrapped;
                            if (temp.nativeRenderer == null) {
                                ServiceRegistry2.primaryTheme = unwrapped;
                                ServiceRegistry2.secondaryTheme = unwrapped;
                            }
                        }

                        // Whichever handler type matched, the three ServiceRegistry2 slots finish
                        // equal to the ScreenInfo's fields, and clearing applied sends the next
                        // call of this command to the apply() branch.
                        target.getClass();
                        ScreenInfo temp = ((ScreenInfo) target);
                        ServiceRegistry2.coreService = temp.nativeRenderer;
                        ServiceRegistry2.primaryTheme = temp.stateCounters;
                        ServiceRegistry2.secondaryTheme = temp.stateCounters;
                        callbackRegistry.applied = false;
                    }
                    // debugEnabled is false after unwrapping and true after apply(), so it always
                    // matches whether the registry is applied.
                    ConfigLoader.debugEnabled = false;
                } else {
                    AppState.callbackRegistry.apply();
                    ConfigLoader.debugEnabled = true;
                }
                // Set to true in both branches, so this command never turns the profiler off; the
                // debug particlesystem subcommand toggles the same flag.
                ConfigLoader.profilerEnabled = true;
            }
                break;
            case 2: {
				// Joins args[1] onward, adding a space after each word, the last word included;
				// for {"cmd", "give", "5"} the result is "give 5 ".
				String s = "";
                for (int i = 1; i < args.length; ++i) {
                    s = DuelUtils.newBuilderWith(s).append(args[i]).toString();
                    if (i != args.length) {
                        s = DuelUtils.concatStrings(s, " ");
                    }
                }
				// With only the command name present the loop never runs, s stays empty and no
				// chat message goes out.
				if (s.length() != 0) {
					// The joined text is sent as chat with "//" in front of it.
					AppState.licenseState.sendChat("//".concat(s));
				}
            }
                break;
            case 3: {
                // Beyond the names in this usage line, the code below also accepts "weather" and
                // "physpeed" as a synonym for phyupdate.
                if (args.length < 2) {
					logDefault(">debug <ui|map|season|csanim|battle_gui|buildmode|phyupdate|particlesystem>");
                } else {
                    StringBuilder sb;

                    // Flips the UI debug flag, then refreshes the app so the change takes effect
                    // at once; the break exits the switch, so no later subcommand test runs.
                    if (args[1].equals("ui")) {
                        Config6.debugUi = !Config6.debugUi;
						App.instance.refresh();
						logDefault("Debug UI = " + Config6.debugUi);
                        break;
                    }

                    if (args[1].equals("map")) {
                        // Opens the map request panel at its default size; the mapdebug command
                        // opens the same panel at 600 by 400.
                        Request2 d = new Request2();
                        App.instance.show(d);
                        break;
                    }

					// args[2] must parse as a byte, so "debug season 2" works, while "300" or "x"
					// reports a parse error; a missing id is reported separately and nothing is
					// changed.
					if (args[1].equals("season")) {
						if (args.length >= 3) {
							byte seasonId = 0;
							try {
								seasonId = Byte.parseByte(args[2]);
							} catch (NumberFormatException e) {
								logTagged("Error parsing season_id check your request.", "red");
								return;
							}
							TimeOfDayTracker.INSTANCE.setForcedState(seasonId);
						} else {
							logTagged("Missing season_id check your request.", "red");
							return;
						}
						
					} else if (args[1].equals("weather")) {
						try {
							WeatherType.valueOf(args[2]);
						} catch(Exception ex) {
							logTagged("Error parsing weatherType check your request.", "red");
							return;
						}
						
					} else if(args[1].equals("csanim")) {
						float speed = 0;
						try {
							speed = Float.parseFloat(args[2]);
						} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
							logTagged("Error parsing speed check your request.", "red");
							return;
						}
					
						if(speed <= 0) {
							logTagged("Speed can't be less or equal 0.", "red");
							return;
						}
						
						
						AvatarRenderer.scale = speed;
	                    sb = new StringBuilder("Set the character sprite animation speed to ");
	                    sb.append(speed);
	                    
                        logTagged(sb.toString(), "green");
                        
					} else if (args[1].equals("phyupdate") || args[1].equals("physpeed")) {
						float speed = 0;
						SceneContext d = null;
						EffectsLayer worldSys = null;
						// d is set only when the current screen is a SceneContext; a null screen
						// or any other type leaves it null.
						Config6 activity = AppState.gameLoop;
						ScreenBase screen = activity.screen;
						if(screen != null && screen instanceof SceneContext) {
							d = (SceneContext) screen;
						}
						
						// The layer is cast to EffectsLayer; a null layer passes the cast, while a
						// layer of any other type throws ClassCastException.
						worldSys = (EffectsLayer) activity.effects.getLayer();
						if (args.length >= 3) {
							try {
								speed = Float.parseFloat(args[2]);
							} catch (NumberFormatException e) {
								logTagged("Error parsing speed check your request.", "red");
								return;
							}
							
							if(speed <= 0) {
								logTagged("Speed can't be less or equal 0.", "red");
								return;
							}
							
							// battle and map physics share one static tick interval
							if(d != null) {
								// The rate was checked positive above, so the division is finite.
								// If neither d nor worldSys is present, the interval stays as it
								// was but the message is still logged.
								EffectsLayer.updateInterval = 1/speed;
							}
							
							if(worldSys != null) {
								EffectsLayer.updateInterval = 1/speed;
							}
							
							sb = new StringBuilder("Set the physics update to ");
		                    sb.append(speed);
		                    sb.append("fps ");
						} else {
							// Reports the stored interval, not a rate, once for each system that
							// is present; both lines show the same static value. The break skips
							// the green log below.
							speed = 0;
							if(d != null) {
								speed = EffectsLayer.updateInterval;
								sb = new StringBuilder("BattlePhySysTick = ");
			                    sb.append(speed);
								logDefault(sb.toString());
							}
							
							if(worldSys != null) {
								speed = EffectsLayer.updateInterval;
								sb = new StringBuilder("MapPhySysTick = ");
			                    sb.append(speed);
			                    logDefault(sb.toString());
							}
							
							break;
						}
						logTagged(sb.toString(), "green");
                    } else if(args[1].equals("particlesystem")) {
						// Flips the profiler flag that the profiler command always sets to true.
						ConfigLoader.profilerEnabled = !ConfigLoader.profilerEnabled;
						logTagged("Toggled particle system profiler.", "green");   
                    } else if(args[1].equals("buildmode")) {
                            // Flips GameSession.mode between 0 and 1, but only when a session with
                            // an entity manager exists; any nonzero mode becomes 0. Nothing is
                            // logged.
                            if (AppState.licenseState != null && AppState.licenseState.entityManager != null) {
                            	GameSession.mode = GameSession.mode == 0 ? (byte) 1 : (byte) 0;
                            }
                         } else if (args[1].equals("battle_gui")) {
                    		// Visits every row of battle tiles; for each non-null unit it reloads
                    		// the unit's slot widget at full max health and reapplies the widget's
                    		// saved position and flags.
                    		if(AppState.activeController != null) {
                    			for(short i = 0; i < AppState.activeController.tiles.length; i++) {
                                      	 for(BattleUnit cs : AppState.activeController.tiles[i]) {
                                      		 if(cs != null && AppState.gameLoop.screen != null) {
                                      			 BattleScreen2 host = AppState.gameLoop.screen.tooltipHost;
                                      			 BasePanel slotWidget = host.getSlotAt(cs.teamIndex, cs.positionIndex);
                                      			 slotWidget.setItem(cs, false, cs.getMaxHealth());
                                      			 slotWidget.applyPosition(true, slotWidget.savedAt, slotWidget.savedYH, slotWidget.scrollState, slotWidget.savedFlags);
                                      		 }
                                      	 }
                                       }
                    		}
                           
                    }
                    
                }
            }
                break;
            case 4: {
                if (args.length < 2) {
					logDefault(">dump <skilldurations>");
                } else {
                    // Matched case-insensitively. Outside battle a red notice is shown; in battle
                    // only the console hint is logged.
                    if (args[1].equalsIgnoreCase("skilldurations")) {
                        if (AppState.activeController == null) {
                        	logTagged("Only works in battle", "red");
                        } else {
                        	PacketRegistry2.instance.getClass();
                        	logDefault("Check your console log/clipboard for details.");
                        }
                    }
                }
            }
                break;
            case 5: {
                // Appends the farewell line while holding the console instance's monitor, then
                // calls finish on ServiceRegistry2.soundPool.
                ConsoleScreen p = ConsoleScreen.instance;
                synchronized (p) {
                    p.appendHtml("Bye", "default");
                }
                ServiceRegistry2.soundPool.finish();
            }
                break;
            case 6: {
				// Takes entry 0 of the window selected by Flags.ACTIVE and passes it to the game
				// loop; there is no null check here, so licenseState must exist.
				PokemonInstance egg = AppState.licenseState.getWindow(Flags.ACTIVE).getAt((short) 0);
				AppState.gameLoop.execute(egg);
				break;
            }
            case 7: {
                // A null session and an offline session are treated alike; otherwise
                // scheduleInitTasks performs the logoff.
                if (AppState.licenseState == null || AppState.licenseState.offline) {
					logDefault("Already logged off nub.");
                } else {
					logDefault("console logoff");
					AppState.licenseState.scheduleInitTasks();
                }
            }
                break;
			case 8: {
				// Unlike debug map, the panel is sized to 600 by 400 and show is called on it
				// after App.instance has shown it.
				Request2 mapPanel = new Request2();
				App.instance.show(mapPanel);
				mapPanel.setSize(600, 400);
				mapPanel.show();
				break;
			}
            case 9: {
                // Flips the console's expanded flag and recomputes its layout so the new size
                // applies at once.
                ConsoleScreen p = ConsoleScreen.instance;
                p.expanded = !p.expanded;
                p.updateLayout();
            }
                break;
            case 11: {
                // Needs team and slot in args[1] and args[2] and an active battle screen; a parse
                // failure only prints a stack trace.
                if (args.length < 3) {
					logDefault(">raidanimtest [team_id] [slot_id]");
                } else {
                    if (AppState.activeController == null || AppState.gameLoop.screen == null) {
						logDefault("Must be in battle");
                    } else {
                        byte team = 0;
                        byte slot = 0;
                        try {
                            team = Byte.parseByte(args[1]);
                            slot = Byte.parseByte(args[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Team is clamped to 0 or 1, and slot to the slot count of that team minus
                        // one; team 5, slot 9 with three slots becomes team 1, slot 2.
                        team = (byte) MathUtils.clampInt(team, 0, 1);
                        slot = (byte) MathUtils.clampInt(slot, 0, AppState.activeController.rules.slotCount(team) - 1);

                        ((SceneContext) AppState.gameLoop.screen).spawnLevel.end();
                        ((SceneContext) AppState.gameLoop.screen).spawnLevel.widget.refresh();

                        // The effect is built from the clamped unit and its current unit state
                        // value, then queued on the screen's tooltip host.
                        BattleUnit current = AppState.activeController.getTile(team, slot);
                        BattleScreen2 battleDialog = AppState.gameLoop.screen.tooltipHost;
                        BattleScreen2 _this = AppState.gameLoop.screen.tooltipHost;

                        new Vector32(current.modelPool.modelInstance.translation);
                        TitanSteamEffect effect = new TitanSteamEffect(current, current.unitState.value);
                        battleDialog.queueEvent(effect);
                    }
                }
            }
                break;
            case 12: {
                // Only "ui" and "commands" are recognised; any other word prints this usage again.
                if (args.length < 2) {
					logDefault(">reload <ui|commands>");
                } else {

                    if (args[1].equals("ui")) {
						// A null result means success. On failure the message shown is that of the
						// returned throwable's cause, so the throwable is expected to carry one.
						Throwable t = ItemTooltipUtil.sendDisconnectRequest();
                        if (t != null) {
							logTagged("Error reloading UI:", "red");
							logTagged(t.getCause().getMessage(), "red");
							logDefault("");
                        } else {
							logDefault("Reloaded UI.");
                        }
                    } else if (args[1].equals("commands")) {
                        // Clearing first means the preset list afterwards holds only what
                        // populatePresets adds.
                        PresetRegistry p = PresetRegistry.INSTANCE;
                        p.presets.clear();
                        p.populatePresets();
						logDefault("Reloaded commands.");
                    } else {
						logDefault(">reload <ui|commands>");
                    }
                }
            }
                break;
            case 13: {
                // Same joining as cmd, trailing space included, but the text is sent as chat
                // without any prefix.
                String s = "";
                for (int i = 1; i < args.length; ++i) {
                    s = DuelUtils.newBuilderWith(s).append(args[i]).toString();
                    if (i != args.length) {
                        s = DuelUtils.concatStrings(s, " ");
                    }
                }
				if (s.length() != 0) {
					AppState.licenseState.sendChat(s);
				}
            }
                break;
			// With a name, looks up a non-final ConfigProperty field of DateFormats whose name
			// matches exactly and case-sensitively; without a value it prints the field, with one
			// it assigns it. An unmatched name logs nothing.
			case 14: {
				if (args.length >= 2) {
					String configName = args[1];
					String param = args.length > 2 ? args[2] : null;

					Class<?> clazz = DateFormats.class;
					for (Field field : clazz.getDeclaredFields()) {
						if (!field.isAnnotationPresent(ConfigProperty.class))
							continue;
						int fm = field.getModifiers();
						if (Modifier.isFinal(fm)) {
							continue;
						}

						if (!field.getName().equals(configName)) {
							continue;
						}

						ConfigProperty configProp = field.getAnnotation(ConfigProperty.class);
						// The resolver is chosen from the field's declared type and the
						// annotation's transformer and turns the text argument into a value of
						// that type.
						FieldResolver resolver = ResolverFactory.createResolver(field.getType(), configProp.propertyTransformer());

						boolean prev = field.isAccessible();
						// Made accessible so private fields can be read and written; the previous
						// accessibility is put back after the update.
						field.setAccessible(true);
						try {
							if (param == null) {
								// For a static field Field.get ignores its object argument, so any
								// object works here.
								logTagged(
										configName + " = " + field.get(new Object()),
										"blue"
								);
								break;
							}

							// The annotation's min and max are passed along so the resolver can
							// keep the parsed value within the field's range.
							Object val = resolver.resolve(param, field, configProp.min(), configProp.max());

							// A null target is valid only because the field is static; an instance
							// field would make set throw and land in the catch.
							field.set(null, val);

							// Changing any of these three names, compared case-insensitively, also
							// calls setUpdateRate with the current DateFormats.msaaSamples.
							if(configName.equalsIgnoreCase("MAX_FPS") ||
									configName.equalsIgnoreCase("MAX_FPS_UNFOCUSED") ||
									configName.equalsIgnoreCase("RENDER_MSAA_SAMPLES")) {
								AppState.dataManager.setUpdateRate(DateFormats.msaaSamples);
							}

							logTagged(
									"Changed field " + configName + " to value " + val, "green"
							);
						} catch (Exception ex) {
							logTagged(
									"Error changing field " + configName + " to value " + param, "red"
							);
							logDefault("Error: " + ex.getMessage());
						}
						field.setAccessible(prev);
						// Stops after the first matching field.
						break;
					}
				} else {
					// With no name, lists every non-final ConfigProperty field of DateFormats with
					// its current value, then prints usage.
					Class<?> clazz = DateFormats.class;
					for (Field field : clazz.getDeclaredFields()) {
						if (!field.isAnnotationPresent(ConfigProperty.class))
							continue;

						int fm = field.getModifiers();
						if (Modifier.isFinal(fm)) {
							continue;
						}

						ConfigProperty configProp = field.getAnnotation(ConfigProperty.class);

						FieldResolver resolver = ResolverFactory.createResolver(field.getType(), configProp.propertyTransformer());

						boolean prev = field.isAccessible();
						field.setAccessible(true);
						try {
							Object val = field.get(new Object());
							logTagged(
									"∙ " + field.getName() + " = " + val, "blue"
							);
						} catch (Exception ex) {
							logTagged(
									"Error: " + ex.getMessage(), "red"
							);
						}
						field.setAccessible(prev);
					}
					logDefault(">setclientconfig <CONFIG_NAME> [value]");
				}
			}
			break;
			// Mirrors setclientconfig over the fields of ConfigLoader, but has no follow-up call
			// after a value changes.
			case 15: {
                if (args.length >= 2) {
                    String configName = args[1];
                    String param = args.length > 2 ? args[2] : null;

                    Class<?> clazz = ConfigLoader.class;
                    for (Field field : clazz.getDeclaredFields()) {
                        if (!field.isAnnotationPresent(ConfigProperty.class))
                            continue;
                        int fm = field.getModifiers();
                        if (Modifier.isFinal(fm)) {
                            continue;
                        }

                        if (!field.getName().equals(configName)) {
                            continue;
                        }

                        ConfigProperty configProp = field.getAnnotation(ConfigProperty.class);
                        FieldResolver resolver = ResolverFactory.createResolver(field.getType(), configProp.propertyTransformer());

                        boolean prev = field.isAccessible();
                        field.setAccessible(true);
                        try {
                            if (param == null) {
								logTagged(
                                        configName + " = " + field.get(new Object()),
                                        "blue"
                                );
                                break;
                            }

                            Object val = resolver.resolve(param, field, configProp.min(), configProp.max());

                            field.set(null, val);

                            logTagged(
                                    "Changed field " + configName + " to value " + val, "green"
                            );
                        } catch (Exception ex) {
							logTagged(
									"Error changing field " + configName + " to value " + param, "red"
							);
							logDefault("Error: " + ex.getMessage());
                        }
                        field.setAccessible(prev);
                        break;
                    }
                } else {
                    Class<?> clazz = ConfigLoader.class;
                    for (Field field : clazz.getDeclaredFields()) {
                        if (!field.isAnnotationPresent(ConfigProperty.class))
                            continue;

                        int fm = field.getModifiers();
                        if (Modifier.isFinal(fm)) {
                            continue;
                        }

                        ConfigProperty configProp = field.getAnnotation(ConfigProperty.class);

                        FieldResolver resolver = ResolverFactory.createResolver(field.getType(), configProp.propertyTransformer());

                        boolean prev = field.isAccessible();
                        field.setAccessible(true);
                        try {
                            Object val = field.get(new Object());
							logTagged(
                                    "∙ " + field.getName() + " = " + val, "blue"
                            );
                        } catch (Exception ex) {
							logTagged(
                                    "Error: " + ex.getMessage(), "red"
                            );
                        }
                        field.setAccessible(prev);
                    }
					logDefault(">setconfig <CONFIG_NAME> [value]");
                }
            }
			break;
			case 16: {
                // spawn a bunch of bots
                int anim = 0;
                // args[1] is an animation chance: for each spawned bot it is compared with
                // RandomUtil.nextBelow(100), so a larger value animates more bots. It defaults to
                // 0.
                if (args.length >= 2) {
                    try {
                        anim = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
						logTagged("Error parsing animate check your request.", "red");
                        return;
                    }
                }
                int moveCycles = 5;
                // The walk count is read only when there are exactly three arguments; with four or
                // more it stays 5.
                if (args.length == 3) {
                    try {
                        moveCycles = Integer.parseInt(args[2]);
                    } catch (NumberFormatException e) {
						logTagged("Error parsing count check your request.", "red");
                        return;
                    }
                }
                int spawned = 0;
                // Offsets from -5 to 4 on both axes give a 10 by 10 grid of 100 candidate tiles
                // around the primary entity.
                for (int x = -5; x < 5; x++) {
                    for (int y = -5; y < 5; y++) {
                        // A new id is drawn for each grid cell, even for cells later skipped as
                        // blocked.
                        TimeSpan id = IdleState.INSTANCE.nextId();
                        byte tier = (byte) RandomUtil.nextBelow(1);
                        byte directionOverride = 0;

                        CellState2 baseColor = new CellState2();
                        // Redrawn until HAIR.touchItem returns an entry, so the chosen id has a
                        // backing item.
                        short hairId = (short) RandomUtil.nextIntInRange(0, AvatarPart.HAIR.items.size-1);

                        while (true) {
                            if (AvatarPart.HAIR.touchItem(hairId) != null) {
                                break;
                            } else {
                                hairId = (short) RandomUtil.nextIntInRange(0, AvatarPart.HAIR.items.size-1);
                            }
                        }
                        byte genderIndex = (byte) RandomUtil.nextIntInRange(0, 4);

                        // spawn a random bot
                        byte hairColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);
                        byte eyeColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);
                        // FACIAL_HAIR, BACK and GLOVES draw from -1 upward, while HAIR, TOP,
                        // FOOTWEAR and LEGGINGS start at 0; whatever is drawn goes to setEntry
                        // unchanged.
                        short faceId = (short) RandomUtil.nextIntInRange(-1, AvatarPart.FACIAL_HAIR.items.size - 1);
                        byte faceColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);
                        short backId = (short) RandomUtil.nextIntInRange(-1, AvatarPart.BACK.items.size - 1);
                        byte backColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);
                        short bodyId = (short) RandomUtil.nextIntInRange(0, AvatarPart.TOP.items.size - 1);
                        byte bodyColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);
                        short glovesId = (short) RandomUtil.nextIntInRange(-1, AvatarPart.GLOVES.items.size - 1);
                        byte glovesColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);
                        short feetId = (short) RandomUtil.nextIntInRange(0, AvatarPart.FOOTWEAR.items.size - 1);
                        byte feetColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);
                        short legsId = (short) RandomUtil.nextIntInRange(0, AvatarPart.LEGGINGS.items.size - 1);
                        byte socksColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);
                        baseColor.mode = genderIndex;
                        baseColor.setEntry(hairColorIndex, (byte) 0, AvatarPart.HAIR, hairId);
                        // Eyes always use item 2; only their color index is random.
                        baseColor.setEntry(eyeColorIndex, (byte) 0, AvatarPart.EYES, (short) 2);
                        baseColor.setEntry(faceColorIndex, (byte) 0, AvatarPart.FACIAL_HAIR, faceId);
                        baseColor.setEntry(backColorIndex, (byte) 0, AvatarPart.BACK, backId);
                        baseColor.setEntry(bodyColorIndex, (byte) 0, AvatarPart.TOP, bodyId);
                        baseColor.setEntry(glovesColorIndex, (byte) 0, AvatarPart.GLOVES, glovesId);
                        baseColor.setEntry(feetColorIndex, (byte) 0, AvatarPart.FOOTWEAR, feetId);
                        baseColor.setEntry(socksColorIndex, (byte) 0, AvatarPart.LEGGINGS, legsId);

                        // hat?
                        if (RandomUtil.nextBelow(100) <= 80) {
                            short hatId = (short) RandomUtil.nextIntInRange(0, AvatarPart.HAT.items.size - 1);
                            while (true) {
                                if (AvatarPart.HAT.touchItem(hatId) != null) {
                                    break;
                                } else {
                                    hatId = (short) RandomUtil.nextIntInRange(0, AvatarPart.HAT.items.size - 1);
                                }
                            }
                            byte hatColorIndex = (byte) RandomUtil.nextIntInRange(0, 47);

                            // add it to the appearance
                            baseColor.setEntry(hatColorIndex, (byte) 0, AvatarPart.HAT, hatId);
                        }


                        // spawn the bot
                        BaseEntity2 myEntity = AppState.levelInfo.primary;

                        // The target tile is the clone's tile plus the grid offset, looked up in
                        // the resource found by the primary entity's kind and direction.
                        GlyphAttributes stateData = myEntity.stateData.clone();
                        MapEntity stats = AppState.levelInfo.findResource(myEntity.stateData.kind, myEntity.stateData.dirX, myEntity.stateData.dirY)
                                .findTile(directionOverride, (short) (stateData.tileX + x), (short) (stateData.tileY + y));
                        stateData.setPosition(false, (short) (stateData.tileX + x), (short) (stateData.tileY + y), stateData.layer, directionOverride);

                        // A bot is placed only where a tile exists and is not opaque; a missing
                        // tile counts as blocked.
                        boolean spawnHere = (stats != null) && !stats.isOpaque();

                        // don't spawn on blocked tiles
                        if (spawnHere) {
                            spawned++;
                            // Inserted under the fresh id with the built appearance, the name
                            // "DUMMY" and the clone positioned above.
                            AppState.levelInfo.upsert(id, tier, baseColor, "DUMMY", directionOverride, stateData, (byte) 0, EntityInfo.ZERO, (byte) -1, (short) -1, (short) 0, (byte) 0, "BOT");

                            // movement
                            if ((anim) > RandomUtil.nextBelow(100)) {
                                // Fetches the entity just inserted so the scheduled moves can act
                                // on it.
                                BaseEntity2 entity = AppState.levelInfo.findEntry(id);
                                // Four mode-0 moves at delays 0, 0.5, 1.0 and 1.5 with directions
                                // 0, 1, 2, 0; then moveCycles mode-1 moves from delay 2 in steps
                                // of 0.75 with directions cycling 0 to 3; with the default 5 the
                                // delays are 2, 2.75, 3.5, 4.25 and 5.
                                for (int animCycles = 0; animCycles < 4; animCycles++) {
                                    byte dir = (byte) (animCycles % 3);
                                    TaskScheduler3.schedule(new UnitMoveTask(stateData, dir, entity, 0), animCycles * 0.5f);
                                }
                                for (int animCycles = 0; animCycles < moveCycles; animCycles++) {
                                    byte dir = (byte) (animCycles % 4);
                                    TaskScheduler3.schedule(new UnitMoveTask(stateData, dir, entity, 1), animCycles * 0.75f + 2f);
                                }
                            }
                        }
                    }
                }
				// Counts only the bots placed on open tiles, so it ranges from 0 to 100.
				logDefault("Spawned " + spawned);
            }
			break;
            case 17: {
                // Needs three values after the command name and an active battle screen.
                if (args.length < 4) {
					logDefault(">spawnparticletest [particle_id] [team_id] [slot_id]");
                } else {
                    if (AppState.activeController == null || AppState.gameLoop.screen == null) {
						logDefault("Must be in battle");
                    } else {
                        byte team = 0;
                        byte slot = 0;
                        CardType particle = null;
                        try {
                            // Expects the particle code, team and slot in args[1..3]. A parse error
                            // only prints a stack trace. Team and slot are clamped as in
                            // raidanimtest.
                            particle = CardType.fromCode(Byte.parseByte(args[1]));
                            team = Byte.parseByte(args[2]);
                            slot = Byte.parseByte(args[3]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        team = (byte) MathUtils.clampInt(team, 0, 1);
                        slot = (byte) MathUtils.clampInt(slot, 0, AppState.activeController.rules.slotCount(team) - 1);

                        ((SceneContext) AppState.gameLoop.screen).spawnLevel.end();
                        ((SceneContext) AppState.gameLoop.screen).spawnLevel.widget.refresh();

						Logger2 log = ModeStarter.LOG;
						// The starter is built from the battle controller, the parsed card type
						// and the clamped target unit, then queued on the screen's tooltip host.
						ModeStarter test = new ModeStarter(AppState.activeController, particle, AppState.activeController.getTile(team, slot));
                        AppState.gameLoop.screen.tooltipHost.enqueue(test);
                    }
                }
            }
                break;
            case 18: {
                // Opens a new test panel through App.instance each time the command runs.
                TestPanelHost panel = new TestPanelHost();
                App.instance.show(panel);
            }
            break;
            case 19: {
                // args[1] is appended to a fixed class name; the loaded class must have a public
                // constructor taking a BattleUnit, and the new instance must be a Scene.
                if (args.length < 4) {
					logDefault(">animtest [id] [team_id] [slot_id]");
                } else {
					TileGameState controller = AppState.activeController;
					if (controller == null) {
						logTagged("You need to be in battle in order to use this command.", "red");
						break;
					}
					Class<?> dataClass;
					byte team;
					byte slot;
                    try {
                        // An unknown class or a malformed team or slot both end here with the
                        // short usage line.
                        dataClass = Class.forName("com.pokeemu.client.graphics.animation.battle.auto.special.Animation" + args[1]);
						team = Byte.parseByte(args[2]);
						slot = Byte.parseByte(args[3]);
                    } catch (Exception e) {
						logDefault(">animtest [id]");
						break;
                    }
					Constructor<?> ctor;
					try {
						ctor = dataClass.getConstructor(new Class<?>[]{BattleUnit.class});
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
						logDefault(">animtest [id]");
						break;
					}
					// Team and slot are used as given, without the clamping raidanimtest applies.
					BattleUnit current = controller.getTile(team, slot);
					Scene interBattleAnimation;
					try {
						interBattleAnimation = (Scene)ctor.newInstance(current);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					// The source is always the unit at team 0, slot 0, whichever unit the
					// animation was built for.
					BattleUnit targ = controller.getTile((byte) 0, (byte) 0);
					Scene sourced = interBattleAnimation.setSource(targ);
					TransitionOp transition = new TransitionOp((byte) 0, sourced);
					// prepare runs before the transition is enqueued, and currentAction is read
					// only after it.
					interBattleAnimation.prepare();
					AppState.gameLoop.screen.tooltipHost.enqueue(transition);

					SceneBuilder21 data = interBattleAnimation.currentAction;
					float duration;
					// A timeline shorter than 1.0 posts no duration, as in DebugCommand, after the
					// transition has already been enqueued. A missing timeline is reported as 0.
					if (data != null) {
						duration = data.totalDuration();
						if (duration < 1.0F) {
							break;
						}
					} else {
						duration = 0.0F;
					}
					logDefault("Duration = " + duration);
                }
            }
            break;
            default: 
            // Needs exactly one value and an active battle; the value becomes the SceneContext
            // time scale.
            case 20: {
            	if(args.length == 2) {
					String str_ts = args[1];
					if (AppState.activeController != null) {
                	 float timescale;

                     try {
                 		timescale = Float.parseFloat(str_ts);
                     } catch (NumberFormatException e) {
						 logTagged("Error parsing timescale check your request.", "red");
                    	 return;
                     }
                     
                     // Zero, negative values and NaN all fail this test and return without a
                     // message.
                     if(!(timescale > 0)) {
                    	 return;
                     }
                     
                     ((SceneContext)AppState.gameLoop.screen).timeScale = timescale;
					 logTagged("Changed timescale to " + timescale, "green");
                 } else {
					 logTagged("You need to be in battle in order to use this command.", "red");
                	 return;
                 }
            	} else {
					// Any other argument count prints this red hint and changes nothing.
					logTagged("timescale 1.0", "red");
            	}

            }
            break;
        }
    }

    /**
     * Picks a battle unit by team and slot and runs a sprite subcommand on it. Without a
     * subcommand it prints usage, and outside battle it refuses. Team and slot default to 0 and
     * are not clamped. setsprite swaps the unit's sprite, info prints its view state, and reset
     * restores scale, alpha and position; other words only perform the lookup.
     */
    private static void handleBattleCommand(String[] argv) {
		if (argv.length < 2) {
			logDefault(">ba <spawn|despawn|reset|setsprite|info> [team_id] [slot_id]");
			return;
		}

		TileGameState controller = AppState.activeController;

		if (controller == null) {
			logTagged("You need to be in battle in order to use this command.", "red");
			return;
		}

		byte team = 0;
		byte slot = 0;
		short speciesId;

		BattleUnit current = null;
		SpriteDrawable data;
		boolean inverted = false;
		// With exactly three arguments only the team is read, so "ba info 1" selects team 1, slot
		// 0.
		if (argv.length == 3) {
			try {
				team = Byte.parseByte(argv[2]);
			} catch (NumberFormatException e) {
				logTagged("Error parsing team_id check your request.", "red");
				return;
			}
		}

		// From four arguments on, team and slot are both read; both parse errors report the team
		// message.
		if (argv.length >= 4) {
			try {
				team = Byte.parseByte(argv[2]);
				slot = Byte.parseByte(argv[3]);
			} catch (NumberFormatException e) {
				logTagged("Error parsing team_id check your request.", "red");
				return;
			}
		}
		current = controller.getTile(team, slot);
		data = current.viewState;
		// True when the opponent's index equals the inverted team byte; it is passed to the sprite
		// refresh task.
		inverted = controller.getOtherPlayerIndex() == TileGameState.invertByte(team);
		if (argv[1].equals("setsprite")) {
			// Needs exactly five arguments, the species id last; the override and the looked-up
			// data are set before the refresh task is posted to the sound pool with mode 2.
			if (argv.length == 5) {
				current.getUnitId();

				try {
					speciesId = Short.parseShort(argv[4]);
				} catch (NumberFormatException e) {
					logTagged("Error parsing monster_id check your request.", "red");
					return;
				}

				current.unitIdOverride = speciesId;
				current.unitData = ItemRegistry3.instance().findByCode(speciesId);

				ServiceRegistry2.soundPool.post(new DispatchTask8(current, inverted, controller, 2));

			} else {
				logDefault(">ba setsprite <team_id> <slot_id> <monster_id>");
			}
			return;

		} else if (argv[1].equals("info")) {
			// Prints position, alpha and both zoom factors.
			logDefault("\n");
			logDefault(">> pos = " + data.drawX + " / " + data.drawY);
			logDefault(">> alpha = " + data.alpha);
			logDefault(">> scale x/y = " + data.zoomX + " / " + data.zoomY);
			logDefault(">> scale y = " + data.zoomY);

			// Besides printing, info writes the sprite's current width and height into its region
			// fields.
			int w = data.getWidth2();
			int h = data.getHeight2();
			data.regionW = w;
			data.regionH = h;
		} else if (argv[1].equals("reset")) {

			// Resets zoom to 1 and alpha to 255, sizes the region to the sprite, and places it at
			// the unit's range score and depth order for this controller.
			data.zoomX = 1;
			data.zoomY = 1;
			data.setAlpha(255);

			int x = 0;
			int w = data.getWidth2();
			int h = data.getHeight2();
			data.regionW = w;
			data.regionH = h;
			x = current.getRangeScore(controller);
			int y = current.getDepthOrder(controller);
			data.drawX = x;
			data.drawY = y;
		}
    }

}

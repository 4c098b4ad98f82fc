/*
 * Turns a contest skill event into battle-screen work. It looks up the species for id s and that
 * species' data, then builds a formatted message from the string table. This handler's defaultId
 * then decides whether a specific task is enqueued on the screen or the message is shown as a
 * notice. Ids 1000 to 1005 and 176 to 178 map to dedicated tasks built with firstId(); any other
 * id shows the message. A missing species or missing species data shows a numbered error notice,
 * and a null target unit does nothing.
 */
package app.core;

public final class ContestSkillHandler extends ShortIdBase implements BatchDrawer {
    public static long lastSkillTime;

    @Override
    public final void applyRenderState(BattleUnit actor, BattleUnit battleUnit, boolean z, boolean z2, short s, boolean z3, BattleScreen2 battleScreen2, FlagSet flagSet) {
        String str;
        if (battleUnit == null) {
            return;
        }
        PokemonSpecies byId = ItemRegistry.getInstance().getById(s);
        if (byId == null) {
            str = "Error 243";
        } else {
            String title = battleUnit.getDisplayTitle();
            RegistryRef registryRef = byId.getSpeciesData();
            if (registryRef != null) {
                Callback5 palette2 = registryRef.cache;
                // The effect text key is the data's id plus 310388, and an absent key gives an
                // empty string, so format still receives three strings.
                int i = palette2.id + 310388;
                String effectText = Strings2.table.hasKey(i) ? Strings2.get(palette2.id + 310388) : "";
                short s2 = this.defaultId;
                // Id 181 replaces the effect text with the target's title, and id 182 replaces the
                // title with the species name.
                if (s2 == 181) {
                    effectText = battleUnit.getDisplayTitle();
                } else if (s2 == 182) {
                    title = Strings2.get(byId.nameId);
                }
                // The message key is defaultId plus 310200, so id 176 reads key 310376. The
                // message is built before branching but only used by ids 176 to 178 and the
                // default case.
                String message = Strings2.format(s2 + 310200, new byte[]{2, 3, 4}, new String[]{battleUnit.getDisplayTitle(), title, effectText});
                if (s2 != 1000) {
                    if (s2 == 1001) {
                        // First enqueues a sound-like OneShotTask chosen by firstId() ranges 0, 1
                        // to 2, 3 to 5 and 6; any other value enqueues none. A TimeoutController
                        // carrying firstId() as its default is then always queued after it.
                        switch (firstId()) {
                            case 0:
                                battleScreen2.enqueue(new OneShotTask((byte) 1, (short) 32));
                                break;
                            case 1:
                            case 2:
                                battleScreen2.enqueue(new OneShotTask((byte) 1, (short) 31));
                                break;
                            case 3:
                            case 4:
                            case 5:
                                battleScreen2.enqueue(new OneShotTask((byte) 1, (short) 45));
                                break;
                            case 6:
                                battleScreen2.enqueue(new OneShotTask((byte) 1, (short) 21));
                                break;
                        }
                        short firstId = firstId();
                        TimeoutController timeoutController = new TimeoutController();
                        timeoutController.timedOut = false;
                        timeoutController.sent = false;
                        timeoutController.target = battleScreen2;
                        timeoutController.defaultValue = firstId;
                        battleScreen2.enqueue(timeoutController);
                        return;
                    }
                    if (s2 == 1002) {
                        // Ids 1002, 1003, 1004 and 1005 pass 0, 3, 1 and 2 respectively as the
                        // ConfigAction's last argument.
                        battleScreen2.enqueue(new ConfigAction(battleScreen2, battleUnit, (byte) firstId(), 0));
                        return;
                    }
                    if (s2 == 1003) {
                        battleScreen2.enqueue(new ConfigAction(battleScreen2, battleUnit, (byte) firstId(), 3));
                        return;
                    }
                    if (s2 == 1004) {
                        battleScreen2.enqueue(new ConfigAction(battleScreen2, battleUnit, (byte) firstId(), 1));
                        return;
                    }
                    if (s2 == 1005) {
                        battleScreen2.enqueue(new ConfigAction(battleScreen2, battleUnit, (byte) firstId(), 2));
                        return;
                    }
                    switch (s2) {
                        case 176:
                        case 178:
                            // Ids 176 and 178 queue a state change with true; 177 first queues
                            // task 391 and then the same change with false.
                            battleScreen2.enqueue(new TimedStateChange(battleScreen2, true, firstId(), message));
                            return;
                        case 177:
                            battleScreen2.enqueue(new OneShotTask((byte) 1, (short) 391));
                            battleScreen2.enqueue(new TimedStateChange(battleScreen2, false, firstId(), message));
                            return;
                        default:
                            battleScreen2.showNotice(message);
                            return;
                    }
                }
                // Only id 1000 reaches this point, because the test above skips everything else
                // for that id.
                short firstId2 = firstId();
                PitchBendEffect pitchBendEffect = new PitchBendEffect();
                pitchBendEffect.view = battleScreen2;
                pitchBendEffect.channel = battleUnit;
                pitchBendEffect.bendAmount = firstId2;
                battleScreen2.enqueue(pitchBendEffect);
                return;
            }
            // The species exists but has no data, so a different error notice is shown.
            str = "Error 244 undefined ContestSkillEffect";
        }
        battleScreen2.showNotice(str);
    }
}

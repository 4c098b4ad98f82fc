/*
 * Passes each accepted object to an action picked by the int kind, so one class can serve as many
 * different single-argument callbacks. The kind decides how both the stored target and the
 * argument are cast, and a mismatched pair fails with ClassCastException. Kinds 0 to 18 each have
 * their own branch, and every other value, negative ones included, falls to the default branch.
 * The branches act on the target, the argument and static app state such as App.instance or
 * AppState.licenseState.
 */
package app.core;


import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

public final class ActionConsumer implements Consumer {
    /**
     * Set once at construction; it fixes the branch and the cast types for every later accept
     * call.
     */
    public final int kind;
    public final Object target;

    public ActionConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0 -> {
                final BattleScreen2 screen = (BattleScreen2) target;
                final BattleUnit unit = (BattleUnit) o;
                screen.getSlotAt(unit.teamIndex, unit.positionIndex).setActive(false);
            }
            case 1 -> ((App) target).showMessage((String) (o));
            case 2 -> {
                final Map<Integer, Set<PokemonInstance>> map = (Map<Integer, Set<PokemonInstance>>) target;
                final PokemonInstance g = (PokemonInstance) o;
                final Logger2 log = App.LOG;
                IntCollection warnings = g.buildWarnings();
                // A creature with no warnings goes under key 0. Otherwise it goes under each
                // warning code, so warnings {3, 5} put it in the sets for 3 and 5 and not in 0.
                // computeIfAbsent creates a key's set only the first time that key is used.
                if (warnings.isEmpty()) {
                    ((Set) map.computeIfAbsent(0, new SetFactory(8))).add(g);
                } else {
                    for (int warning : warnings.toArray()) {
                        ((Set) map.computeIfAbsent(warning, new SetFactory(9))).add(g);
                    }
                }
            }
            case 3 -> ((ComboBox) target).select((String) (o));
            case 4 -> {
                final ToggleButtonWidget bc = (ToggleButtonWidget) target;
                final String value = (String) o;
                final Logger2 log = SettingsScreen2.LOG;
                // Boolean.parseBoolean returns true only for "true" in any letter case, so any
                // other text, null included, unchecks the button.
                bc.setChecked(Boolean.parseBoolean(value));
            }
            case 5 -> {
                final SettingsPage option = (SettingsPage) target;
                final String value = (String) o;
                final Logger2 log = SettingsScreen2.LOG;
                option.setColorValue(ColorValue.parse(value).toArgb());
            }
            case 6 -> {
                final NumericValueField option = (NumericValueField) target;
                final String value = (String) o;
                final Logger2 log = SettingsScreen2.LOG;
                // Text that does not parse, such as "abc", makes Float.parseFloat throw
                // NumberFormatException before the field is changed.
                option.setValue(Float.parseFloat(value));
            }
            case 7 -> {
                final IntValueAdjuster option = (IntValueAdjuster) target;
                final String value = (String) o;
                final Logger2 log = SettingsScreen2.LOG;
                // Integer.parseInt rejects text such as "1.5", and throws before the adjuster is
                // changed.
                option.setValue(Integer.parseInt(value));
            }
            case 8 -> {
                final BoolHolder holder = (BoolHolder) target;
                LabelSettingsNode node = (LabelSettingsNode) o;
                final Logger2 log = SettingsScreen2.LOG;
                // The flag is set to true on every call and is never cleared here.
                holder.value = true;
                final App app = App.instance;
                // Cutting at the last colon turns "Sound: on" into "Sound" and "a:b:c" into "a:b".
                // Text with no colon is passed whole to format 1367.
                final String text = node.labelSettings.text.toString();
                // drop everything from the last ':' on
                app.showMessage(Strings2.format(1367,
                        text.contains(":") ? text.substring(0, text.lastIndexOf(':')) : text));
            }
            case 9 -> {
                final RecordTableModel model = (RecordTableModel) target;
                // The new entry is inserted at the index that size2() returns just before the
                // insert.
                model.insertItem(model.size2(), (ChunkState) (o));
            }
            case 10 -> ((ShortArrayList) target).add((Short) (o));
            case 11 -> {
                final BreedPanel breed = (BreedPanel) target;
                final DetailSlot slot = (DetailSlot) o;
                final ColorValue glowColor = BreedPanel.glowColor;
                breed.refreshSlots();
                final PartyScreen screen = MainHud.instance.partyWindow;
                if (screen != null) screen.applySearchFilter(true);
            }
            case 12 -> {
                final String message = (String) target;
                final BattleLayout layout = (BattleLayout) o;
                // All four layout fields are overwritten on each call, so a reused layout loses
                // its earlier command and its retry count.
                layout.setLabel("label-monster-violation");
                layout.command = new CommandRunnable(message, 23);
                layout.setMessage(message);
                layout.retryCount = 0;
            }
            case 13 -> ((Set) target).remove((Unit2) o);
            case 14 -> {
                final Unit2 unit = (Unit2) target;
                final Unit2 partner = (Unit2) (o);
                final int noneId = Unit2.NONE_ID;
                // The monster dropped here trades places with this slot's (the server moves both).
                AppState.licenseState.queueSwap(partner, unit);
            }
            case 15 -> ((Function) target).apply((EntryInfo) o);
            case 16 -> {
                final EffectsPanel panel = (EffectsPanel) target;
                final StatusLabel label = (StatusLabel) o;
                // The label is added as a listener before the layout cell is built for it.
                panel.listeners.add(label);
                panel.layoutPanel.layoutCell(label);
            }
            case 17 -> ((ReplayReader) target).startReplay((ReplayChunk) o);
            case 18 -> {
                final ModRecord item = (ModRecord) target;
                final String theme = (String) o;
                // A duplicate theme name is logged, and a ValueSupplier for the mod and theme,
                // with code 2, is then added to the shared Messages.messageSuppliers collection.
                ItemRecord.LOG.error("Theme of name {} in mod {} already exists",
                        theme, item.label);
                (Messages.messageSuppliers).add(new ValueSupplier(item, theme, 2));
            }
            default -> {
                // The argument must be an Integer. Its value is narrowed to short, so 70000
                // becomes 4464 and 40000 becomes -25536.
                final PokemonData data = (PokemonData) target;
                final short skillId = (short) (int) (o);
                data.skills.add(skillId);
            }
        }
    }
}

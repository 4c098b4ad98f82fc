/*
 * A panel with a combo box of team sets above a table of six slot labels. The constructor builds
 * the set list, putting a default set first, and registers a change listener bound to this panel.
 * It then fills the table once. refreshSlots runs every updater over the monsters of the selected
 * set and tells the listener whether any results came back. It then styles each slot label as a
 * violation, with a tooltip, when labels from the results are grouped under that slot's span.
 */
package app.core;

import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class MonsterLabelPanel extends TableWidget2
{
    public static final int INDEX_ZERO = 0;

    public final ElementBase[] updaters;

    public final ToggleListener listener;

    public final ComboBox tree;

    public final TableWidget2 view;

    public MonsterLabelPanel(ElementBase[] updaters, ActionDispatcher rule)
    {
        super();
        this.updaters = updaters;
        this.listener = rule;
        TimeSpan[] slots = (TimeSpan[]) ViewUtils3.toArrayOf(9, Arrays
                .stream(AppState.licenseState.getWindow(Flags.ACTIVE).getSlots())
                .map(new ExtractorFunction(20)));
        TimeSpan currentSpan = AppState.levelInfo.primaryKey;
        String str = Strings2.get(5528);
        SetDefinition defaultSet = new SetDefinition((byte) -1, str, slots);
        ActivityHolder formatStore = AppState.licenseState.holder;
        // The holder supplies one format per index below the mapped set count; the stream filter
        // then drops some before they are typed back into an array.
        byte count = SetDefinition.mapValue(AppState.licenseState.settings.setCount);
        SetDefinition[] arr = new SetDefinition[count];
        for (byte k = 0; k < count; k = (byte) (k + 1))
        {
            arr[k] = formatStore.getOrCreateFormat(k);
        }
        SetDefinition[] formats = (SetDefinition[]) ConversionUtils.toTypedArray(10,
                ViewUtils3.filterStream(4, Arrays.stream(arr)));
        // Arrays.copyOf keeps the SetDefinition[] runtime type, which lets the cast below succeed.
        // The default set goes at index 0 and the formats shift right by one, so two formats give
        // [default, f0, f1].
        Object[] ears = Arrays.copyOf(formats, formats.length + 1);
        ears[INDEX_ZERO] = defaultSet;
        System.arraycopy(formats, 0, ears, 1, formats.length);
        SetDefinition[] fms = (SetDefinition[]) ears;
        this.tree = new ComboBox(//
                new ObservableList(fms));
        this.tree.setEnabled(fms.length > 0);
        this.tree.select(defaultSet);
        ExtractorFunction labelExtractor = new ExtractorFunction(21);
        this.tree.formatter = labelExtractor;
        ((ObservableList) this.tree.model).formatter = labelExtractor;
        this.tree.addChangeListener(new DispatchTask10(3, this));
        this.view = new TableWidget2();
        // The combo box takes the first row of the panel's own model and the slot table takes the
        // next row.
        Cell2 baseCell = this.model.add(this.tree);
        baseCell.row();
        baseCell.add(this.view);
        TaskGraph task = new TaskGraph(this);
        task.scheduleFor(this.tree);
        this.setNavigation(task);
        this.refreshSlots();
    }

    public final void refreshSlots()
    {
        TableWidget2 target = this.view;
        target.model.clear();
        SetDefinition selected = (SetDefinition) this.tree.getSelected();
        // The selected set's slots are filtered, mapped to monsters, filtered again and collected
        // into the candidate array that the updaters receive.
        PokemonInstance[] candidates = (PokemonInstance[]) ViewUtils3.toArrayOf(10, DuelUtils //
                .filterByLevel(14,
                        DuelUtils //
                                .filterByLevel(13, //
                                        Arrays //
                                                .stream(selected.slots))
                                .map(new ExtractorFunction(22))));
        RomTable results = new RomTable(3);
        ElementBase[] allUpdaters = this.updaters;
        for (ElementBase updater : allUpdaters)
        {
            // Each updater reads the same primary info and candidates and writes into the one
            // shared results table.
            updater.evaluate(AppState.levelInfo.primary, candidates, results);
        }
        boolean empty = results.table.isEmpty();
        this.listener.onToggle(empty);
        HashMap distinctLabels = new HashMap();
        results.table.forEach(new EntryConsumer(distinctLabels, 0));
        // Exactly six slots are read, so selected.slots needs at least six entries or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 6; ++i)
        {
            BattleLayout label = new BattleLayout();
            label.setStyleName("label-monster-slot");
            TimeSpan slot = selected.slots[i];
            List labels = null;
            // A non-positive span shows no monster and uses the labels stored under
            // TimeSpan.of(-1). A positive span uses its own labels and displays the created
            // instance.
            if (slot.isNonPositive())
            {
                labels = (List) distinctLabels.getOrDefault(TimeSpan.of(-1L),
                        Collections.emptyList());
            }
            else
            {
                labels = (List) distinctLabels.getOrDefault(selected.slots[i],
                        Collections.emptyList());
                PokemonInstance monster = AppState.licenseState.createInstance(selected.slots[i], false,
                        Flags.LEFT_SET);
                label.setPokemon(monster);
            }
            if (!labels.isEmpty())
            {
                // All of a slot's labels are joined with newlines into one message, which serves
                // as both the text and an immediate tooltip.
                String message = (String) labels.stream()
                        .map(new ExtractorFunction(23))
                        .collect(Collectors.joining("\n"));
                label.setStyleName("label-monster-violation");
                label.setTooltip(new CommandRunnable(message, 24));
                label.setText(message);
                label.tooltipDelay = 0;
            }
            else
            {
                label.setStyleName("label-monster-slot");
            }
            target.model.add(label).setScale(5f);
        }
    }

}

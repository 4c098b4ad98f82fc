/*
 * A two-argument callback whose behaviour is fixed by switching_field at construction: 0 sends
 * joined text to chosen battle layouts, 1 appends a report line, and any other value posts a
 * message when a registry lookup fails. originatorId and parameters are untyped and are cast per
 * mode, so callers must pass objects matching the mode.
 */
package app.core;

import eu.garrivo.client.AndroidLauncher;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;

import java.util.Arrays;
import java.util.logging.Logger;
public final class DispatchConsumer implements BiConsumer {
   public final int switching_field;
   public final Object originatorId;
   public final Object parameters;

   public DispatchConsumer(Object originatorId, int switching_field, Object parameters) {
      this.switching_field = switching_field;
      this.originatorId = originatorId;
      this.parameters = parameters;
   }

   @Override
   public final void accept(Object first, Object second) {
      int mode = this.switching_field;
      Object parameters = this.parameters;
      Object originatorId = this.originatorId;
      switch (mode) {
      case 0: {
         BattleLayout[] recipients = (BattleLayout[]) originatorId;
         HashMap recipientsByKey = (HashMap) parameters;
         TimeSpan key = (TimeSpan) first;
         // Each list item is mapped and the results are joined with newlines, so three items give
         // two line breaks and an empty list gives an empty string.
         String text = (String) ((List) second).stream().map(new DispatchFunction(6))
               .collect(Collectors.joining("\n"));
         ArrayList<BattleLayout> targets = new ArrayList<>();
         if (key.ticks == -1L) {
            // -1 addresses every recipient that passes the filter
            Arrays.stream(recipients).filter(new FilterPredicate4(12, recipientsByKey))
                  .forEach(new ItemCollector(0, targets));
         } else if (recipientsByKey.containsKey(key)) {
            targets.add((BattleLayout) recipientsByKey.get(key));
         }
         // With a key that is not in the map, targets stays empty and no layout receives the text.
         targets.forEach(new ActionConsumer(12, text));
         return;
      }
      case 1: {
         ReportView view = (ReportView) originatorId;
         StringBuilder builder = (StringBuilder) parameters;
         KeyedEntry entry = (KeyedEntry) first;
         Section section = (Section) second;
         InventoryTables store = view.store;
         // The entry's key is looked up only in the currently active table, and a line is appended
         // only when it is found there.
         if (store.tables[store.activeIndex()].find((TimeSpan) entry.key) != null) {
            builder.append(Strings2.format(1975, section.toString(), entry.label(), store.title)).append("\n");
         }
         return;
      }
      default: {
         Scope scope = (Scope) originatorId;
         StyleRequest request = (StyleRequest) parameters;
         Owner owner = (Owner) first;
         String name = (String) second;
         Logger logger = Request.logger;
         // The message is built and posted to the UI thread only when the name is not registered
         // for this scope.
         if (owner.registry.lookup(scope, name) == null) {
            AndroidPlatform ui = AppState.dataManager;
            String title = Strings2.get(TextIds.titleId);
            int messageId = TextIds.messageId;
            String[] args = new String[3];
            String label = request.label;
            args[0] = owner.name;
            args[1] = name;
            args[2] = label;
            String message = Strings2.format(messageId, args);
            ((AndroidLauncher) ui.activity).runOnUiThread(new AsyncTaskRunner(AppState.unlockedSet, null, true, message, title));
         }
         return;
      }
      }
   }

   public final BiConsumer andThen(BiConsumer consumer) {
      return BiConsumer.super.andThen(consumer);
   }
}

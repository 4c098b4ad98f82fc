/*
 * A Runnable that performs one of several actions on an ActionTarget, chosen by caseId when it
 * runs. Case 0 resets the session and list, and cases 1 and 5 apply the license for a month. Cases
 * 2 to 4 toggle the sort order and rebuild, and any other id scrolls the list to the first item
 * that passes a filter. Case 0 chains into that scroll by posting a new task with id 6 to
 * soundPool.
 */
package app.core;

import java.time.YearMonth;
import java.time.ZoneId;

import java.util.Arrays;
public final class DispatchTask22 implements Runnable {
   public final int caseId;
   public final ActionTarget owner;

   @Override
   public final void run() {
      switch(this.caseId) {
         case 0:
            // The session is closed and nulled, and the list storage is replaced with an empty
            // 10-slot array, all before rebuild(true) is called.
            this.owner.session.close();
            this.owner.session = null;
            ShortList list = this.owner.holder.list;
            list.items = new short[10];
            list.size = 0;
            ContentPanel panel = this.owner.rebuild(true);
            this.owner.rootWidget.addChild(panel);
            ServiceRegistry2.soundPool.post(new DispatchTask22(this.owner, 6));
            return;
         case 1:
            // The month is saved on the owner as a byte before being passed on, and the previous
            // selection is cleared.
            byte month = this.owner.month = (byte)((YearMonth)this.owner.monthSource.current()).getMonthValue();
            this.owner.selectedItem = null;
            this.owner.selectedEntry = null;
            AppState.licenseState.applyLicense(month, (MonsterInfo)this.owner.holder.value);
            return;
         case 2:
            // If the current comparator is BY_PERCENT, it is replaced by its reversed() form.
            // reversed() returns a different object, so a second run finds no match and restores
            // BY_PERCENT. Cases 3 and 4 do the same for their own keys.
            this.owner.sortComparator = this.owner.sortComparator == ProgressStat.BY_PERCENT ? ProgressStat.BY_PERCENT.reversed() : ProgressStat.BY_PERCENT;
            this.owner.rebuild(false);
            return;
         case 3:
            this.owner.sortComparator = this.owner.sortComparator == ProgressStat.SMALL_KIND ? ProgressStat.SMALL_KIND.reversed() : ProgressStat.SMALL_KIND;
            this.owner.rebuild(false);
            return;
         case 4:
            this.owner.sortComparator = this.owner.sortComparator == ProgressStat.LARGE_KIND ? ProgressStat.LARGE_KIND.reversed() : ProgressStat.LARGE_KIND;
            this.owner.rebuild(false);
            return;
         case 5:
            this.owner.getClass();
            // Unlike case 1, this uses the current UTC month and leaves owner.month and the
            // selection unchanged.
            AppState.licenseState.applyLicense((byte)YearMonth.now(ZoneId.of("UTC")).getMonthValue(), (MonsterInfo)this.owner.holder.value);
            return;
         default:
            // scroll to the first matching list item, or back to the top if none matches
            ListWidget listWidget = this.owner.listWidget;
            FilterPredicate4 predicate = new FilterPredicate4(16, this.owner);

            for(Widget item : (Widget[])Arrays.stream((Widget[])listWidget.content.children.toArray(new Widget[0])).filter(new ElementFilter(2)).flatMap(new SerializerFunction(25)).toArray(new ArrayFactory3(8))) {
               if (predicate.test(item)) {
                  listWidget.scrollToChild(item);
                  return;
               }
            }

            // Reached only when no item passes the predicate, which includes an empty list.
            listWidget.setVerticalScrollPosition(0);
      }
   }

   public DispatchTask22(ActionTarget owner, int caseId) {
      this.owner = owner;
      this.caseId = caseId;
   }
}

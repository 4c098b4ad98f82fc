/*
 * Chooses one name descriptor from a run of matches and records it. Entries are filtered by
 * nameTypes. An entry whose aliases contain tzId wins outright. Otherwise the first entry without
 * aliases is chosen, or else the first entry with aliases. The choice becomes a PageEntry appended
 * to a lazily created list.
 */
package app.core;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class TimeZoneNameSearch implements IndexedIteratorConsumer {

   /**
    * Null means every name type is accepted.
    */
   public EnumSet nameTypes;
   public LinkedList matches;
   public String tzId;


   @Override
   public final void visitRemaining(int matchLength, Iterator iterator) {
      ResourceDescriptor match = null;
      // entries without regions only count as the first fallback
      ResourceDescriptor defaultMatch = null;

      while(iterator.hasNext()) {
         ResourceDescriptor info = (ResourceDescriptor)iterator.next();
         EnumSet types = this.nameTypes;
         if(types != null && !types.contains(info.kind)) {
            continue;
         }

         String[] aliases = info.aliases;
         if(aliases == null) {
            if(defaultMatch == null) {
               defaultMatch = info;
               match = info;
            }
         } else {
            boolean regionMatched = false;
            for(String alias : aliases) {
               // tzId must be non-null once any entry with aliases is reached.
               if(this.tzId.equals(alias)) {
                  match = info;
                  regionMatched = true;
                  break;
               }
            }

            if(regionMatched) {
               break;
            }

            // An aliased fallback is kept only if nothing was chosen yet, and a later entry
            // without aliases still replaces it.
            if(match == null) {
               match = info;
            }
         }
      }

      if(match != null) {
         boolean ambiguous = match.enabled;
         TimeNameStyle style = match.kind;
         if(ambiguous) {
            EnumSet types = this.nameTypes;
            // An ambiguous short standard or daylight name becomes SHORT_GENERIC, but only when no
            // filter is set or the filter allows both short kinds.
            if((style == TimeNameStyle.SHORT_STANDARD || style == TimeNameStyle.SHORT_DAYLIGHT) && (types == null || (types.contains(TimeNameStyle.SHORT_STANDARD) && types.contains(TimeNameStyle.SHORT_DAYLIGHT)))) {
               style = TimeNameStyle.SHORT_GENERIC;
            }
         }

         PageEntry entry = new PageEntry();
         // Checks run after the match is chosen; a null kind, a null name or matchLength ≤ 0
         // throws instead of adding an entry.
         if(style == null) {
            throw new IllegalArgumentException("nameType is null");
         } else {
            String name = match.name;
            if(name == null) {
               throw new IllegalArgumentException("Either tzID or mzID must be available");
            } else if(matchLength <= 0) {
               throw new IllegalArgumentException("matchLength must be positive value");
            } else {
               entry.source = style;
               entry.path = null;
               entry.name = name;
               entry.index = matchLength;
               LinkedList current = this.matches;
               LinkedList list = current;
               if(current == null) {
                  list = new LinkedList();
                  this.matches = list;
               }

               list.add(entry);
            }
         }
      }
   }
}

/*
 * Orders item stacks with active stacks before inactive ones. Ties are then broken by cooldown or
 * by duration, as useSecondary selects, then by price, then by maxStack, and each of these puts
 * the larger value first.
 */
package app.core;

import java.util.Comparator;

public final class ItemStackComparator implements Comparator {

   /**
    * Set before sorting: when true the first tie-breaker is cooldown, otherwise it is duration.
    */
   public boolean useSecondary;


   @Override
   public final int compare(Object first, Object second) {
      ItemStack left = (ItemStack)first;
      ItemStack right = (ItemStack)second;
      if(left.isActive() == right.isActive()) {
         int leftValue;
         if(this.useSecondary) {
            leftValue = left.cooldown;
            int rightCooldown = right.cooldown;
            if(leftValue != rightCooldown) {
               // Subtracting left from right sorts in descending order; for example, cooldowns
               // left 5 and right 8 return 8 - 5 = 3, so the stack with 8 comes first.
               return rightCooldown - leftValue;
            }
         } else {
            leftValue = left.duration;
            int rightDuration = right.duration;
            if(leftValue != rightDuration) {
               return rightDuration - leftValue;
            }
         }

         leftValue = left.price;
         int rightPrice = right.price;
         if(leftValue != rightPrice) {
            return rightPrice - leftValue;
         }

         leftValue = right.maxStack;
         int leftMaxStack = left.maxStack;
         return leftValue - leftMaxStack;
      } else {
         int rightActive = right.isActive() ? 1 : 0;
         int leftActive = left.isActive() ? 1 : 0;
         // For example, an active left and an inactive right give 0 - 1 = -1, so the active stack
         // sorts first.
         return rightActive - leftActive;
      }
   }
}

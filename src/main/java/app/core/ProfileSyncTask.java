/*
 * Message that reads a profile code and a key, then removes that key from the matching job's
 * entries and refreshes the UI; readFields must run first to fill both fields.
 */
package app.core;

public final class ProfileSyncTask extends Message2 {
   public FlagEnum profileId;
   public TimeSpan key;

   @Override
   public final void readFields() {
      profileId = FlagEnum.fromCode(buffer.get());
      key = readTimeSpan();
   }

   @Override
   public final void apply() {
      SlotTable2 record = getSession().getJob(profileId);
      // With no job for the profile, nothing is removed and the UI is not refreshed.
      if (record == null) {
         return;
      }
      TimeSpan removedKey = key;
      synchronized (record.entries) {
         record.entries.remove(removedKey);
      }
      getSession().refreshUi();
   }
}

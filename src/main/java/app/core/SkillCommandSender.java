/*
 * Key callback that turns the text typed in an edit field into a skill-setting chat command when
 * Enter is pressed. The text is normalized and looked up as a species name. If that lookup fails,
 * the candidate collection is scanned for the first species whose name string matches, and nothing
 * is sent when none does. The command carries the skill id, the level and the chosen species id,
 * and it is sent through AppState.licenseState.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class SkillCommandSender implements IntCallback {
   public final EditFieldWidget skillSource;
   public final short skillId;
   public final int level;
   public final Collection candidates;

   public SkillCommandSender(EditFieldWidget skillSource, short skillId, int level, KeySetView candidates) {
      this.skillSource = skillSource;
      this.skillId = skillId;
      this.level = level;
      this.candidates = candidates;
   }

   @Override
   public final void onValue(int keyCode) {
      // 66 is the Enter key code
      if (keyCode == 66) {
         String name = AddressUtil.normalize(this.skillSource.editField.model.text, true);
         // Input that is blank after normalization sends nothing.
         if (!name.isEmpty()) {
            PokemonSpecies species = ItemRegistry.getInstance().findByName(name);
            short skillId = this.skillId;
            int level = this.level;
            GameSession session;
            String command;
            if (species == null) {
               Iterator iterator = this.candidates.iterator();

               PokemonSpecies candidate;
               do {
                  if (!iterator.hasNext()) {
                     return;
                  }

                  candidate = (PokemonSpecies)iterator.next();
               } while(!AddressUtil.matches(Strings2.get(candidate.nameId), name));

               session = AppState.licenseState;
               command = ConversionUtils.buildMixedString("//setskill ", skillId, " ", level, " ").append(candidate.id).toString();
            } else {
               session = AppState.licenseState;
               command = ConversionUtils.buildMixedString("//setskill ", skillId, " ", level, " ").append(species.id).toString();
            }

            session.sendChat(command);
         }
      }
   }
}

/*
 * A text field that turns a chosen skill name into a chat command. setText normalizes the text and
 * looks for a species with exactly that name. Failing that, it takes the first candidate whose
 * localized name matches.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class SkillSetCommand extends EditField {
    public final EditFieldItem owner;
    public final short illusionIndex;
    public final Collection candidates;

    public SkillSetCommand(EditFieldItem owner, short illusionIndex, KeySetView candidates) {
        super(null);
        this.owner = owner;
        this.illusionIndex = illusionIndex;
        this.candidates = candidates;
    }

    /** Text set on the field (a completion picked from its dropdown) is sent as the command. */
    @Override
    public final void setText(String rawQuery) {
        super.setText(rawQuery);
        String search = AddressUtil.normalize(rawQuery, true);

        // Empty search text sends nothing, and at most one command goes out per call.
        if (!search.isEmpty()) {
            PokemonSpecies exactMatch = ItemRegistry
                    .getInstance().findByName(search);

            if (exactMatch != null) {
                GameSession session = AppState.licenseState;
                // Joins "//setskill ", illusionIndex, owner.menuIndex and the species id with
                // spaces; for example, 2, 3 and 45 give "//setskill 2 3 45".
                String command = DuelUtils.joinWithInt(
                        "//setskill ", illusionIndex, " ").append(owner.menuIndex).append(" ").append(exactMatch.id).toString();

                session.sendChat(command);
            } else {
                // Candidates are tried in the collection's iteration order, and break stops at the
                // first match, so with no match nothing is sent.
                Iterator iterator = this.candidates.iterator();
                while (iterator.hasNext()) {
                    PokemonSpecies candidate = (PokemonSpecies) iterator.next();
                    String name = Strings2.get(candidate.nameId);
                    if (AddressUtil.matches(name, search)) {
                        GameSession session = AppState.licenseState;
                        String command = DuelUtils.joinWithInt(
                                "//setskill ", illusionIndex, " ").append(owner.menuIndex).append(" ").append(candidate.id).toString();

                        session.sendChat(command);
                        break;
                    }
                }
            }
        }
    }
}

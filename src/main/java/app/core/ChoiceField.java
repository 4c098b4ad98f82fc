package app.core;

/**
 * A choice on a team entry form (SkillCastContext): a combo whose selection the form reads as
 * info, 1-based where the first entry means none, and the flag byte the choice stands for.
 */
public class ChoiceField extends ComboBox {
    /** The combo's selection, under the name the entry form reads. */
    public final ComboSelection info = this.selection;

    /** The flag byte this choice stands for on the wire; nothing sets it yet. */
    public byte flag;
}

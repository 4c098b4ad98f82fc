package app.core;

/**
 * One monster's card in a team preview (TeamPreview): its battle piece, the battle unit standing
 * for it (null outside a battle) and its record from the owner's window, when one is found. The
 * card shows the monster's name as the battle shows it.
 */
public final class PartyMemberCard extends Widget {
    public final PieceStats piece;
    public final BattleUnit unit;
    public PokemonInstance record;
    public final TextLabel3 nameLabel;

    public PartyMemberCard(PieceStats piece, BattleUnit unit, PokemonInstance record) {
        this.piece = piece;
        this.unit = unit;
        this.record = record;
        this.nameLabel = new TextLabel3(piece.getLabel());
        addChild(this.nameLabel);
        this.nameLabel.pack();
        setSize(this.nameLabel.width, this.nameLabel.height);
    }

    /** Takes the name label off, so the card holds nothing once the preview is gone. */
    @Override
    public void dispose() {
        clearChildren();
        super.dispose();
    }
}

package app.core;

/**
 * A view of one battle unit: the unit, its model parts and its state (kind 5 of
 * ChannelFilterStep points it at a unit).
 */
public class UnitPortrait {
    /** The side of a portrait in pixels, the size of a unit's sprite frame. */
    public static final int SIZE = 96;

    public BattleUnit owner;
    public Sprite3D[] parts = BattleUnit.EMPTY_MODELS;
    public PieceStats profile;
}

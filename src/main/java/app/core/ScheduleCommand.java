/*
 * Reads a skill action from the buffer and queues it as a SkillEffectTask on the session's
 * pendingActions. The session is captured from AppState.activeController during readFields, so
 * apply uses the controller that was active when the message was read.
 */
package app.core;

public final class ScheduleCommand extends PacketCodec {
    public CodeType type;
    public BattleUnit target;
    public NibblePair sceneRef;
    public TileGameState session;

    @Override
    public final void readFields() {
        this.session = AppState.activeController;
        this.sceneRef = NibblePair.fromByte(buffer.get());
        byte typeCode = buffer.get();
        CodeType codeType = (CodeType) CodeType.BY_CODE.get(typeCode);
        EnumChecks.requireKnown(codeType, CodeType.class, typeCode);
        this.type = codeType;
        // The ability-target block is read only when this byte is 1; any other value goes straight
        // on to the projectile spawn.
        if (buffer.get() == 1) {
            readAbilityTargets(this.session.getPlayerState(this.sceneRef.high), this.session.boardSpec, this.session.players2);
        }
        this.target = readProjectileSpawn(this.session.getPlayerState(this.sceneRef.high), this.sceneRef.low, this.session.type);
    }

    @Override
    public final void apply() {
        TileGameState tileGameState = this.session;
        if (tileGameState == null) {
            return;
        }
        NibblePair nibblePair = this.sceneRef;
        CodeType codeType = this.type;
        BattleUnit battleUnit = this.target;
        tileGameState.pendingActions.add(new SkillEffectTask(nibblePair, codeType, battleUnit, 0));
    }
}

/*
 * Holds one PieceStats record with a READY or IDLE status and folds change notifications into a
 * single posted task. startRequest fills the whole record and marks it READY. setHeader overwrites
 * only species, names, flags and ranking fields and keeps the status. reset replaces the record
 * and returns to IDLE, and each of these ends in notifyChanged.
 */
package app.core;

public final class Session3 {
    public final byte priority;
    public boolean scheduled;
    public PieceStats current;
    public final byte kind;
    public ColorMode status;
    public final Module host;

    public final boolean isReady() {
        return this.status == ColorMode.READY;
    }

    public final void startRequest(TimeSpan session, short species, byte shiny, String nickname, byte energy, byte count, int flags, short statusFlags, short petFlags, short teraType, short rivalFlags, CardType cardType, byte eventFlags, byte variant) {
        this.current.info.currentTrainer = session;
        // Species id is stored before the job lookup because findByCode reads it back from the
        // record.
        this.current.info.speciesId = species;
        this.current.job = ItemRegistry3.instance().findByCode(this.current.info.speciesId);
        this.current.info.shinyValue = shiny;
        this.current.info.nickname = nickname;
        this.current.info.setStatusFlags(statusFlags);
        this.current.rank = energy;
        this.current.tier = count;
        this.current.sequence = flags;
        this.current.bonus = petFlags;
        // Variants outside 0..24 fall back to 3: 30 gives 3, while 7 stays 7.
        this.current.info.gender = (variant < 0 || variant > 24) ? (byte) 3 : variant;
        this.current.cardType = cardType;
        this.current.info.setHpLeft(teraType);
        this.current.maxHp = rivalFlags;
        // Event flags are OR-ed in, so bits accumulate across calls until reset creates a fresh
        // record.
        this.current.info.eggCycles = (byte) (this.current.info.eggCycles | eventFlags);
        this.status = ColorMode.READY;
        this.notifyChanged();
    }

    /**
     * Parameters map, in order, to species id, shiny value, nickname, status flags, rank, tier,
     * sequence and gender variant.
     */
    public final void setHeader(short rivalFlags, byte species, String shiny, short nickname, byte statusFlags, byte energy, int count, byte flags) {
        this.current.info.speciesId = rivalFlags;
        this.current.job = ItemRegistry3.instance().findByCode(this.current.info.speciesId);
        this.current.info.shinyValue = species;
        this.current.info.nickname = shiny;
        this.current.info.setStatusFlags(nickname);
        this.current.rank = statusFlags;
        this.current.tier = energy;
        this.current.sequence = count;
        this.current.info.gender = (flags < 0 || flags > 24) ? (byte) 3 : flags;
        this.notifyChanged();
    }

    /**
     * Outside READY the trainer time is replaced by TimeSpan.ZERO.
     */
    public final TimeSpan getResult() {
        return this.isReady() ? this.current.info.currentTrainer : TimeSpan.ZERO;
    }

    public final void reset() {
        this.current = new PieceStats();
        this.status = ColorMode.IDLE;
        this.notifyChanged();
    }

    /**
     * Posts at most one TaskRunner3 while scheduled stays true; further calls post nothing until
     * something clears the flag.
     */
    public final void notifyChanged() {
        if (!this.scheduled) {
            this.scheduled = true;
            ServiceRegistry2.soundPool.post(new TaskRunner3(this, 0));
        }
    }

    public final boolean isActive() {
        return this.status != ColorMode.IDLE;
    }

    public Session3(Module gameLibAudioServiceImpl, byte categoryId, byte selectedAreaIndex) {
        this.current = new PieceStats();
        this.status = ColorMode.IDLE;
        this.host = gameLibAudioServiceImpl;
        this.kind = categoryId;
        this.priority = selectedAreaIndex;
    }
}

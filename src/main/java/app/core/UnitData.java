package app.core;

public final class UnitData {
    static {
        // Registration happens once, when the class is first initialized.
        LoggerFactory.getLogger(UnitData.class);
    }

    public final TimeSpan owner;

    public String dataName;

    public final int level;

    public final int speciesId;

    public final long personality;

    public final int trainerId;

    public final int secretId;

    public final byte metLevel;

    public String nickname = "";

    public int experience = 0;

    public byte happiness = 32;

    public byte gender;

    public byte natureId;

    public byte flags;

    public short heldItem;

    /** When the character was made, in seconds since 1970 (MainHud shows it); nothing sets it yet. */
    public long createdAt;

    public ActionType[] moves = ActionType.EMPTY;

    public byte ballType = 0;

    public int currentHp;

    public short attackEffort = 0;

    public short defenseEffort = 0;

    public short spAttackEffort = 0;

    public short spDefenseEffort = 0;

    public ModeKind rarity = ModeKind.NONE;

    public byte ivHp = 0;

    public byte ivAttack = 0;

    public byte ivDefense = 0;

    public byte eggFlag;

    public short speed;

    public short hpEffort;

    public short speedEffort;

    public int ballCaught;

    public byte abilityIndex;

    /** The badges the character has won; its level cap and the battle's win button go by them. */
    public byte progress;

    /** How many of item 1194's boosts the character has used; it takes at most 8. */
    public byte boostCount;

    /** How many of item 1120 the character has used; it takes at most 20. */
    public byte ticketCount;

    /**
     * The character's own charges for item 1179 (HotbarSlot divides it by move 230's PP per
     * use); the server's data sets none yet, so it stays 0.
     */
    public byte count;

    /** The character's code, shown in notice 6042 when an item use is refused; the server's data sets none yet. */
    public short code;

    /** The character's extra storage blocks, 60 slots each (BlockIndexRange); the server's data sets none yet. */
    public byte extraBlocks;

    /**
     * Only moves whose category is LISTED can match; any other category always gives false. moves
     * is read while holding lock.
     */
    public final boolean containsMove(ActionType trainerMove) {
        if (trainerMove.category == ColorMode.LISTED) {
            synchronized (lock) {
                return BufferChecks.contains(trainerMove, moves);
            }
        }
        return false;
    }

    /**
     * Field initializers run before the constructor body, so lock is set before any method can use
     * it.
     */
    public final Object lock = new Object();

    /**
     * Fields missing from the parameter list keep their defaults: efforts are 0, rarity is NONE
     * and moves is EMPTY, while natureId, flags and abilityIndex stay 0.
     */
    public UnitData(TimeSpan c, String myDataName, String myNickname, int myLevel, byte g, int speciesId,
            long personality, int trainerId, int secretId, int currentHp, short heldItem, int experience,
            byte happiness, byte metLevel, byte ballType, short speed, byte eggFlag, int ballCaught,
            byte ivHp, byte ivAttack, byte ivDefense) {
        TimeOfDayTracker.INSTANCE.getMonth();
        owner = c;
        dataName = myDataName;
        nickname = myNickname;
        level = myLevel;
        gender = g;
        this.speciesId = speciesId;
        this.personality = personality;
        this.trainerId = trainerId;
        this.secretId = secretId;
        this.currentHp = currentHp;
        this.heldItem = heldItem;
        this.experience = experience;
        this.happiness = happiness;
        this.metLevel = metLevel;
        this.ballType = ballType;
        this.speed = speed;
        this.eggFlag = eggFlag;
        this.ballCaught = ballCaught;
        this.ivHp = ivHp;
        this.ivAttack = ivAttack;
        this.ivDefense = ivDefense;
    }

    /** True if the data name is 'd' followed by at least one digit and nothing else. */
    public final boolean isEggName() {
        String str = dataName;
        // This rejects "" and "d". For example, "d12" is true, while "d1a" and "D1" are false.
        // Only ASCII digits count, and a null dataName throws.
        if (str.length() < 2) {
            return false;
        }
        if (str.charAt(0) != 'd') {
            return false;
        }
        for (int i = 1; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}

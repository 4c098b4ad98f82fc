/*
 * Holds one status effect's texts, icon, id, five flag masks, tags and expiry second, and answers
 * how long remains and whether a flag fits the mask a StatusCode2 target selects.
 */
package app.core;

public final class TimedStatus {

	public final TimeSpan owner;
	public String effectName;
	public String effectDescription;
	public int effectId;
	public String iconName;

	/**
	 * Flag masks checked by {@link #matchesFlag}.
	 */
	public short flagsA;
	public short flagsB;
	public short flagsC;
	public short flagsD;

	public short flagsE;

	/**
	 * The timestamp in seconds when this status effect expires.
	 */
	public int expiryTime;
	public String[] tags;


	public TimedStatus(TimeSpan owner, String effectName, String effectDescription, int effectId, String iconName, int unused, short flagsA, short flagsB, short flagsC, short flagsD, short flagsE, int expiryTime, String[] tags) {
		this.owner = owner;
		this.effectName = effectName;
		this.effectDescription = effectDescription;
		this.effectId = effectId;
		this.iconName = iconName;
		this.flagsA = flagsA;
		this.flagsB = flagsB;
		this.flagsC = flagsC;
		this.flagsD = flagsD;
		this.flagsE = flagsE;
		this.expiryTime = expiryTime;
		this.tags = tags;
	}

	public final String remainingTimeText() {
		// Seconds left by the wall clock; under 301, e.g. 120, string 2715 replaces the number,
		// while 900 shows the formatted 900.
		int remainingTime = this.expiryTime - (int) (System.currentTimeMillis() / 1000L);
		return Strings2.format(2714, remainingTime < 301 ? Strings2.get(2715) : AddressUtil.formatNumber(remainingTime, 2));
	}

	public final boolean isTimed() {
		return this.expiryTime > 0;
	}

	public final boolean matchesFlag(StatusCode2 activationSkillTarget, short flag) {
		// Target index 1 matches any flag; 2 to 5 use flagsA to flagsD, others flagsE, matching
		// when every bit of flag is in the mask: mask 6 with flag 2 matches, flag 8 does not, flag
		// 0 always does.
		int index = EnumIndexMap8.enumIndex[activationSkillTarget.ordinal];
		switch (index) {
			case 1:
				return true;
			case 2:
				return (flag | this.flagsA) == this.flagsA;
			case 3:
				return (flag | this.flagsB) == this.flagsB;
			case 4:
				return (flag | this.flagsC) == this.flagsC;
			case 5:
				return (flag | this.flagsD) == this.flagsD;
			default:
				return (flag | this.flagsE) == this.flagsE;
		}
	}
}

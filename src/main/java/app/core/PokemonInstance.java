/*
 * Wraps one PetStats record and derives names, gender code, typing, ability and warning codes from
 * it. The constructor looks up the record's speciesId in ItemRegistry3 and calls setInfo, so info
 * and effectiveInfo are set before any getter runs. effectiveInfo differs from info only when
 * setInfo finds a form entry. buildWarnings collects numeric codes into a list it creates only
 * once the first code is added. When no code is added, it returns the shared empty list.
 */
package app.core;

import java.time.Year;

import java.util.Calendar;
import java.util.RandomAccess;

import java.util.TimeZone;
public final class PokemonInstance extends ElementBase {

  public static final PokemonInstance[] EMPTY = new PokemonInstance[0];
  public static final UnmodifiableList sharedList;
  public final ActivityHolder hooks;
  public final PetStats stats;
  public short flagBits = 0;
  /** What holds the creature apart from its record: a lock, a use, a final place. */
  public final CreatureStatus status = new CreatureStatus();
  public Unit3 info;
  public Unit3 effectiveInfo;

  static {
    // The cast to Object lets the instanceof compile whatever IntList implements. ReadOnlyList is
    // chosen when IntList is RandomAccess, UnmodifiableList otherwise.
    IntList emptyCodes = new IntList();
    sharedList = (Object) emptyCodes instanceof RandomAccess
        ? new ReadOnlyList(emptyCodes) : new UnmodifiableList(emptyCodes);
  }

  public PokemonInstance(PetStats stats) {
    super(stats.currentTrainer);
    this.stats = stats;
    hooks = new ActivityHolder(27, this);
    Unit3 base =
        ItemRegistry3.instance().findByCode(stats.speciesId);
    setInfo(base);
  }

  /**
   * Creates the list on the first call, so callers start with null and must keep the returned
   * reference.
   */
  public static IntAddable appendCode(IntAddable codes, int code) {
    if (codes == null) {
      codes = new IntList();
    }

    codes.add(code);
    return codes;
  }

  public int getDexNumber() {
    // Uses originalTrainer when it is positive, otherwise currentTrainer. The cast keeps only the
    // low 32 bits of ticks.
    var trainerId = this.stats.originalTrainer.isPositive() ?
            this.stats.originalTrainer : this.stats.currentTrainer;
    return (int) trainerId.ticks;
  }

  public Unit3 getInfo() {
    return info;
  }

  public boolean isAlternateForm() {
    return stats.isFlag4();
  }

  public boolean hasAlphaFlag() {
    return stats.hasFlagAlpha();
  }

  public short getBaseValue() {
    // Reads the slot at the record's tier and falls back to slot 0 when that slot is zero. For
    // example, tier 2 with slot 2 equal to 0 returns slot 0.
    short val = this.effectiveInfo.getSlot(this.stats.tier);
    if (val == 0) {
      val = this.effectiveInfo.getSlot(0);
    }

    return val;
  }

  public short getCatchRate() {
    return stats.getStatBase();
  }

  public void setInfo(Unit3 unitInfo) {
    this.info = unitInfo;
    this.effectiveInfo = unitInfo;
    // Replaced only when both formBase and formType are positive. For example, formBase 500 with
    // formType 2 looks up code 501.
    if (this.info.formBase > 0 && stats.formType > 0) {
      this.effectiveInfo =
          ItemRegistry3.instance().findByCode((short) (this.info.formBase +
              stats.formType - 1));
    }
  }

  public byte getGenderCode() {
    if (this.info == null) {
      return -1;
    } else {
      short stance = this.info.stance;
      // Stance 0 gives 0, 254 gives 1 and 255 gives -1. Any other stance is compared with the
      // seed's low byte read as 0 to 255. With stance 31, a low byte of 64 gives 0 and 16 gives 1.
      switch (stance) {
        case 0:
          return 0;
        case 254:
          return 1;
        case 255:
          return -1;
        default:
          if (((byte) this.stats.seed & 0xff) >= stance) {
            return 0;
          } else {
            return 1;
          }
      }
    }
  }

  public IntCollection buildWarnings() {
    IntAddable codes = null;

    // When the mode flag is set, no checks run and the shared empty list is returned.
    if (stats.isModeSet()) {
      return sharedList;
    } else {
      Category4 element = info.element;
      if (element == Category4.THIRD || element == Category4.SECOND) {
        codes = appendCode(codes, 2371);
      }

      if (stats.hasFlagAlpha()) {
        codes = appendCode(codes, 2372);
      }

      if (stats.isFlag4()) {
        codes = appendCode(codes, 2373);
      }

      if (stats.isFlag2()) {
        codes = appendCode(codes, 2374);
      }

      if (stats.isFlag16()) {
        codes = appendCode(codes, 2387);
      }

      // creationTime is in seconds, hence the times 1000. Field 1 is Calendar.YEAR in UTC, so code
      // 2378 is added when the creation year is at least ten years before the current year.
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      calendar.setTimeInMillis(stats.creationTime * 1000L);
      if (calendar.get(1) <= Year.now().getValue() - 10) {
        codes = appendCode(codes, 2378);
      }

      // The sum is cast to byte, so totals from 128 to 255 wrap negative and add no code.
      if ((byte) ((stats.hasFlagAlpha() ? 1 : 0) + stats.allowedStates.length) > 0) {
        codes = appendCode(codes, 2375);
      }

      // Both checks append 2376, so a record meeting both carries it twice.
      if (stats.maxEffort() == 31) {
        codes = appendCode(codes, 2376);
      }

      if (stats.sumEvs() >= 120) {
        codes = appendCode(codes, 2376);
      }

      if (stats.shinyValue >= 75) {
        codes = appendCode(codes, 2377);
      }

      // Counts the Callback5 values whose effort bits are zero. Five or more adds 2389.
      int zeroCount = 0;
      for (Callback5 stat : Callback5.VALUES) {
        if (stats.getEffortBits(stat) == 0) {
          ++zeroCount;
        }
      }

      if (zeroCount >= 5) {
        codes = appendCode(codes, 2389);
      }

      return codes != null ? codes : sharedList;
    }
  }

  public short getSpecies() {
    return stats.speciesId;
  }

  public String getDisplayName() {
    if (stats.isModeSet()) {
      return Strings2.format(1893, this.info.getName(false));
    } else {
      final var info = this.info;
      // Unit 493 with a positive formType appends the nature's localized name through format 1764.
      if (info.unitId == 493 && stats.formType > 0) {
        return Strings2.format(1764, info.getName(false),
            this.getNature().getLocalizedName());
      } else {
        return info.getName(false);
      }
    }
  }

  public PokemonType getTypeInfo() {
    return this.effectiveInfo.getBaseRank(this.stats.formType);
  }

  public boolean matchesGameVersion() {
    UnitData udpData = AppState.licenseState.character;
    // Returns false unless the player on the map owns the unit data, and false for any rarity
    // other than cases 1 and 2.
    if (AppState.levelInfo.primaryKey.equals(udpData.owner)) {
      switch (EnumIndexMap7.ordinalMap[this.stats.rarity.rank]) {
        case 1:
          return this.stats.currentOwner.equals(udpData.owner);
        case 2: {
          long rawId = this.stats.currentOwner.ticks;
          // Only owner ticks inside the int range are compared with the character's level. Any
          // other value returns false.
          if (rawId >= -2147483648L && rawId <= 2147483647L) {
            int ownerId = (int) rawId;
            if (rawId != ownerId) {
              throw new ArithmeticException();
            }
            return ownerId == udpData.level;
          }
          return false;
        }
        default:
          return false;
      }
    }

    return false;

  }

  public PetStats getRecord() {
    return stats;
  }

  public PokemonType getNature() {
    return this.effectiveInfo.getRank(this.stats.formType);
  }

  public PokemonType getNormalTier() {
    // Reads info rather than effectiveInfo. NORMAL gives way to a differing base rank, and NONE or
    // QUESTIONQUESTIONQUESTION becomes NORMAL.
    var tier = this.info.getRank(this.stats.formType);
    var basePoke = this.info.getBaseRank(this.stats.formType);
    if (tier == PokemonType.NORMAL && tier != basePoke) {
      tier = basePoke;
    }

    if (tier == PokemonType.NONE || tier == PokemonType.QUESTIONQUESTIONQUESTION) {
      tier = PokemonType.NORMAL;
    }

    return tier;
  }

  /**
   * The monster's ability id: the species' ability in the slot its record's tier picks (tier 2 is
   * the hidden ability). Ability names are text ids 210000 plus this id.
   */
  public short getAbilityId() {
    // stats.tier must be a valid index into slots. Unlike getBaseValue, a zero slot is returned as
    // is.
    return this.effectiveInfo.slots[this.stats.tier];
  }

  public boolean isEgg() {
    return stats.isModeSet();
  }

  @Override
  public String getLabel() {
    // The mode flag wins over the nickname. An empty nickname falls through to "???" when info is
    // null, otherwise to getDisplayName.
    if (stats.isModeSet()) {
      return Strings2.format(1893, info.getName(false));
    } else if (!stats.nickname.isEmpty()) {
      return stats.nickname;
    } else if (info == null) {
      return "???";
    } else {
      return getDisplayName();
    }
  }

  public ActivityHolder getHooks() {
    return hooks;
  }
}

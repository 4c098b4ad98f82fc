package app.core;


import java.util.Comparator;

public final class PokemonSpecies {
   public static final Comparator SORT_BY_NAME = Comparator.comparing(
      new SerializerFunction(18)
   );
   public static final PrioritizedEffects[] EMPTY_EFFECTS = new PrioritizedEffects[0];
   public static final Callback5[] EMPTY_STATS = new Callback5[0];
   public byte power;
   public int flags;
   public byte pp;
   public byte priority;
   public byte effectChance;
   public ButtonState category = ButtonState.UP;
   public byte hitCount = 1;
   public final byte[] effectIds = new byte[3];
   public final byte[] effectValues = new byte[3];
   public final byte[] effectChances = new byte[3];
   public Callback5[] userStats;
   /**
    * userStats and targetStats both start as the same shared EMPTY_STATS array.
    */
   public Callback5[] targetStats = userStats = PokemonSpecies.EMPTY_STATS;
   public byte recoil = 0;
   public byte drain = 0;
   public boolean contact = false;
   public byte critStage = 0;
   public boolean sound = false;
   /** Whether the move buttons mark this move out, a flag of the move's data. */
   public boolean highlighted;
   public PrioritizedEffects[] effects = PokemonSpecies.EMPTY_EFFECTS;
   public final short id;
   public final int nameId;
   public final int descriptionId;
   public short boost;
   public PokemonType type;
   public byte accuracy;
   public byte targetMode;
   public byte subType;
   /**
    * The PP one use of this move as a field action costs (HotbarSlot divides the PP left by
    * it); the move data read so far carries none, so it stays 1.
    */
   public byte ppPerUse = 1;

   /**
    * The values the data pack's move entry gives under its own names (DataPackLoader's optional
    * fields, bits 2 to 0x400); nothing reads them yet.
    */
   public short evolutionCount;
   public byte femaleChanceBase;
   public byte baseHp;
   public byte shape;
   public boolean isLegendary;
   public byte baseDefense;
   public byte eggCycles;
   public byte happiness;
   public boolean hasForms;
   public byte formIndex;
   public byte genderRatio;

   /**
    * Fields other than the ids keep their initializers, so type stays null until set.
    */
   public PokemonSpecies(short id) {
      this.id = id;
      // Text ids are offset by id, e.g. id 5 gives name 110005 and description 120005.
      nameId = 110000 + id;
      descriptionId = id + 120000;
   }

   /**
    * True when any bit of flag is set, so a multi-bit mask matches on one bit alone.
    */
   public final boolean hasFlag(int flag) {
      return (flag & flags) != 0;
   }

   /**
    * A boosted move with positive boost always reports target mode 12.
    */
   public final byte getTargetMode(boolean boosted) {
      if (boosted && boost > 0) {
         return 12;
      }
      return targetMode;
   }

   public final String getName() {
      return TextTable.text(nameId);
   }

   /** The move's contest data, as the data pack registers it by move id; null when it has none. */
   public final RegistryRef getSpeciesData() {
      return (RegistryRef) Registry3.INSTANCE.byShortKey.get(this.id);
   }

   public final MoveInfo getInfo() {
      return (MoveInfo) GameData.INSTANCE.moves.get(id);
   }

   public final PokemonType getType(PetStats pokemon) {
      return getType(pokemon, null);
   }

   // Swaps between the two swappable categories; FIXED is never swapped.
   public final ButtonState getCategory(boolean swapped) {
      if (swapped) {
         ButtonState current = category;
         if (current != ButtonState.HOLD) {
            ButtonState primary = ButtonState.UP;
            return current == primary ? ButtonState.DOWN : primary;
         }
      }
      return category;
   }

   /**
    * A boosted move with positive boost always reports 100 accuracy.
    */
   public final byte getAccuracy(boolean boosted) {
      if (boosted && boost > 0) {
         return 100;
      }
      return accuracy;
   }

   /**
    * The move's priority. Unlike accuracy and target mode, nothing in the move data changes it
    * for a boosted move, so boosted gives the same value (the sorters ask with false).
    */
   public final byte getPriority(boolean boosted) {
      return priority;
   }

   public final PokemonType getType(PetStats pokemon, Size2 weather) {
      short id = this.id;
      // Moves 237 and 363 need a pokemon; without one they fall through to weather or the stored
      // type.
      if (pokemon != null) {
         // 237: type derived from the parity of each stat value
         if (id == 237) {
            // A stored type (lastEvolution) wins; otherwise the type is recomputed on each call and not
            // stored.
            PokemonType derived = pokemon.lastEvolution;
            if (derived == null) {
               Callback5[] stats = Callback5.VALUES;
               byte bits = 0;
               for (Callback5 stat : stats) {
                  if (!stat.battleOnly) {
                     // Each non-battle-only stat adds the low bit of its individual value at its
                     // bitIndex.
                     bits |= pokemon.getIv(stat.index) % 2 << stat.bitIndex;
                  }
               }
               // Scales the parity mask down: bits 63 gives index 15, bits 31 gives 7, bits 0
               // gives 0.
               derived = PokemonType.ORDERED_TYPES[(byte) (bits * 15 / 63)];
            }
            return derived;
         }
         // 363: type taken from the held item
         if (id == 363) {
            return ItemRegistry2.INSTANCE.getOrCreate(GameUtils.resolveItemId(pokemon.getHeldItem())).sideType;
         }
      }
      // 311: type taken from the current weather
      if (id == 311 && weather != null) {
         // Weather counts only for 311 with non-null weather, and applies even without a pokemon.
         switch (EnumOrdinalIndex.ordinalMap[weather.code]) {
            case 1:
               return PokemonType.FIRE;
            case 2:
            case 3:
            case 4:
               return PokemonType.WATER;
            case 5:
               return PokemonType.ICE;
            case 6:
               return PokemonType.ROCK;
            // Weather kinds with no case in CASES resolve to NORMAL.
            default:
               return PokemonType.NORMAL;
         }
      }
      return type;
   }

   public final short getId() {
      return id;
   }

   /**
    * Valid ids run from -1 to 559 inclusive; 560 or -2 count as out of range.
    */
   public final boolean isOutOfRange() {
      short id = this.id;
      return id > 559 || id < -1;
   }

   @Override
   public final String toString() {
      return TextTable.text(nameId);
   }

   /**
    * Subtypes 4, 5, 6 and 8 form the group; 7 does not.
    */
   public final boolean hasGroupedSubType() {
      byte value = subType;
      return value == 4 || value == 5 || value == 6 || value == 8;
   }

   /**
    * Unlike the one-argument constructor this sets type; the zero assignments match the field
    * defaults.
    */
   public PokemonSpecies(short id, PokemonType type) {
      this.id = id;
      nameId = 110000 + id;
      descriptionId = id + 120000;
      boost = 0;
      this.type = type;
      accuracy = 0;
      targetMode = 0;
      subType = 0;
   }
}

/*
 * Timer that starts a unit's entry scene in battle. touch picks a card type and builds the
 * matching SceneBase, marks it instant and begins it. It uses the explicit kind first, otherwise
 * the unit's faction override, and for WILD the unit state's own type. isActive reports whether
 * the battle may move on, and onTimeout stores the scene in the screen's sessionCache under the
 * unit. Both depend on the scene that touch assigns, so touch must run first for them to do
 * anything.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class ModeStarter extends SessionTimer2 {
  public static final Logger2 LOG = LoggerFactory.getLogger(ModeStarter.class);

  public final TileGameState owner;
  public final BattleUnit session;
  public final CardType kind;
  /**
   * Assigned in touch; while it is null, isActive returns false and onTimeout does nothing.
   */
  public SceneBase handler;

  public ModeStarter(TileGameState owner, CardType kind, BattleUnit session) {
    this.owner = owner;
    this.kind = kind;
    this.session = session;
  }

  @Override
  public final AppHelper getHandler() {
    return AppHelper.timerDefault;
  }

  @Override
  public final boolean isActive() {
    Scene handler = this.handler;
    if (handler == null) {
      return false;
    }

    // Active lets the battle's queue move on (BattleScreen2), as a MoveAction does once its task
    // finishes. Under standard rules the unit at team index 0 is active only once its scene has
    // finished. Every other unit counts as active as soon as a scene exists.
    if (owner.rules == ElementType.STANDARD && session.teamIndex == 0) {
      return handler.finished;
    }

    return true;
  }

  @Override
  public final void onTimeout() {
    SceneBase handler = this.handler;
    if (handler == null) {
      return;
    }
    // Stores the scene keyed by its unit so the screen can reach it after the timer runs out.
    AppState.gameLoop.screen.sessionCache.put(session, handler);
  }

  @Override
  public final void touch() {
    // The parent's touch runs before the scene is chosen.
    super.touch();

    BattleUnit unit = session;
    CardType type = kind;
    // The explicit kind overrides the unit; WILD in the faction override falls through to the unit
    // state's card type. A null type reaching the switch throws NullPointerException.
    if (type == null) {
      type = unit.factionOverride;
      if (type == CardType.WILD) {
        type = unit.unitState.cardType;
      }
    }

    switch (type) {
      case FIRE, FIRE_HITODAMA -> handler = new HitodamaSkill(unit);
      // These types have no entry scene: touch returns without building one and without logging,
      // so handler keeps its earlier value.
      case WATER, DARK, ICE, GRASS -> {
        return;
      }
      case SHADOW_BG_EYEBALL -> handler = new ShinySpawnScript(unit);
      case FLYING_BLACK -> handler = new BatLevelBuilder(unit);
      case FRIGHT_GHOST_WHITE -> handler = new GhostSpawnEffect(unit);
      case ABYSS_EYE -> handler = new EyeSpawnStage(unit);
      case NATURE_FIRE_ORANGE -> handler = new PumpkinsDelight(unit);
      case LOVE_CHAIN -> handler = new ChainSpawnEffect(unit);
      case COMBAT_LAUNCH -> handler = new MarkerSpawnStage(unit);
      case NATURE_GIFTGREEN_WHITEBLUE -> handler = new SpawnPresentScreen(unit);
      case CRYSTALIC_LANTERN -> handler = new LanternScene(unit);
      case FIREWORKS -> handler = new SpawnFireworksEffect(unit);
      case SHADOW_AURA_TOXIC -> handler = new StenchSpawnEffect(unit);
      case ABYSS_SHADOW_BLACK -> handler = new BlackHoleLevel(unit);
      case GHOSTLY_SMOKE -> handler = new HazeSpawnSpell(unit);
      case SHADOW_GHOST_PUMPKIN -> handler = new PumpkinSpawnEffect(unit);
      case PUNK_BATMETAL_DARK -> handler = new BlackCatSpawner(unit);
      case SHADOW_GHOST_WHITESNOW_BLACK -> handler = new ShadowSpawnEffect(unit);
      case COOL_EYE_ICECRYSTAL -> handler = new WhiteCatSpawnState(unit);
      case SHADOW_RED -> handler = new ScytheSpawnScene(unit);
      case DARK_CARD_BLACK -> handler = new AltarSpawnStage(unit);
      case DEATH_SPOOKY_BLACK -> handler = new ZombieHandsStage(unit);
      case BATTLE_SPIRIT_GOLD -> handler = new ZodiacSpawnLevel(unit);
      case COMBAT_HORN -> handler = new EerieHowlEffect(unit);
      case FRIGHT_EERIE_GREY_BLACK -> handler = new GraveyardSpawnStage(unit);
      case SPELL_ELECTRIC_BLACK_FOSSIL -> handler = new CurseSpawnScript(unit);
      // This case alone also preloads its sprites into the screen's asset manager and hands that
      // manager to the spawner.
      case COOL_ICECRYSTAL_BLUE -> {
        DragonWaySpawner dragonWaySpawner = new DragonWaySpawner(unit);
        handler = dragonWaySpawner;

        ScreenBase screen = AppState.gameLoop.screen;
        //Предзагружаем спрайты только если экран является SceneContext
        if (screen instanceof SceneContext) {
          AssetManagerCore assets = dragonWaySpawner.assets = ((SceneContext) screen).assets;
          String filePattern = "sprites/way_of_the_dragon/";
          // i is incremented inside the file name, so the loop builds 1.png through 24.png, not 0
          // to 23.
          for (int i = 0; i < 24; ) {
            String dragonFileName = filePattern + (++i) + ".png";
            // Only files not yet known to the asset manager are loaded. Known ones are held once
            // more instead (moveTo their count, indexOf, plus one).
            if (!assets.contains(dragonFileName)) {
              // The load itself runs under the manager's lock; the contains check above runs
              // outside it.
              synchronized (assets) {
                assets.load(dragonFileName, Texture.class, null);
              }
            } else {
              assets.moveTo(assets.indexOf(dragonFileName) + 1, dragonFileName);
            }
          }
        }
      }
      case JOY_LUXURIOSLIPPER -> handler = new CakeSpawnScene(unit);
      case HAPPY_BOY_WHITEPINK -> handler = new PairedSpawn(unit, false);
      case GIRL_BLUE -> handler = new PairedSpawn(unit, true);
      case JOYFUL_GREENBLUE -> handler = new AbilitySpawn(unit, false);
      case JOYFUL_PINK -> handler = new AbilitySpawn(unit, true);
      case COLORFUL_CHRISTMAS -> handler = new XmasWireLevel(unit);
      case COOL_ALIEN_GREEN -> handler = new SpiritSpawnScreen(unit);
      case STAR -> handler = new BurstSpawn(unit, false);
      case STARDUST -> handler = new BurstSpawn(unit, true);
      case PSYCHIC_SMILE -> handler = new MistSpawn(unit, false);
      case WHITE_HAPPY -> handler = new MistSpawn(unit, true);
      case VALUABLE_FLOWER_PINK -> handler = new SpawnLotusesEffect(unit, false);
      case CLASS_3D -> handler = new SpawnLotusesEffect(unit, true);
    }

    // A type matched by no case leaves handler unchanged; if it is still null, an error with a
    // fresh stack trace is logged and no scene starts.
    if (handler == null) {
      RuntimeException exc = new RuntimeException();
      LOG.error("Error", exc);
    } else {
      // instant is set before begin() so the scene starts with it already in place.
      handler.instant = true;
      handler.begin();
    }
  }

}

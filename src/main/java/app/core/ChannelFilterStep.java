/*
 * Bundles many small callbacks into one object: each interface method casts the captured target
 * and payload to the types its branch expects, so the constructor's argument types must match the
 * kind and the method that will be called. The kind picks the branch in invoke, accept(String),
 * createStyle and produce, while accept(short, Object), onEvent, handle and onSlotChanged each
 * have a single fixed meaning. One branch builds a new kind 14 instance to confirm a typed name,
 * whose accept(String) then checks that name and sends the request.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

import java.util.stream.Stream;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import java.util.Arrays;
/* One callback object whose behaviour depends on kind; target and payload are the captured values. */
public final class ChannelFilterStep implements Producer, DeferredHandler, Action2, StringListener, Callback9, StyleProvider, SlotListener, ValueFilter {
  /**
   * Selects which branch invoke, accept(String), createStyle and produce run; the other
   * callbacks ignore it.
   */
  public final int kind;

  /**
   * Receiver of the callback; its runtime type must match what the chosen branch casts it to, or a
   * ClassCastException is thrown.
   */
  public final Object target;

  /**
   * Second captured value, cast per branch like target; it may be a unit, an effect, a map, an
   * iterable or another handler.
   */
  public final Object payload;

  public ChannelFilterStep(Object target, int kind, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Builds a notice naming up to three units and shows it on the screen; a negative code is
   * flipped first, so -16 acts as 16, but -32768 stays negative after the short multiply and falls
   * to the exception. Returns true unless it throws.
   */
  @Override
  public final boolean accept(short code, Object args) {
    BattleScreen2 screen = (BattleScreen2) this.target;
    TileGameState state = (TileGameState) this.payload;
    List list = (List) args;
    Logger2 logger = Message2.logger;
    BattleUnit[] units = (BattleUnit[]) list.toArray(new BattleUnit[0]);
    if (code < 0) code *= -1;
    String notice;
    switch (code) {
      case 16:
        // Four or more units get one fixed text instead of a list of names.
        if (units.length > 3) {
          notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 79);
          break;
        }

        // The text index grows by three per extra unit, e.g. 1 unit gives 15, 2 give 18, 3 give
        // 21; an empty list gives 12 but then throws at units[0].
        int y = (units.length - 1) * 3 + 15;
        notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, state.adjustForTile(y, units[0]), (String[]) ViewUtils3.toArrayOf(19, Stream.of(units).map(new ProjectionFunction(9))));
        break;
      case 32:
        if (units.length > 3) {
          notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 78);
          break;
        }

        // Same scheme from base 6: 1, 2 and 3 units give 6, 9 and 12.
        int x = (units.length - 1) * 3 + 6;
        notice = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, state.adjustForTile(x, units[0]), (String[]) ViewUtils3.toArrayOf(20, Stream.of(units).map(new ProjectionFunction(10))));
        break;
      default:
        throw new IllegalArgumentException();
    }

    screen.showNotice(notice);
    return true;
  }

  @Override
  public final void invoke() {
    // Kinds 3 to 12 are handled explicitly; every other kind, including 0 to 2 and 13 and up,
    // falls to the StyleTable branch at the end.
    switch (this.kind) {
      case 3: {
        Scene view = (Scene) this.target;
        BattleUnit unit = (BattleUnit) this.payload;
        view.setSource(unit);
        return;
      }
      case 4: {
        Scene view = (Scene) this.target;
        BattleUnit unit = (BattleUnit) this.payload;
        view.setSource(unit);
        return;
      }
      case 5: {
        UnitPortrait view = (UnitPortrait) this.target;
        BattleUnit unit = (BattleUnit) this.payload;
        int size = UnitPortrait.SIZE;
        view.owner = unit;
        // A null unit still clears the owner but leaves the old parts and profile in place.
        if (unit != null) {
          view.parts = unit.activeModels;
          view.profile = unit.unitState;
        }
        return;
      }
      case 6: {
        Scene view = (Scene) this.target;
        ParticleEffectExt effect = (ParticleEffectExt) this.payload;
        view.startEffect(effect);
        return;
      }
      case 7: {
        Scene view = (Scene) this.target;
        ParticleEffectExt effect = (ParticleEffectExt) this.payload;
        view.startEffect(effect);
        return;
      }
      case 8: {
        Scene view = (Scene) this.target;
        ParticleEffectExt effect = (ParticleEffectExt) this.payload;
        view.startEffect(effect);
        return;
      }
      case 9: {
        Scene view = (Scene) this.target;
        ParticleEffectExt effect = (ParticleEffectExt) this.payload;
        view.startEffect(effect);
        return;
      }
      case 10: {
        Scene view = (Scene) this.target;
        ParticleEffectExt effect = (ParticleEffectExt) this.payload;
        view.startEffect(effect);
        return;
      }
      case 11: {
        RevealScene scene = (RevealScene) this.target;
        Vector32 position = (Vector32) this.payload;
        BattleUnit unit = scene.unit;
        // Reinitialises the unit from its own id, level, row, unit level and team, with the
        // remaining arguments fixed, before the variant is applied.
        unit.initFromData(unit.getUnitId(), unit.getLevel(), "", (short) 1, unit.getRowIndex(), unit.getUnitLevel(), 0, unit.getTeamIndex(), CardType.WILD);
        unit.setUnitFlags(unit.getStatus());
        // The unit takes the scene's target look.
        unit.setVariant(scene.targetVariant);
        unit.unitSlot.notifyChanged();
        scene.setUnit(unit);
        // The reveal plays as one queue: parts rise from 1.1 below the position in parallel, two
        // scene actions bracket a root motion to 1.4, each part fades to clear, then the effect
        // and four spawn actions run together before the two final handlers.
        SceneBuilder21 queue = SceneBuilder21.obtain();
        queue.add(4.0F);
        Sprite3D[] parts = unit.activeModels;
        queue.beginParallel();
        for (Sprite3D part : parts) {
          Color color = Color.BLACK;
          AmbientAttribute material = part.tint;
          // Parts without a tint attribute keep their colour and are only moved.
          if (material != null) {
            material.color.set(color);
          }
          part.setTranslation(position.x, position.y - 1.1F, position.z);
          ListenerFactory rise = ListenerFactory.to(2.4F, 4, part);
          rise.setTarget(position.x, position.y, position.z);
          queue.add(rise);
        }
        queue.endGroup();
        queue.add(1.0F);
        queue.add(ListenerFactory.wrap(new SceneAction(scene, 0)));
        ListenerFactory rootMotion = ListenerFactory.to(1.0F, 13, unit.modelPool.modelInstance);
        rootMotion.targetValues[0] = 1.4F;
        queue.add(rootMotion);
        queue.add(ListenerFactory.wrap(new SceneAction(scene, 1)));
        for (Sprite3D part : parts) {
          ListenerFactory fade = ListenerFactory.to(0.8F, 10, part);
          // The target is a fresh array holding Color.CLEAR's components, so the tween never
          // writes into the shared constant.
          float[] rgba = new float[4];
          Color color = Color.CLEAR;
          rgba[0] = color.r;
          rgba[1] = color.g;
          rgba[2] = color.b;
          rgba[3] = color.a;
          fade.setTarget(rgba);
          queue.add(fade);
        }
        queue.beginParallel();
        queue.add(scene.createEffect("shiny_star_prebaked"));
        queue.add(scene.buildSpawnAction((byte) 2, (short) 1556, 1, 14, 0.0F, 0.9375F, scene.owner));
        queue.add(scene.buildSpawnAction((byte) 2, (short) 1554, 1, 14, 700.0F, 0.859375F, scene.owner));
        queue.add(scene.buildSpawnAction((byte) 2, (short) 1556, 1, 14, 0.0F, 0.9375F, scene.owner));
        queue.add(scene.buildSpawnAction((byte) 2, (short) 1554, 1, 14, 700.0F, 0.859375F, scene.owner));
        queue.endGroup();
        queue.add(1.5F);
        queue.add(ListenerFactory.wrap(new MultiTypeHandler(9)));
        queue.add(2.5F);
        queue.add(ListenerFactory.wrap(new MultiTypeHandler(10)));
        // The queue completes through the host's completion callback.
        queue.start(scene.host.onComplete);
        return;
      }
      case 12: {
        Scene view = (Scene) this.target;
        ParticleEffectExt effect = (ParticleEffectExt) this.payload;
        view.startEffect(effect);
        BattleUnit owner = view.owner;
        // Only a scene with an owner notifies that unit's slot.
        if (owner != null) {
          owner.unitSlot.notifyChanged();
        }
        return;
      }
      default: {
        StyleTable view = (StyleTable) this.target;
        PokemonInstance pokemon = (PokemonInstance) this.payload;
        ColorValue[] colors = StyleTable.MARKING_COLORS;
        view.showPokemon(pokemon, false);
        return;
      }
    }
  }

  @Override
  public final void accept(String input) {
    switch (this.kind) {
      case 13: {
        CharacterSelectScreen screen = (CharacterSelectScreen) this.target;
        GameSession session = (GameSession) this.payload;
        int startIndex = CharacterSelectScreen.START_INDEX;
        // The first appearance whose name matches the input, ignoring case, opens the confirm
        // dialog and ends the search.
        for (AppearanceSource source : (Iterable<AppearanceSource>) session.renderer.appearances.values()) {
          if (source.data.dataName.equalsIgnoreCase(input)) {
            String[] args = new String[2];
            String confirmText = Strings2.get(1068);
            args[0] = source.data.dataName;
            args[1] = confirmText;
            String message = Strings2.format(1067, args);
            // The dialog's confirm step is a kind 14 instance holding the confirmation text and
            // the matched source.
            ChannelFilterStep onConfirm = new ChannelFilterStep(confirmText, 14, source);
            int length = confirmText.length();
            TextPromptDialog dialog = new NamedEntry(message, length, onConfirm);
            // The OK button starts disabled; its later state depends on the listener on the dialog
            // body.
            dialog.okButton.setEnabled(false);
            dialog.body.addChangeListener(new StateUpdater2(dialog, confirmText, 0));
            screen.addChild(dialog);
            return;
          }
        }

        // With no matching name, a notice task is posted instead.
        GameSession handler = AppState.licenseState;
        String notice = Strings2.get(6015);
        ServiceRegistry2.soundPool.post(new SessionNoticeTask(handler, notice, 2));
        return;
      }
      default: {
        String expected = (String) this.target;
        AppearanceSource source = (AppearanceSource) this.payload;
        int startIndex = CharacterSelectScreen.START_INDEX;
        // A request is sent only when the input matches the expected text, ignoring case, and the
        // session is authenticated; otherwise nothing happens.
        if (expected.equalsIgnoreCase(input)) {
          GameSession session = AppState.licenseState;
          TimeSpan id = source.data.owner;
          if (session.getConnectionState() == ConnectionPhase.AUTHED) {
            ClientConnection2 connection = session.connection;
            ObjectPayload request = new ObjectPayload();
            request.target = id;
            connection.sendPacket(request);
          }
        }
        return;
      }
    }
  }

  @Override
  public final StringArrayOptions createStyle(String prefix, int position) {
    switch (this.kind) {
      // Besides returning item names that match the prefix, this branch rebuilds the data's skill
      // list from the edit fields on every call.
      case 16: {
        PokemonData data = (PokemonData) this.target;
        EditField[] fields = (EditField[]) this.payload;
        Logger2 logger = BattleDialogs.LOGGER;
        String[] matches = (String[]) DuelUtils.toArrayOfSize(16,
                (ItemRegistry.getInstance().entries()).stream().map(new IndexedMapper(15)).filter(new PrefixPredicate(prefix, 3)));
        ShortArrayList skills = data.skills;
        // The skill list is emptied to a fresh array of capacity 10 before refilling, so repeated
        // calls never leave stale entries behind.
        skills.data = new short[10];
        skills.size = 0;
        Stream stream = Arrays.stream(fields).map(new IndexedMapper(16));
        ItemRegistry registry = ItemRegistry.getInstance();
        Stream resolved = DuelUtils.filterByFlag(21, stream.map(new FunctionDispatcher(0, registry))).map(new IndexedMapper(17));
        ShortArrayList targetSkills = data.skills;
        resolved.forEach(new ActionConsumer(10, targetSkills));
        // The first argument is the prefix length, e.g. 3 for "abc".
        return new StringArrayOptions(prefix.length(), true, matches);
      }
      default: {
        List values = (List) this.target;
        Function mapper = (Function) this.payload;
        String[] matches = (String[]) ViewUtils3.toArrayOf(1,
                values.stream().map(mapper).filter(new PrefixPredicate(prefix, 10)));
        return new StringArrayOptions(prefix.length(), true, matches);
      }
    }
  }

  @Override
  public final void onEvent(Object event) {
    MonsterSlot slot = (MonsterSlot) this.target;
    SlotRegistry registry = (SlotRegistry) this.payload;
    Clock2.update(slot, (PokemonInstance) event, registry);
  }

  /**
   * Runs both handlers with the same supplier, first before second; if first throws, second is
   * skipped.
   */
  @Override
  public final void handle(Supplier2 supplier) {
    DeferredHandler first = (DeferredHandler) this.target;
    DeferredHandler second = (DeferredHandler) this.payload;
    first.handle(supplier);
    second.handle(supplier);
  }

  @Override
  public final void onSlotChanged(short itemCode, int amount) {
    StackTraceFilter filter = (StackTraceFilter) this.target;
    StringBuilder builder = (StringBuilder) this.payload;
    ColorValue mask = MultiSelection.SLOT_MASK_SELF;
    // Amounts below 10, negatives included, only raise the filter limit, e.g. 3 adds 3; from 10
    // up, e.g. 12, one formatted line with the amount and item name is appended and the limit is
    // unchanged.
    if (amount < 10) {
      filter.limit += amount;
    } else {
      String[] args = new String[2];
      String name = ItemRegistry3.instance().findByCode(itemCode).getName(false);
      args[0] = String.valueOf(amount);
      args[1] = name;
      builder.append(Strings2.format(1978, args)).append("\n");
    }

  }

  @Override
  public final Object produce() {
    switch (this.kind) {
      case 0:
        Transaction transaction = (Transaction) this.target;
        Iterable events = (Iterable) this.payload;
        Store store = (Store) transaction.store;
        // An empty iterable skips the delete, so no statement is compiled for an empty id list.
        if (events.iterator().hasNext()) {
          String query = "DELETE FROM events WHERE _id in " + Store.toIdList(events);
          store.getDatabase().compileStatement(query).execute();
        }
        break;
      default:
        Transaction owner = (Transaction) this.target;
        Map counts = (Map) this.payload;
        // Each map entry records its Integer count, widened to long, as dropped under its string
        // key, in a separate health store transaction.
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
          long count = ((Integer) entry.getValue()).intValue();
          DropReason reason = DropReason.INVALID_PAYLOD;
          String key = (String) entry.getKey();
          Store healthStore = (Store) owner.healthStore;
          healthStore.runInTransaction(new DroppedEventTask(count, key, reason));
        }
    }

    // Both branches run only for their side effects and always return null.
    return null;
  }
}

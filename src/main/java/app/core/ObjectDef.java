package app.core;

public final class ObjectDef extends ValueDecoder2 implements ReplayStartPacket
{
 public byte         type;
 public byte         variant;
 public short        size;
 public byte         level;
 public short        speed;
 public String       label;
 public FlagSet[] entries;
 /** The battle this end closes: the one running when it came (apply waits for its steps). */
 public TileGameState ended;

 /**
  * Field order must match the stream. Each entry is a time span, a short mask and a count of
  * messages, and null messages are dropped.
  */
 public final void readLegacy()
 {
  type     = buffer.get();
  variant  = buffer.get();
  size     = buffer.getShort();
  level    = buffer.get();
  speed    = buffer.getShort();
  label    = readString();
  int entryCount = readCount();
  entries = new FlagSet[entryCount];
  for (int i = 0; i < entries.length; i++)
  {
   TimeSpan duration = readTimeSpan();
   short mask        = buffer.getShort();
   FlagSet f = new FlagSet(duration, mask);
   int fileCount = readCount();
   for (int fi = 0; fi < fileCount; fi++)
   {
    FlaggedNode msg = decode();
    if (msg != null) f.listeners.add(msg);
   }
   entries[i] = f;
  }
 }

 /**
  * Does nothing without an active controller; the entries array is handed over, not copied.
  */
 public final void applyLegacy()
 {
  TileGameState ctrl = AppState.activeController;
  if (ctrl != null)
  {
   AbilityEffect effect = new AbilityEffect();
   effect.groupId = type;
   effect.slot = variant;
   effect.actionId = size;
   effect.state = level;
   effect.nameOffset = speed;
   effect.fallbackName = label;
   effect.entries = entries;
   ctrl.addAction(effect);
  }
 }

 @Override public final void readFields()
 {
  type    = buffer.get();
  buffer.get(); // skipped
 }

 @Override public final void apply()
 {
  // The steps queued before the end (a last turn sent with it) play first, some of them needing
  // the controller: the end waits for its battle's screen to stand idle, as NetCommand waits for
  // its scene; a battle begun meanwhile (a replay's next chunk) has taken its place, and stays.
  if (ended == null) ended = AppState.activeController;
  Widget shown = App.instance != null ? App.instance.currentScreen : null;
  if (shown instanceof BattleScreen2 && ((BattleScreen2) shown).battle == ended && !(((BattleScreen2) shown).canAct() && ended.pendingActions.isEmpty()))
  {
   TaskScheduler3.schedule(new TaskRunnable6(this), 0.1F);
   return;
  }
  if (AppState.activeController != ended) return;
  // After this, applyLegacy does nothing until another controller is set. The battle screen and
  // the battle field BattlePacket opened close, leaving the world and the HUD.
  AppState.gameLoop.finish();
  AppState.gameLoop.setScreen(null);
  if (App.instance != null) App.instance.clearScreen();
  AppState.activeController = null;
 }
}

/*
 * Base for a battle screen. The constructor stores the tile game state and the tooltip host, then
 * creates the sprite batch and calls the subclass's setupContent. showTooltip builds a summary of
 * the battle's level, settings and players, posts each part to the battle channel and shows the
 * summary in the host's lazily created info box. dispose releases the active task, the sprite
 * batch, each row's player state and every tile. The input and event hooks do nothing here.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ScreenBase implements Disposable2 {
    /**
     * May stay null. dispose releases it only when it is set.
     */
    public TaskScheduler2 activeTask = null;
    public FlippedSpriteBatch camera;
    public boolean loaded = false;
    public final TileGameState battle;
    public final BattleScreen2 tooltipHost;
    public final ConcurrentHashMap sessionCache = new ConcurrentHashMap();
    public boolean paused;
    public ScreenPhase phase = ScreenPhase.INITIAL;
    public final FloatRect eventsA = new FloatRect();
    public final FloatRect eventsB = new FloatRect();
    public Scene renderer;
    public NibblePair hud;
    public ViewportCamera input;
    public boolean visible = true;
    /** The 3D models the screen holds; a deferred refresh (DispatchRunnable6 kind 11) runs only for one still here. Nothing adds to it yet. */
    public final ArrayBase models = new ArrayBase();

    public abstract void buildLayout();

    public abstract void refresh();

    public abstract void setupContent();

    public ScreenBase(TileGameState tileGameState, BattleScreen2 battleScreen2) {
        this.battle = tileGameState;
        this.tooltipHost = battleScreen2;
        // initCamera calls the abstract setupContent. A subclass's override therefore runs before
        // that subclass's own field initializers and constructor body, so it cannot rely on them.
        initCamera();
    }

    /**
     * Schedules one ActionRunnable11 per distinct unit id, skipping null entries and active units.
     * Each delay is the previous delay plus that unit's duration plus 150 ms. For example,
     * durations of 400 and 300 give delays 0 and 550. Only the first unit with a given id is
     * scheduled.
     */
    public static void scheduleUnits(BattleUnit[] units) {
        ShortSet intSet = new ShortSet();
        int n = 0;
        for (byte b = 0; b < units.length; b = (byte) (b + 1)) {
            BattleUnit battleUnit = units[b];
            if (!(battleUnit == null || battleUnit.unitState.isActive() || intSet.contains(battleUnit.getUnitId()))) {
                intSet.addValue(battleUnit.getUnitId());
                TaskScheduler.INSTANCE.scheduleDelayed(new ActionRunnable11(0, battleUnit), n);
                n += EffectUtils.computeDurationMs(battleUnit.getUnitId()) + 150;
            }
        }
    }

    public void initCamera() {
        this.camera = new FlippedSpriteBatch(1000, ShaderStore.getInstance().spriteShader);
        setupContent();
    }

    public void onShow() {
    }

    public void onInput(byte b, float f, byte b2) {
    }

    public void onSelect(byte b) {
    }

    public void onCommand(byte b, short s) {
    }

    public void onEvent(Size2 size2) {
    }

    public void onFocus(boolean z, boolean z2) {
    }

    public final void showTooltip() {
        if (this.battle == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // A level of 0 or below adds nothing to the text or to the channel.
        if (this.battle.level > 0) {
            // The tooltip puts the value on an indented line of its own, while the channel message
            // sent below uses the bare value.
            sb.append(Strings2.format(5015, "\n  " + ((int) this.battle.level)));
            GameSession session = AppState.licenseState;
            String format = Strings2.format(5015, "" + ((int) this.battle.level));
            session.sendChannelMessage(MessageType.BATTLE, format);
        }
        // Settings equal to MonsterInfo.DEFAULT are left out.
        if (this.battle.settings != MonsterInfo.DEFAULT) {
            String label = Strings2.get(this.battle.settings.label);
            sb.append("\n");
            sb.append(Strings2.format(5014, "\n  " + label));
            GameSession session2 = AppState.licenseState;
            String format2 = Strings2.format(5014, label);
            session2.sendChannelMessage(MessageType.BATTLE, format2);
        }
        if (this.battle.players.length > 0) {
            StringBuilder sb2 = new StringBuilder();
            for (ClauseKey clauseKey : this.battle.players) {
                // Descriptions are joined with ", ", giving for example "A, B" for two players.
                if (sb2.length() > 0) {
                    sb2.append(", ");
                }
                sb2.append(clauseKey.describe());
            }
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(Strings2.format(5011, "\n  " + sb2));
            GameSession session3 = AppState.licenseState;
            String format3 = Strings2.format(5011, sb2.toString());
            session3.sendChannelMessage(MessageType.BATTLE, format3);
        }
        // An inactive pending tile posts only a channel message. It adds nothing to the tooltip
        // text.
        if (this.battle.pendingTile != null && !this.battle.pendingTile.active) {
            AppState.licenseState.sendChannelMessage(MessageType.BATTLE, Strings2.get(5509));
        }
        // If no part applied, the info box is left as it was and keeps its earlier text.
        if (sb.length() > 0) {
            String sb3 = sb.toString();
            BattleScreen2 host = this.tooltipHost;
            // The box is created once on first use and reused after that. initPlatform runs before
            // the button is constructed.
            if (host.infoBox == null) {
                AppState.initPlatform();
                (host.infoBox = new ResizableButton("", 56, 56)).setStyleClass("tooltip-button2");
                host.infoBox.zOrder = 0;
                host.addWidget(host.infoBox);
            }
            host.infoBox.setText(sb3);
        }
    }

    public void onHide() {
    }

    public EffectsLayer getOverlay() {
        return null;
    }

    @Override
    public void dispose() {
        TaskScheduler2 taskScheduler2 = this.activeTask;
        if (taskScheduler2 != null) {
            taskScheduler2.dispose();
        }
        this.camera.dispose();
        // The number of tile rows sets how many player states are disposed, one per row index.
        // Null tiles within a row are skipped.
        for (byte b = 0; b < this.battle.tiles.length; b = (byte) (b + 1)) {
            this.battle.getPlayerState(b).dispose();
            for (byte b2 = 0; b2 < this.battle.tiles[b].length; b2 = (byte) (b2 + 1)) {
                if (this.battle.getTile(b, b2) != null) {
                    this.battle.getTile(b, b2).dispose();
                }
            }
        }
    }
}

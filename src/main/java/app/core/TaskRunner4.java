/*
 * Runs one of four deferred jobs, chosen by kind and working on the three untyped args and index.
 * Kind 0 enters a store's critical section and then dispatches a transaction when the network is
 * connected. Otherwise it schedules the next attempt inside a database transaction, and the
 * callback runs last in every case. Kind 1 moves a green highlight attribute between materials and
 * restores whatever highlight the previous material had. Kind 2 puts a default party member into a
 * panel tab and a queue slot. Any other kind, including the 3 set by one constructor, shows a
 * round dialog and adds that round's points.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.badlogic.gdx.graphics.Color;

import java.util.Objects;

public final class TaskRunner4 implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Its meaning depends on kind: round number, map index, slot or dispatch attempt.
     */
    public final int index;
    /**
     * Chooses the branch in run; the typed constructors fix it at 1 and 3.
     */
    public final int kind;
    public TaskRunner4(int index, int kind, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.index = index;
        this.arg3 = arg3;
    }

    public TaskRunner4(Request2 arg1, Material arg2, AnimModel arg3, int index) {
        kind = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.index = index;
    }

    public TaskRunner4(BattleScreen2 arg1, int index, byte[][] arg2, byte[] arg3) {
        kind = 3;
        this.arg1 = arg1;
        this.index = index;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Also reached by any kind outside 0 to 2.
                BattleScreen2 app = (BattleScreen2) this.arg1;
                int round = this.index;
                byte[][] playerScores = (byte[][]) this.arg2;
                byte[] scoreToAdd = (byte[]) this.arg3;

                app.showDialog(Strings2.get(round + 206002),
                        new DispatchRunnable3(app, round, playerScores, 14));

                // A higher byte for a player in this round earns 2 points and a tie gives each
                // player 1. For example, scores of 5 and 3 add 2 to scoreToAdd[0] only.
                byte p1Player = playerScores[0][round];
                byte p2Player = playerScores[1][round];
                if (p1Player == p2Player) {
                    scoreToAdd[0]++;
                    scoreToAdd[1]++;
                } else if (p1Player > p2Player) {
                    scoreToAdd[0] += 2;
                } else {
                    scoreToAdd[1] += 2;
                }
            }
            break;
            case 1: {
                Request2 request = (Request2) this.arg1;
                Material material = (Material) this.arg2;
                AnimModel model = (AnimModel) this.arg3;
                BitFlagSet flagSet = request.flagSet;
                // Undoes the highlight on the previously selected material. It puts back the
                // attribute that material had before, or removes the highlight bits when it had
                // none.
                if (flagSet != null) {
                    AmbientAttribute saved = request.savedAttribute;
                    if (saved != null) {
                        flagSet.add(saved);
                    } else {
                        flagSet.removeBits(AmbientAttribute.HIGHLIGHT_KEY);
                    }
                }
                // Selecting the same material again only deselects it and clears both fields.
                if (request.flagSet == material) {
                    request.flagSet = null;
                    request.savedAttribute = null;
                    return;
                } else {
                    if (MapScreen.hasInstance()) {
                        if (model.owner == null) {
                            App.LOG.error("No texture provider found");
                            return;
                        } else {
                            int texIndex = model.owner.findIndexByName(material.name);
                            Integer rawValue = (Integer) model.owner.nodes.get(material.name);
                            int nodeIndex = rawValue == null ? -1 : rawValue.intValue();
                            // Both the texture index and the node index must be found before the
                            // map is shown; otherwise the branch logs and returns without
                            // highlighting.
                            if (texIndex < 0 || nodeIndex < 0) {
                                App.LOG.error("No texture found");
                                return;
                            }
                            // A negative index selects the model's id + 1000.
                            MapScreen.instance.showMap(material, model, this.index < 0 ?
                                    model.modelId + 0x3E8 : this.index, texIndex, nodeIndex);
                        }
                    }
                    // The existing highlight is kept so the next call can restore it.
                    if (material.containsBits(AmbientAttribute.HIGHLIGHT_KEY)) {
                        request.savedAttribute = (AmbientAttribute) material.findByKey(AmbientAttribute.HIGHLIGHT_KEY);
                    } else {
                        request.savedAttribute = null;
                    }

                    material.add(new AmbientAttribute(AmbientAttribute.HIGHLIGHT_KEY, Color.GREEN));
                }
                // Records the material as selected, so the next call undoes this highlight or
                // treats a repeat as a deselect.
                request.flagSet = material;
            }
            break;
            case 2: {
                CardPanel panel = (CardPanel) this.arg2;
                PokemonConfig action = (PokemonConfig) this.arg3;

                // Default member: species 1, level 100, ability -1, held item 0.
                PokemonData newMon = new PokemonData();
                newMon.skills = new ShortArrayList(4, 0);
                newMon.speciesId = 1;
                newMon.level = 100;
                newMon.ability = -1;
                newMon.heldItem = 0;

                // The panel tab and the queue slot are updated at the same index so they stay in
                // step.
                panel.tabAt(this.index).setListener(BattleDialogs.buildMemberPanel(newMon));
                action.actionQueue.setItem(this.index, newMon);

            }
            break;
            case 0: {

                Transaction transaction = (Transaction) this.arg1;
                DeliveryContext transport = (DeliveryContext) this.arg2;
                int index = this.index;
                Runnable callback = (Runnable) this.arg3;

                Marker36 marker = transaction.marker;
                Flagged flagged = transaction.flagged;
                try {
                    ClosableSource closable = transaction.store;
                    Objects.requireNonNull(closable);
                    // The job runs under the store's critical section before the network is
                    // checked.
                    Job job = new Job(2, closable);

                    Store store = (Store) flagged;
                    store.runCriticalSection(job);

                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            transaction.appContext.getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // Counts as available only with an active, connected network.
                    boolean isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    if (isNetworkAvailable) {
                        transaction.dispatchTo(transport, index);
                    } else {
                        Store store3 = (Store) flagged;
                        SQLiteDatabase db = store3.getDatabase();
                        MultiTypeHandler handler = new MultiTypeHandler(10);
                        Clock clock = (Clock) store3.clock;
                        long startTime = clock.now();
                        // retry while the database is locked, until the timeout runs out
                        while (true) {
                            try {
                                db.beginTransaction();
                                break;
                            } catch (SQLiteDatabaseLockedException e) {
                                long currentTime = clock.now();
                                // Each locked attempt waits 50 ms. For example, a 1000 ms timeout
                                // allows about 20 attempts before giving up.
                                if (currentTime < startTime + store3.options.criticalSectionEnterTimeoutMs) {
                                    SystemClock.sleep(50);
                                } else {
                                    // On timeout the locked exception goes to the handler and the
                                    // loop ends.
                                    handler.apply(e);
                                    break;
                                }
                            }
                        }
                        try {
                            ((WorkScheduler) marker).schedule(transport, index + 1, false);
                            // The transaction is marked successful only if scheduling the next
                            // attempt returned normally; the finally always ends it.
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                } catch (AppRuntimeException e) {
                    ((WorkScheduler) marker).schedule(transport, index + 1, false);
                } finally {
                    // Runs after dispatch, after scheduling or after a failure, so the caller is
                    // always notified.
                    callback.run();
                }
            }
            break;
        }

    }


}

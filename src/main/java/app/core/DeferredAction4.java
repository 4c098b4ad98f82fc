/*
 * Runs one queued task chosen by taskId, for example pausing the account store, sending packets or
 * chat through the current game session, reloading data, dismissing the top dialog, opening the
 * login connection, or resetting the login listener and sound pool. Cases read AppState and
 * singleton fields when the task runs, not when it is created, so the result depends on what those
 * fields hold at that time. Several cases check the session or login state for null first, while
 * cases 2, 8 and 28 use the session directly. Ids with no case of their own open an external web
 * page.
 */
package app.core;

import java.util.ArrayList;

public final class DeferredAction4 implements Runnable {
    public final int taskId;
    
    public DeferredAction4(final int taskId) {
        this.taskId = taskId;
    }
    
    @Override
    public final void run() {
        switch (this.taskId) {
            // Id 0 does nothing, and neither does 24 further down.
            case 0: {
                break;
            }
            case 1: {
                final BaseConfig player = AppState.accountStore;
                // The paused flag makes this run only once: while it stays set, later runs of task
                // 1 schedule nothing.
                if (!player.paused) {
                    player.paused = true;
                    // Four follow-ups are scheduled with delays of 700, 1400, 2100 and 2800; only
                    // the fourth gets last = true.
                    for (int i = 0; i < 4; ++i) {
                        final boolean last = i == 3;
                        TaskScheduler.INSTANCE.scheduleDelayed(new ActionRunnable15(player, last, 0), i * 700 + 700);
                    }
                    break;
                }
                break;
            }
            case 2: {
                final Logger3 log = BattleScreen2.LOG;
                // Sends a chat command through the license session without a null check, so a
                // session must exist.
                AppState.licenseState.sendChat("//winbattle");
                break;
            }
            case 3: {
                AppState.dataManager.reload();
                break;
            }
            case 4: {
                final int defaultFlags2 = ItemConfirmDialog.DEFAULT_FLAGS2;
                final Widget topWidget = App.instance.dialog;
                // Only an open dialog is dismissed; when none is showing, the task does nothing.
                if (topWidget != null) {
                    topWidget.dismiss();
                    break;
                }
                break;
            }
            case 5: {
                // This is only a hint to the JVM; the collector may or may not run.
                System.gc();
                break;
            }
            case 6: {
                final GameSession session = AppState.licenseState;
                // Ids 6 and 10 both shut down the session and skip the call when there is none.
                if (session != null) {
                    session.shutdown();
                    break;
                }
                break;
            }
            case 7: {
                final MainHud hud = MainHud.instance;
                final GameSession licenseState = AppState.licenseState;
                // Nothing is sent when there is no session.
                if (licenseState != null) {
                    final Phase phase = Phase.TWO;
                    final FieldUpdatePacket packet = new FieldUpdatePacket();
                    packet.key = TimeSpan.ZERO;
                    packet.field = phase;
                    licenseState.connection.sendPacket(packet);
                    break;
                }
                break;
            }
            case 8: {
                final MainHud hud = MainHud.instance;
                // Unlike ids 6 and 7, this path does not check the session for null.
                AppState.licenseState.connection.sendPacket(new EmptyPacketWriter());
                break;
            }
            case 9: {
                final MainHud hud = MainHud.instance;
                final App app = App.instance;
                // Collects the level's nearby entries, passing 10, and hands them to a
                // TouchPickTask posted on the sound pool.
                final ArrayList list = AppState.levelInfo.collectNearby(10);
                ServiceRegistry2.soundPool.post(new TouchPickTask(app, false, list, -1, -1));
                break;
            }
            case 10: {
                final GameSession session = AppState.licenseState;
                if (session != null) {
                    session.shutdown();
                    break;
                }
                break;
            }
            case 11: {
                MainHud.instance.refresh();
                break;
            }
            case 12: {
                MainHud.instance.rebuild();
                break;
            }
            case 13: {
                final Logger3 log = LoginScreen.LOG;
                final ConnectionContext loginState = AppState.loginState;
                // Every path that does not break ends in FAILED below: network init failing, the
                // connect call returning null, or the connect call throwing.
                if (NetworkConnector.initNetwork()) {
                    try {
                        int port;
                        // The custom host is used only when it is non-empty and its port is above
                        // 0. A custom host with port 0 therefore falls back to the default host
                        // and port. A failed custom connect does not retry the default.
                        if (!ConfigLoader.customHost.isEmpty() && (port = ConfigLoader.customPort) > 0) {
                            if (NetworkConnector.resolveAndConnect(port, ConfigLoader.customHost, null, null, loginState, null, false) != null) {
                                break;
                            }
                        }
                        else if (NetworkConnector.resolveAndConnect(ConfigLoader.defaultPort, ConfigLoader.defaultHost, null, null, loginState, null, false) != null) {
                            break;
                        }
                    }
                    catch (Exception ex) {
                        // The log line reports the default port even when the custom host was the
                        // one tried.
                        final Integer defaultPort = ConfigLoader.defaultPort;
                        NetworkConnector.log.error("failed {}", defaultPort, ex);
                    }
                }
                loginState.state = SessionState.FAILED;
                break;
            }
            case 18: {
                final Logger3 log = LoginScreen.LOG;
                final ConnectionContext loginState2 = AppState.loginState;
                // The protocol version is sent only from ESTABLISHED. The state moves to
                // WAITING (for the server's answer) first, so a second run sends nothing.
                if (loginState2 != null && loginState2.state == SessionState.ESTABLISHED) {
                    loginState2.state = SessionState.WAITING;
                    final ByteValue message = new ByteValue();
                    message.value = loginState2.protocolVersion;
                    loginState2.listener.enqueue(message);
                    break;
                }
                break;
            }
            case 19: {
                final Logger3 log = LoginScreen.LOG;
                final ConnectionContext loginState3 = AppState.loginState;
                if (loginState3 != null) {
                    // Ids 19 and 25 do the same thing: release the login listener if a login state
                    // exists, then always reset the sound pool.
                    loginState3.releaseListener();
                }
                ServiceRegistry2.soundPool.reset();
                break;
            }
            case 24: {
                final Logger3 log = LoginScreen.LOG;
                break;
            }
            case 25: {
                final Logger3 log = LoginScreen.LOG;
                final ConnectionContext loginState5 = AppState.loginState;
                if (loginState5 != null) {
                    loginState5.releaseListener();
                }
                ServiceRegistry2.soundPool.reset();
                break;
            }
            case 26: {
                final Logger3 log = LoginScreen.LOG;
                final ConnectionContext loginState6 = AppState.loginState;
                if (loginState6 != null) {
                    // Pending login messages are flushed only when a login state exists.
                    loginState6.sendPending();
                    break;
                }
                break;
            }
            case 27: {
                ItemTooltipUtil.sendDisconnectRequest();
                break;
            }
            case 28: {
                final Logger3 log = App.LOG;
                final GameSession licenseState2 = AppState.licenseState;
                // Sends a timestamp with type byte 2 and value 0; the session is not checked for
                // null.
                licenseState2.sendTimestamp((byte)2, 0L);
                break;
            }
            // Every id without its own case, such as 14 to 17, 20 to 23, or 29 and up, opens an
            // external forum page through the input manager.
            default: {
                final Logger3 log = App.LOG;
                ServiceRegistry2.inputManager.openUrl("https://forum.example/zh/forums/index.php?/forum/33-client-customization/");
                break;
            }
        }
    }
}

/*
 * Runs one step of the login flow against a StepHost, chosen by the step index given at
 * construction. Step 0 derives the effective SessionState from AppState.loginState. When that
 * state differs from host.currentState, it updates the host's panels and buttons, and several of
 * those branches queue further StepRunnables on TaskScheduler or ServiceRegistry2.soundPool.
 * AppState.loginState is the shared context: many branches read it, then release its listener and
 * set it to null, after which step 0 reports IDLE. Steps 1 to 11 are single follow-up actions, and
 * any other index clears the credential fields like step 10.
 */
package app.core;

import eu.garrivo.client.AndroidLauncher;

public final class StepRunnable implements Runnable {

	public final int step;
	public final StepHost host;

	public StepRunnable(StepHost host, int step) {
		this.step = step;
		this.host = host;
	}

	@Override
	public final void run() {
		int stepIndex = this.step;
		// flag is never set, so in step 2 it stands for the no-next-page value.
		boolean flag = false;
		StepHost host = this.host;
		switch (stepIndex) {
			case 0: {
				SessionState state;
				ConnectionContext ctx = AppState.loginState;
				// With no login context the state is IDLE.
				if (ctx == null) {
					state = SessionState.IDLE;
				} else {
					SessionState loginState = ctx.state;
					// States mapped to 1 to 4 pass through; any other state becomes LOCKED when
					// the context's listener exists and is closed.
					switch (LoginStateMappings.STATES[loginState.index]) {
						case 1:
						case 2:
						case 3:
						case 4:
							state = ctx.state;
							break;
						default:
							if (ctx.listener != null && ctx.listener.closed) {
								state = SessionState.LOCKED;
							} else {
								state = ctx.state;
							}
							break;
					}
				}
				// UI work runs only on a change, so repeated step-0 runs with the same state do
				// not redo deletions, dialogs or scheduling; the ready-button check after the
				// switch runs every time.
				if (host.currentState != state) {
					host.currentState = state;

					Button3 statusButton = host.statusButton;
					Widget mainWidget = host.mainWidget;
					WidgetBase2 loadingPanel = host.loadingPanel;
					WidgetBase2 panel = host.panel;
					LoginWindow loginWindow = host.loginWindow;
					App app = host.app;

					switch (LoginStepMappings.STATES[state.index]) {
						case 1: {
							loadingPanel.setActive(true);
							loginWindow.setVisible(false);
							FileRule rule = FileGuard.DEFAULT;
							// Files matched by FileMatcher(4) are deleted unless
							// FileGuard.requiresPrompt holds for them; those instead get a
							// ConfirmPrompt on the activity's UI thread, built with FileAction
							// codes 0 and 1.
							for (AssetKey entry : ((AndroidFileResolver) ServiceRegistry2.renderer).localFile(".").list(new FileMatcher(4))) {
								if (!FileGuard.requiresPrompt(entry)) {
									entry.delete();
								} else {
									String title = Strings2.get(PromptText.TITLE);
									AndroidPlatform platform = AppState.dataManager;
									String message = Strings2.get(PromptText.MESSAGE);
									FileAction action = new FileAction(entry, 0);
									FileAction altAction = new FileAction(entry, 1);
									((AndroidLauncher) platform.activity).runOnUiThread(new ConfirmPrompt(platform, action, false, altAction, title, message));
								}
							}
							// Same sweep for FileMatcher(5), with FileAction codes 2 and 3.
							for (AssetKey entry : ((AndroidFileResolver) ServiceRegistry2.renderer).localFile(".").list(new FileMatcher(5))) {
								if (!FileGuard.requiresPrompt(entry)) {
									entry.delete();
								} else {
									String title = Strings2.get(PromptText.TITLE);
									AndroidPlatform platform = AppState.dataManager;
									String message = Strings2.get(PromptText.MESSAGE);
									FileAction action = new FileAction(entry, 2);
									FileAction altAction = new FileAction(entry, 3);
									((AndroidLauncher) platform.activity).runOnUiThread(new ConfirmPrompt(platform, action, false, altAction, title, message));
								}
							}
							break;
						}
						case 2:
							host.setBusy(false);
							statusButton.setText2(Strings2.get(1003));
							break;
						case 5:
						case 6: {
							ActionBase session = AppState.loginState.session;
							// handled marks a session-specific message or dialog; it suppresses
							// the generic message, AppState.initPlatform and DialogRegistry.show
							// further down.
							boolean handled = false;
							if (session != null) {
								switch (LoginStepMappings.SESSION_TYPES[session.buildSpec().type]) {
									case 1: {
										StringBuilder sb = new StringBuilder();
										DuelUtils.appendLocalized(2013, sb, " (");
										// The message ends with VERSION_9's apiLevel and a closing
										// parenthesis.
										String msg = sb.append(ApiLevel.VERSION_9.apiLevel).append(")").toString();
										app.showMessage(msg, null);
										handled = true;
										break;
									}
									case 2: {
										ComplianceType complianceType = Strings2.parse(session.label);
										// COPPA only shows its message; other compliance types
										// replace any previous compliance dialog, dismissing it
										// first so that app.complianceWidget tracks just the new
										// one.
										if (complianceType == ComplianceType.COPPA) {
											String coppaMessage = Strings2.get(complianceType.messageKey);
											app.showMessage(coppaMessage, null);
											handled = true;
											break;
										}
										Widget previous = app.complianceWidget;
										if (previous != null) {
											previous.dismiss();
										}
										ComplianceDialog dialog = new ComplianceDialog(app, session, complianceType);
										app.complianceWidget = dialog;
										app.addWidget(dialog);
										app.showWidget(app.complianceWidget);
										handled = true;
										break;
									}
									default:
										break;
								}
							}
							ConnectionContext errorCtx = AppState.loginState;
							// mode is read here because the context is nulled further down.
							ApiLevel apiLevel = errorCtx.mode;
							if (!handled) {
								String msgText;
								// ERROR text is Strings2.format of the mode's year and the hex
								// form of flags, plus the mode's apiLevel in parentheses; other
								// states pick VERSION_18's or VERSION_11's year depending on
								// whether AppState.userInfo is null.
								if (state == SessionState.ERROR) {
									String formattedFlags = AddressUtil.toHexString(errorCtx.flags, 2);
									String errorTemplate = Strings2.format(apiLevel.year, formattedFlags);
									msgText = errorTemplate + " (" + ((int) AppState.loginState.mode.apiLevel) + ")";
								} else {
									msgText = Strings2.get(AppState.userInfo == null ? ApiLevel.VERSION_18.year : ApiLevel.VERSION_11.year);
								}
								app.showMessage(msgText);
							}
							// For VERSION_5 the host is set busy only after 3000 ms, through step
							// 4; otherwise it is set busy at once.
							if (apiLevel == ApiLevel.VERSION_5) {
								TaskScheduler.INSTANCE.scheduleDelayed(new StepRunnable(host, 4), 3000L);
							} else {
								host.setBusy(true);
							}
							statusButton.setText2(Strings2.get(1000));
							if (!handled) {
								AppState.initPlatform();
								DialogRegistry.show(statusButton);
							}
							// Releasing and nulling the context makes the next step-0 run report
							// IDLE.
							AppState.loginState.releaseListener();
							AppState.loginState = null;
							panel.setVisible(false);
							loginWindow.setVisible(false);
							mainWidget.setActive(false);
							break;
						}
						case 7: {
							ConnectionContext connectionContext = AppState.loginState;
							// This branch needs a protocolVersion of at least 1: it saves the
							// context path, posts step 5 to mark the host confirmed and activates
							// the main widget. Without it an error message is shown and the method
							// returns, skipping the ready-button check.
							if (connectionContext != null && connectionContext.protocolVersion >= 1) {
								String tosText = connectionContext.path;
								host.storage.save(tosText);
								ServiceRegistry2.soundPool.post(new StepRunnable(host, 5));
								panel.setVisible(false);
								loadingPanel.setVisible(false);
								mainWidget.setActive(true);
								loginWindow.setVisible(false);
								break;
							}
							App.instance.showMessage("Error loading ToS.\n\nPlease seek support.", new DeferredAction4(25));
							return;
						}
						case 8:
							panel.setVisible(false);
							loadingPanel.setVisible(false);
							mainWidget.setActive(false);
							loginWindow.setVisible(false);
							break;
						case 9:
							panel.setVisible(false);
							loadingPanel.setVisible(false);
							mainWidget.setActive(false);
							// The form is reset only when the login window is not already
							// submitting.
							if (!loginWindow.submitting) {
								EditField confirmField = loginWindow.confirmField;
								confirmField.setText("");
								confirmField.setEnabled(true);
								loginWindow.submitButton.setEnabled(true);

								ConnectionContext activeLoginState = AppState.loginState;
								if (activeLoginState != null) {
									EditField userField = loginWindow.passwordField;
									userField.setText(activeLoginState.sessionId);

									byte connectionState = AppState.loginState.connectionState;
									TextLabel3 titleLabel = loginWindow.userField;

									// connectionState picks the title: 0 gives string 1034, 2
									// gives 1038, and any other value rebuilds the window layout
									// before using 1037.
									if (connectionState == 0) {
										titleLabel.setText3(Strings2.get(1034));
									} else if (connectionState != 2) {
										Background layoutGroup = loginWindow.layoutGroup;
										layoutGroup.clear();

										TextLabel3 serverField = loginWindow.serverField;
										ParallelGroupLayout addressParallel = layoutGroup.parallel(serverField);
										ParallelGroupLayout passwordParallel = layoutGroup.parallel(userField);

										// Horizontal layout holds three sequential rows: the
										// title, the server and password fields side by side, and
										// the cancel button.
										BaseChildGroup addressPasswordGroup =
												new ParallelGroupLayout(layoutGroup);
										addressPasswordGroup.addChild(layoutGroup.createSequentialGroup(titleLabel));
										addressPasswordGroup.addChild(layoutGroup.createSequentialGroup(addressParallel, passwordParallel));
										Button3 cancelButton = loginWindow.cancelButton;
										addressPasswordGroup.addChild(layoutGroup.createSequentialGroup(cancelButton));

										layoutGroup.setHorizontalGroup(addressPasswordGroup);

										// The vertical layout mirrors it, with a gap built from
										// 20, 20, 20 after the title.
										BaseChildGroup verticalGroup = new NodeB(layoutGroup);
										verticalGroup.addChild(layoutGroup.parallel(titleLabel));
										verticalGroup.addGap(new GapLayout(layoutGroup, 20, 20, 20, false));
										verticalGroup.addChild(layoutGroup.parallel(serverField, userField));
										verticalGroup.addChild(layoutGroup.parallel(cancelButton));

										layoutGroup.setVerticalGroup(verticalGroup);

										titleLabel.setText3(Strings2.get(1037));
									} else {
										titleLabel.setText3(Strings2.get(1038));
									}
								}

								loginWindow.setActive(true);
							}
							break;
						case 10: {
							ConnectionContext context = AppState.loginState;
							ResourceEntry[] resources = context.sections;
							// offset selects which resource's button becomes the target below.
							int sectionFlags = context.offset;

							Background layout = host.layoutRoot;
							layout.clear();

							TextLabel3 resourceLabel = new TextLabel3(Strings2.get(1010));
							TextLabel3 statusLabel = new TextLabel3(Strings2.get(1011));
							TextLabel3 actionsLabel = new TextLabel3(Strings2.get(1012));

							BaseChildGroup horizontalGroup = new NodeB(layout);
							horizontalGroup.warnUselessGap();

							BaseChildGroup verticalGroup = new NodeB(layout);

							BaseChildGroup resourceColumnGroup = new ParallelGroupLayout(layout);
							Widget appView = app;
							resourceColumnGroup.addGroup(resourceLabel);

							BaseChildGroup statusColumnGroup = new ParallelGroupLayout(layout);
							statusColumnGroup.addGroup(statusLabel);

							BaseChildGroup actionsColumnGroup = new ParallelGroupLayout(layout);
							actionsColumnGroup.addGroup(actionsLabel);

							verticalGroup.addChild(layout.parallel(resourceLabel, statusLabel, actionsLabel));

							Button3 targetButton = null;
							for (ResourceEntry resource : resources) {
								// Entries whose path is PTS, in any letter case, get no row.
								if ("PTS".equalsIgnoreCase(resource.path)) {
									continue;
								}

								Object style = Button3.STYLE;
								Button3 actionButton = new Button3(Strings2.get(1000));
								TextLabel3 pathLabel = new TextLabel3(resource.path);
								TextLabel3 statusTextLabel;

								// Status text: uncompressed gives 1021; count above half of flags
								// but below flags gives 1022; count at or above flags gives 1023;
								// otherwise 1020. With flags 10, count 6 gives 1022, count 5 gives
								// 1020 because 5 is not above 5.0, and count 10 gives 1023.
								if (!resource.compressed) {
									statusTextLabel = new TextLabel3(Strings2.get(1021));
								} else if (resource.count > (double) resource.flags * 0.5d && resource.count < resource.flags) {
									statusTextLabel = new TextLabel3(Strings2.get(1022));
								} else if (resource.count >= resource.flags) {
									statusTextLabel = new TextLabel3(Strings2.get(1023));
								} else {
									statusTextLabel = new TextLabel3(Strings2.get(1020));
								}

								resourceColumnGroup.addWidget(pathLabel);
								statusColumnGroup.addWidget(statusTextLabel);
								actionsColumnGroup.addWidget(actionButton);

								// Each resource adds one row of path, status and button to the
								// vertical group, matching the three column groups.
								verticalGroup.addChild(layout.parallel(pathLabel, statusTextLabel, actionButton));

								// Button clicks dispatch DispatchTask code 26 with this resource.
								actionButton.addListener(new DispatchTask(host, 26, resource));

								// If several resources match, the last one wins.
								if (resource.kind == sectionFlags) {
									targetButton = actionButton;
								}
							}

							horizontalGroup.addChild(resourceColumnGroup);
							horizontalGroup.addChild(statusColumnGroup);
							horizontalGroup.addChild(actionsColumnGroup);
							horizontalGroup.warnUselessGap();

							layout.setHorizontalGroup(horizontalGroup);
							layout.setVerticalGroup(verticalGroup);

							panel.setActive(true);
							mainWidget.setActive(false);
							loadingPanel.setVisible(false);
							loginWindow.setVisible(false);

							int viewWidth = appView.getWidth();
							// y comes from DuelUtils.scaleIndex on the app and panel sizes; x is
							// timing.offset truncated to int.
							int targetY = DuelUtils.scaleIndex(appView.getHeight(), panel.height, 2, viewWidth);

							ClientTiming timing = AppState.gameLoop.timing;

							int targetX = (int) timing.offset;

							panel.setPosition(targetX, targetY);

							// The matching button is shown through DialogRegistry and, with
							// LoginSettings.autoLogin set, activated at once.
							if (targetButton != null) {
								DialogRegistry.show(targetButton);
								if (LoginSettings.autoLogin) {
									targetButton.state.activate();
								}
							}
							break;
						}
						case 12:
							panel.setVisible(false);
							app.setBlocking(true);
							// The state is set to CONNECTING before step 6, which builds the
							// EngineConfig session, is handed to TaskScheduler.
							AppState.loginState.state = SessionState.CONNECTING;
							TaskScheduler.INSTANCE.execute(new StepRunnable(host, 6));
							break;
						case 14: {
							app.setBlocking(false);
							TaskScheduler.INSTANCE.scheduleDelayed(new StepRunnable(host, 7), 3000L);
							statusButton.setText2(Strings2.get(1000));
							panel.setVisible(false);
							// mode is captured before the context is nulled; its year picks the
							// message.
							ApiLevel apiLevel = AppState.loginState.mode;
							AppState.loginState.releaseListener();
							AppState.loginState = null;
							app.showMessage(Strings2.get(apiLevel.year));
							break;
						}
						case 15: {
							// The step 8 runnable goes to the confirm dialog, and its cancel
							// listener is DeferredAction4(26).
							AppState.loginState.state = SessionState.CONFIRMING;
							String confirmMessage = Strings2.get(2020);

							StepRunnable runnable = new StepRunnable(host, 8);
							ConfirmDialog8 dialog = new ConfirmDialog8(confirmMessage, runnable, statusButton);
							dialog.addCancelListener(new DeferredAction4(26));

							app.showDialog(dialog);
							break;
						}
						case 16:
							app.setBlocking(false);
							// Same delayed busy pattern via step 9, then the context is dropped
							// and string 6800 is shown.
							TaskScheduler.INSTANCE.scheduleDelayed(new StepRunnable(host, 9), 3000L);
							statusButton.setText2(Strings2.get(1000));
							panel.setVisible(false);
							loadingPanel.setVisible(false);
							mainWidget.setActive(false);
							loginWindow.setVisible(false);
							AppState.loginState.releaseListener();
							AppState.loginState = null;
							app.showMessage(Strings2.get(6800));
							break;
						default:
							break;
					}
				}
				// Runs on every step-0 call: once the host is confirmed, the ready button is
				// enabled with string 60 when it is not pressed and the cooldown's elapsed value
				// equals its limit.
				if (state == SessionState.READY && host.confirmed) {
					Button3 readyButton = host.readyButton;
					if (!readyButton.pressed && host.timer.cooldown.elapsed == host.timer.cooldown.limit) {
						readyButton.setText2(Strings2.get(60));
						readyButton.setEnabled(true);
					}
				}
			} return;
			case 1: {
				host.advance();
			} return;
			case 2: {
				Pager pager = host.pagerHolder.pager;
				// hasNext is false only at the last index; with no items, size-1 is -1, so index 0
				// still yields true.
				host.setHasNext(pager.index != pager.items.size() - 1 ? true : flag);
			} return;
			case 3: {
				// Removes the stored credential of the current page only when the host allows
				// removal and the entry carries data, then reloads.
				if (!host.removable) {
					return;
				}
				Pager pager = host.pagerHolder.pager;
				NamedData namedData = (NamedData) pager.items.get(pager.index);
				if (namedData != null && namedData.data != null) {
					CredentialStore.removeCredential(namedData.name);
					host.reload();
				}
			} return;
			case 4: {
				host.setBusy(true);
			} return;
			case 5: {
				host.confirmed = true;
			} return;
			case 6: {
				ConnectionContext ctx = AppState.loginState;
				ResourceEntry tail = ctx.tail;
				int dataLength = ctx.dataLength;
				byte[] payload = ctx.payload;

				// The new EngineConfig replaces AppState.licenseState before it is checked, so it
				// stays installed even when validation fails.
				GameSession payloadEvent = new EngineConfig(tail, dataLength, payload);
				App app = host.app;
				payloadEvent.session = app;
				AppState.licenseState = payloadEvent;

				// On success the login context is dropped and step 10 clears the credential
				// fields; otherwise the context is updated with VERSION_16, -1 and an empty
				// payload, and kept.
				if (payloadEvent.hasValidSession() && AppState.licenseState.connection != null) {
					app.attach(host);
					AppState.licenseState.session = app;
					AppState.loginState.releaseListener();
					AppState.loginState = null;
					ServiceRegistry2.soundPool.post(new StepRunnable(host, 10));
				} else {
					AppState.loginState.updateState(ApiLevel.VERSION_16, -1, new byte[0]);
				}
			} return;
			case 7: {
				host.setBusy(true);
			} return;
			case 8: {
				ConnectionContext ctx = AppState.loginState;
				// Runs only with a positive channel and a non-empty digest. Channel, digest and
				// head are copied out before the context is released, then handed to
				// ActionCallback3.
				if (ctx != null && ctx.channel.isPositive()) {
					byte[] digest = ctx.digest;
					if (digest != null && digest.length > 0) {
						ConnectionContext activeLoginState = AppState.loginState;

						TimeSpan timeSpan = activeLoginState.channel;
						byte[] localDigest = activeLoginState.digest;
						ResourceEntry headEntry = activeLoginState.head;

						// The copied values stay usable after the context is released and nulled.
						activeLoginState.releaseListener();
						AppState.loginState = null;

						App app = host.app;
						app.setBlocking(true);
						app.attach(host);

						// The callback runs on TaskScheduler with code 3 while the app is
						// blocking.
						TaskScheduler.INSTANCE.execute(new ActionCallback3(host, headEntry, timeSpan, localDigest, 3));
					}
				}
			} return;
			case 9: {
				host.setBusy(true);
			} return;
			case 10: {
				host.userEdit.setText("");
				host.passwordEdit.setText("");
			} return;
			case 11: {
				App app = host.app;
				// Unblocks, clears the screen and shows VERSION_16's year string.
				app.setBlocking(false);
				app.clearScreen();
				app.showMessage(Strings2.get(ApiLevel.VERSION_16.year));
			} return;
			// Any index outside 0 to 11 behaves like step 10.
			default: {
				host.userEdit.setText("");
				host.passwordEdit.setText("");
			} return;
		}
	}
}

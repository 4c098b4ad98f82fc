/*
 * Runs one of several jobs for a PokeSelectScene, chosen by taskId. Id 0 opens a cancelable
 * confirm dialog whose confirm action is id 1 and whose listener is id 2. Id 1 builds a tween
 * sequence that runs a MoveCallback, zooms the scene camera and runs a second MoveCallback, then
 * stores the sequence in pendingList. The same class thus wires the dialog's own follow-up
 * actions.
 */
package app.core;

public final class TaskRunnable7 implements Runnable {
	public final int taskId;
	public final PokeSelectScene task;

	public TaskRunnable7(PokeSelectScene task, int taskId) {
		this.taskId = taskId;
		this.task = task;
	}

	@Override
	public final void run() {
		int taskId = this.taskId;
		PokeSelectScene task = this.task;
		switch(taskId) {
			case 0: {
				App manager = App.instance;
				// selectedIndex counts from zero and the message shows a count from one; index 0
				// appears as 1.
				int number = task.selectedIndex + 1;
				String message = Strings2.romText((byte)3, TextStyle2.standard, 360, number, Strings2.argNames);
				TaskRunnable7 confirm = new TaskRunnable7(task, 1);
				ConfirmDialog8 dialog = new ConfirmDialog8(message, confirm, null);
				dialog.setDialogListener(new TaskRunnable7(task, 2));
				dialog.cancelable = true;
				manager.show(dialog);
				return;
			}
			case 1: {
				SceneBuilder21 builder = SceneBuilder21.create();
				builder.beginSequence();
				builder.addStep(ListenerFactory.wrap(new MoveCallback(task, 1)));
				ListenerFactory zoom = ListenerFactory.to(0.8F, 8, task.camera);
				// The first target value of the camera tween is set to 24 after creation, before
				// the tween is added.
				zoom.targetValues[0] = 24.0F;
				builder.addStep(zoom);
				builder.addStep(ListenerFactory.wrap(new MoveCallback(task, 2)));
				builder.endGroup();
				builder.runOn(AppState.gameLoop.tweens);
				task.pendingList = builder;
				return;
			}
			// Every id other than 0 and 1 shows the scene again (onShow), as after a cancelled dialog.
			default:
				task.onShow();
				return;
		}
	}
}

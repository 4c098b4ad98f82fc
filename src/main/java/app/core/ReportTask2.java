/*
 * Runs a profile action on the shared MainHud for a TimedRecord. Types 0 and 1 open that record's
 * profile, and any other type removes the profile stored under the record's key.
 */
package app.core;

public final class ReportTask2 implements Runnable {
	public final TimedRecord argument;
	public final int actionType;

	public ReportTask2(TimedRecord argument, int actionType) {
		this.actionType = actionType;
		this.argument = argument;
	}

	@Override
	public void run() {
		switch (actionType) {
		case 0:
			MainHud.instance.openProfile(argument);
			return;
		case 1:
			MainHud.instance.openProfile(argument);
			return;
		default:
			int DEFAULT_FLAG = ShinyEncounterScreen.DEFAULT_FLAG;
			MainHud.instance.removeProfile(argument.key);
			return;
		}
	}
}

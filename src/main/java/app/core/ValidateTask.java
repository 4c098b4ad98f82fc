/*
 * Reports a validation result to the search dialog. A local result shows message 8079 with the
 * type number. Otherwise, if the record's bytes equal the expected bytes, message 8126 shows the
 * record name. If the bytes differ, the expected bytes are submitted to a field of the dialog.
 */
package app.core;

import java.util.Arrays;

public final class ValidateTask implements Runnable {

	public final AdvancedSearchDialog owner;

	public final boolean isLocal;
	public final byte type;
	public final TypedRecord2 sourceRecord;
	public final byte[] expected;

	public ValidateTask(AdvancedSearchDialog base, final boolean isLocal0,
		final byte type0, final TypedRecord2 data, final byte[] expected0) {
		this.owner = base;

		isLocal = isLocal0;
		type = type0;
		sourceRecord = data;
		expected = expected0;
	}

	@Override
	public void run() {
		final AdvancedSearchDialog dialog = this.owner;

		String format, parameter;

		if (this.isLocal) {
			parameter = String.valueOf(type);
			format = Strings2.format(8079, parameter);
			AppState.licenseState.showMessage(format);
			return;
		}

		final TypedRecord2 record = sourceRecord;
		// Arrays.equals compares contents, so two null arrays also count as equal here.
		if (Arrays.equals(record.data, expected)) {
			parameter = record.name;
			format = Strings2.format(8126, parameter);
			AppState.licenseState.showMessage(format);
		}
		else {
			final byte[] expected = this.expected;

			// The field index comes from indexOfCode, called with null and the dialog session.
			dialog.submitField(OpcodeParser.indexOfCode(null, dialog.session), expected);
		}
	}
}

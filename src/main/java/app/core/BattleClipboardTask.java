/*
 * Runs one of four battle-dialog actions, picked by an integer mode. Mode 0 closes the dialog.
 * Mode 1 imports a battle record from clipboard JSON. Mode 2 exports the current record to the
 * clipboard as JSON. Mode 3 and any unknown mode send the record over the session connection as a
 * simulation request. Any throwable raised inside run is rethrown unchanged through an unchecked
 * helper.
 */
package app.core;

import android.content.ClipData;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Arrays;
public final class BattleClipboardTask implements Runnable
{
	public final int mode;

	public final BattleDialogs screen;

	public BattleClipboardTask(BattleDialogs dialogs, int mode)
	{
		this.mode = mode;
		this.screen = dialogs;
	}

	@Override
	public final void run()
	{
		try
		{
			switch(mode)
			{
				case 0:
				{
					// Mode 0 detaches the dialog from its parent widget and does nothing else.
					screen.parent.removeChild(screen);
					return;
				}

				case 1:
				{
					screen.getClass();

					ClipboardHelper helper = ServiceRegistry2.soundPool.lifecycleHelper;
					ClipData clip = helper.clipboard.getPrimaryClip();

					String json = null;

					if(clip != null)
					{
						// Only the first clip item is read; if that item has no text, json stays
						// null.
						CharSequence text = clip.getItemAt(0).getText();

						if(text != null)
						{
							json = text.toString();
						}
					}

					// An empty clipboard and a non-text clip both end here, with the same toast as
					// a parse failure.
					if(json == null)
					{
						App.instance.showToast("Failed to parse JSON");
						return;
					}

					try
					{
						JSONTokener tokener = new JSONTokener(json);
						JSONObject obj = new JSONObject(tokener);

						// The record is replaced only after parsing succeeds, so malformed JSON
						// leaves the previous record and layout untouched.
						screen.record = new BattleRecord(obj);
					}
					catch(JSONException exc)
					{
						App.instance.showToast("Failed to parse JSON");
						BattleDialogs.LOGGER.error("Failed to parse JSON", exc);
						return;
					}

					// The table model is emptied before buildLayout, so the rebuilt layout starts
					// from no rows.
					screen.table.model.clear();
					screen.buildLayout();

					App.instance.showToast("Battle import successful");
					return;
				}

				case 2:
				{
					screen.getClass();

					ClipboardHelper helper = ServiceRegistry2.soundPool.lifecycleHelper;
					BattleRecord rec = screen.record;
					rec.getClass();

					JSONObject obj = new JSONObject();
					// Battle type is stored as its enum ordinal, so reordering that enum changes
					// what already exported JSON means.
					obj.put("battle_type", rec.battleType.ordinal());
					obj.put("turns", rec.turnLimit);

					JSONArray participants = new JSONArray();
					// Each participant is mapped through SerializerFunction mode 15 and appended
					// to the participants JSON array in array order.
					Arrays.stream(rec.participants).map(new SerializerFunction(15)).forEach(new ArrayAppendConsumer(participants, 0));
					obj.put("participants", participants);

					helper.copyText(obj.toString());

					App.instance.showToast("Successfully exported to Clipboard");
					return;
				}

				case 3:
				default:
				{
					screen.getClass();

					GameSession session = AppState.licenseState;
					BattleRecord rec = screen.record;

					ClientConnection2 conn = session.connection;
					PacketEncoder pkt = new PacketEncoder();

					pkt.payload = rec;
					conn.sendPacket(pkt);

					App.instance.showToast("Battle Simulation started - please wait - but you also won't hear back, if it failed");
					return;
				}
			}
		}
		catch(Throwable thrown)
		{
			// rethrow's type parameter is inferred as unchecked, so checked exceptions can escape
			// run, which declares none.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchanged, checked ones included
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}

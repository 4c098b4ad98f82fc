/*
 * Reads a one-byte setup error from the buffer, then, when applied, shows its text as a session
 * notice and in the mail window if one is open.
 */
package app.core;

public final class MailSendResult extends Message2
{
	public SetupError sourceType;
	
	@Override
	public final void readFields()
	{
		byte id = buffer.get();
		// Ids missing from the table become NONE, so sourceType is not null once read.
		if(SetupError.byId.containsKey(id))
		{
			this.sourceType = SetupError.byId.get(id);
		}
		else
		{
			this.sourceType = SetupError.NONE;
		}

	}

	@Override
	public final void apply()
	{
		GameSession session = this.getSession();
		SetupError type = this.sourceType;
		GameSession handler = (GameSession)session;
		handler.notifyGame(Strings2.get(type.code));
		MainHud hud = handler.session.hud;
		// Skipped when the hud or its window is absent.
		if(hud != null)
		{
			BattleSetupScreen window = hud.mailWindow;
			if(window != null)
			{
				window.showError(type);
			}
		}
	}
}

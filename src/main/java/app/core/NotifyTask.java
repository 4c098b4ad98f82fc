/*
 * Runnable that sends a HeaderWriter packet for its target, with both flags false, over the
 * license state's connection; every kind sends the same packet.
 */
package app.core;

public final class NotifyTask implements Runnable
{

	public final int				kind;
	public final GlyphAttributes	target;


	public NotifyTask(GlyphAttributes target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}


	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				AppState.licenseState.connection.sendPacket(new HeaderWriter(target, false, false));
				break;
			default:
				AppState.licenseState.connection.sendPacket(new HeaderWriter(target, false, false));
				break;
		}
	}

}

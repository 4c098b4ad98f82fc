/*
 * Performs one of six actions on a ModLibrary, selected by mode: save-or-reload, update then
 * save-or-reload, export as a zip, set a label text, detach its widget and post a ClickAction, or
 * show a toast and reset.
 */
package app.core;

public final class GameActionTask implements Runnable
{
	public final int mode;

	public final ModLibrary unit;

	public GameActionTask(ModLibrary unit, int mode)
	{
		this.mode = mode;
		this.unit = unit;
	}

	@Override
	public final void run()
	{
		switch(mode)
		{
			case 0:
			{
				ModLibrary group = unit;

				// A dirty library is saved through the data manager; a clean one is reloaded
				// instead.
				if(group.dirty)
				{
					AppState.dataManager.save();
				}
				else
				{
					group.reload();
				}

				return;
			}

			case 1:
			{
				ModLibrary group = unit;

				// update runs before the dirty check, so any change it makes to dirty decides
				// between saving and reloading.
				group.update();

				if(group.dirty)
				{
					AppState.dataManager.save();
				}
				else
				{
					group.reload();
				}

				return;
			}

			case 2:
			{
				ModLibrary group = unit;

				group.getClass();

				Job job = new Job(23, group);
				AppState.dataManager.export(job, "mod", "zip");
				return;
			}

			case 3:
			{
				ModLibrary group = unit;
				LabelHolder holder = group.widget;

				String text = Strings2.get(1139);
				holder.label.setText3(text);

				return;
			}

			case 4:
			{
				ModLibrary ig = unit;
				Widget w = ig.widget;
				Widget host = w.parent;

				// The widget may already be detached; only a present parent is asked to remove it.
				if(host != null)
				{
					host.removeChild(w);
				}

				ig.widget = null;

				GameActivity sp = ServiceRegistry2.soundPool;
				ClickAction cs = new ClickAction(4);

				sp.post(cs);
				return;
			}

			default:
			{
				ModLibrary g = unit;

				g.getClass();
				App.instance.showToast(Strings2.get(1227));

				g.reset();
				return;
			}
		}
	}
}

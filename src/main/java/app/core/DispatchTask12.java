/*
 * General-purpose Runnable whose behaviour is chosen by the stage value, with payload, extra and
 * owner cast to the types that stage expects. Different stages send network packets, open menus or
 * dialogs, update views, and back off crash-report sending. Stage 2 runs a Callable and posts a
 * new stage-1 task to a Handler, which gives the result to a ValueAcceptor. The ThrottledSender
 * constructor fixes the stage at 6, and the widget-and-label constructor fixes it at 14.
 */
package app.core;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class DispatchTask12 implements Runnable
{
	public int stage;
	public final Object payload;
	public final Object extra;
	public final Object owner;

	public DispatchTask12(ThrottledSender context, CrashReport payload, TaskCompletion data)
	{
		this(context, payload, data, 6);
	}

	public DispatchTask12(Object owner, Object payload, Object extra, int stage)
	{
		this.stage=stage;
		this.owner=owner;
		this.payload=payload;
		this.extra=extra;
	}

	public DispatchTask12(Widget widget, String label)
	{
		this.stage=14;

		if(widget==null)
		{
			throw new NullPointerException("widget");
		}

		this.payload=widget;
		this.extra=null;
		this.owner=label;
	}

	@Override
	public final void run()
	{
		int kind=this.stage;

		switch(kind)
		{
			case 0:
			{
				CompatWrapper wrapper=(CompatWrapper)this.payload;
				Typeface typeface=(Typeface)this.extra;

				Clock2 target=(Clock2)wrapper.target;

				if(target==null)
				{
					break;
				}

				target.onTypefaceResolved(typeface);

				break;
			}
			case 1:
			{
				((ValueAcceptor)this.payload).accept(this.extra);

				break;
			}
			case 2:
			{
				// A Callable that throws yields null, so the acceptor still gets called.
				Callable callable=(Callable)this.payload;
				Object result;

				try
				{
					result=callable.call();
				}
				catch(Exception ex)
				{
					result=null;
				}

				ValueAcceptor next=(ValueAcceptor)this.extra;
				Handler handler=(Handler)this.owner;

				// Passes the result on by posting stage 1 to the handler's thread.
				DispatchTask12 onMain=new DispatchTask12(this,next,result,1);

				handler.post(onMain);

				break;
			}
			case 3:
			{
				List elements=(List)this.payload;

				// Skips the work if the request has already been removed. Otherwise it removes the
				// request, then applies its final visibility to the fragment's view.
				if(!elements.contains((AssetRequest)this.extra))
				{
					break;
				}

				elements.remove((AssetRequest)this.extra);

				AssetRequest contextTuple=(AssetRequest)this.extra;

				View androidView=contextTuple.fragment.mView;

				ViewUtils3.applyVisibility(contextTuple.finalState,androidView);

				break;
			}
			case 4:
			{
				TransitionEffect fm=(TransitionEffect)this.payload;

				fm.complete();

				if(Log.isLoggable("FragmentManager",2))
				{
					Objects.toString((AssetRequest)this.extra);
				}

				break;
			}
			case 5:
			{
				if((View)this.extra!=null)
				{
					SwipeTouchBehavior context=(SwipeTouchBehavior)this.owner;

					context.getClass();
				}
				break;
			}
			case 6:
			{
				ThrottledSender sender=(ThrottledSender)this.owner;
				CrashReport task=(CrashReport)this.payload;
				TaskCompletion bridge=(TaskCompletion)this.extra;

				// Queues the report and resets the shared counter, then sleeps for a backoff on
				// the calling thread.
				sender.enqueueReport(task,bridge);
				((AtomicInteger)sender.policy.extra).set(0);

				sender=(ThrottledSender)this.owner;

				// The delay is 60000 / ratePerSecond × burstRatio^level in milliseconds, capped at
				// 3,600,000. For example, with rate 1, ratio 2 and level 3 it is 60000 × 8 =
				// 480000 ms.
				double sum=60000.0/sender.ratePerSecond;

				double level=sender.updateLevel();

				double base=sender.burstRatio;

				double scale=Math.pow(base,level);

				sum=Math.min(3_600_000d,scale*sum);

				String.format(Locale.US,"%.2f",Double.valueOf(sum/1000.0));

				task=(CrashReport)this.payload;

				String prompt=task.identifier;

				Log.isLoggable("FirebaseCrashlytics",3);

				long delay=(long)sum;

				try
				{
					Thread.sleep(delay);
				}
				catch(InterruptedException ex)
				{
				}

				break;
			}
			case 7:
			{
				AndroidPlatform vm=AppState.dataManager;
				boolean ready=vm.isReady();

				if(ready)
				{
					vm=AppState.dataManager;

					java.io.File[] assets=vm.getExternalStorageHandle().getParts();

					int availableCount=assets.length;

					// If no files are available, the empty state is shown. Otherwise work
					// continues on the UI thread.
					if(availableCount < 1)
					{
						((AndroidPlatform)this.owner).showEmptyState();
					}
					else
					{
						TaskRunner9 ui=new TaskRunner9(19,this);

						((AndroidPlatform)this.owner).activity.runOnUiThread(ui);
					}
				}
				else
				{
					App tl=App.instance;
					String title=Strings2.get(1167);

					tl.showMessage(title);
				}

				break;
			}
			case 8:
			{
				App tl=App.instance;

				String title=Strings2.get(5589);
				Runnable action=new TaskRunnable3(4,this);
				PreviewWidget anchor=(PreviewWidget)this.owner;

				ConfirmDialog8 dlg=new ConfirmDialog8(title,action,anchor);

				tl.showDialog(dlg);

				break;
			}
			case 9:
			{
				VehicleView context=(VehicleView)this.payload;
				ItemDef model=((AvatarSlotRenderer)this.owner).avatar;

				AvatarPart category=model.category;

				THashMap categories=context.physicsBody;
				// Drops any existing model for this category before storing the new one, so each
				// category keeps one model.
				boolean removed=categories.hasKey(category);

				category=model.category;

				if(removed)
				{
					categories.remove(category);
				}

				categories.put(category,model);

				short code=model.code;

				context.labelDrawer.setSlot((byte)0,(byte)0,category,code);

				// The camera rows are replaced with the map's values and re-sorted, then the extra
				// object is refreshed.
				Collection elements=context.physicsBody.values();

				context.camera.rows=elements;
				context.camera.sortRows();

				((Refreshable)this.extra).refresh();
				break;
			}
			case 10:
			{
				Sorter sorter=(Sorter)this.payload;
				EpisodeInfo source=(EpisodeInfo)this.extra;

				SortMode mode=(SortMode)sorter.source.getSelected();
				byte type=mode.type;

				// The request carries only the selected sort mode type and the source episode. The
				// children and data arrays stay null.
				RequestBundle request=new RequestBundle();
				request.children=null;
				request.data=null;
				request.owner=source;
				request.type=type;

				sorter.submit(request);
				break;
			}
			case 11:
			{
				GameSession fw=AppState.licenseState;

				TimeSpan timeSpan=((EpisodeInfo)this.payload).timeSpan;

				short index=((SymbolNode)this.extra).key;

				ClientConnection2 connection=fw.connection;

				QuestListPacket questRequest=new QuestListPacket();
				questRequest.quality=TimeSpan.ZERO;
				questRequest.mode=QuestMode.DEFAULT;

				// The quality set to TimeSpan.ZERO above is overwritten here by the episode's time
				// span.
				questRequest.quality=timeSpan;
				questRequest.slot=index;

				connection.sendPacket(questRequest);

				StatsWindow statsDialog=(StatsWindow)this.owner;

				((Widget) statsDialog.listener).setActive(false);
				break;
			}
			case 12:
			{
				App cx=App.instance;
				String menuId=((ParentedListener)this.payload).parent.label;

				Widget anchor=(Button3)this.extra;

				int x=anchor.left;
				int y=(int)anchor.top;

				// The menu is created and then shown at the anchor button's left and top position.
				WrappingFilter menu=cx.createMenu(x,y,menuId);

				Widget anchor2=(Button3)this.extra;

				x=anchor2.left;
				y=(int)anchor2.top;

				KeyboardMenuManager.showAtPoint(menu,anchor2,x,y);
				break;
			}
			case 13:
			{
				GameSession vm=AppState.licenseState;
				TimeSpan quality=((RankedEntry)this.payload).key;

				StatusCode2 status=(StatusCode2)this.extra;
				ClientConnection2 connection=vm.connection;

				KeyedBufferWriter2 packet=new KeyedBufferWriter2(quality,status);
				connection.sendPacket(packet);
				break;
			}
			default:
				// Used by stage 14. It takes the given builder, or else the widget's own builder,
				// finds the named action that matches the label, and invokes it. Nothing happens
				// if the builder or the action is missing.
				DialogBuilder data=(DialogBuilder)this.extra;

				if(data==null)
				{
					data=((Widget)this.payload).dialogBuilder;

					if(data==null)
					{
						break;
					}
				}

				String section=(String)this.owner;

				NamedAction node=(NamedAction)ChainedEntry.findNode((NamedAction[])data.data,section);

				if(node==null)
				{
					break;
				}

				node.invoke();
		}

	}

}

/*
 * Pager that stores the selected page in the auction screen as a short and then reloads its items.
 */
package app.core;

public final class ShortValueSetter extends PagerWidget
{
	public final AuctionScreen target;

	public ShortValueSetter(AuctionScreen s)
	{
		super(10, 15, true);
		target = s;
	}

	@Override
	public final void onPageSelected(int page)
	{
		AuctionScreen screen = this.target;

		screen.pageNumber = (short) page;
		screen.reloadItems();
	}
}

package app.core;

/**
 * The page buttons under a mail list: choosing a page asks the server for that page of the list
 * (RowContext.setAccountType). Sized as the other list pagers: 10 rows a page, 15 page buttons.
 */
public class Presenter extends PagerWidget {
    public final RowContext context;

    public Presenter(RowContext context) {
        super(10, 15, false);
        this.context = context;
    }

    @Override
    public void onPageSelected(int page) {
        this.context.setAccountType((short) page);
    }
}

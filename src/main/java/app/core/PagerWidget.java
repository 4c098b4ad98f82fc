/*
 * buildPages clears the layout and rebuilds it as previous and next buttons around a window of
 * numbered buttons near startPage, each wired to a PageSelectAction. Subclasses handle the
 * selection in onPageSelected. When wrapAround is set and there are fewer pages than
 * maxVisiblePages, inactive filler buttons pad both sides.
 */
package app.core;

public abstract class PagerWidget extends BoxLayout{
public Button3 nextButton;public Button3 prevButton;
public final int maxVisiblePages;public final boolean wrapAround;public final int pageSize;public abstract void onPageSelected(int paramInt);
public PagerWidget(int pageSize, int maxVisiblePages, boolean isListWrapAround){super(1);this.maxVisiblePages=maxVisiblePages;this.pageSize=pageSize;wrapAround=isListWrapAround;setStyleName("pager");}
public final void buildPages(int startPage, int itemCount){clearChildren();
prevButton = new Button3("<<");nextButton = new Button3(">>");prevButton.addListener(new PageSelectAction(this, startPage, 0 ));
nextButton.addListener(new PageSelectAction(this, startPage, 1 ));addChild(prevButton);
// lastPage is the page count rounded up, so 25 items with pageSize 10 give 3.
final int lastPage = (int)Math.ceil((double)itemCount / pageSize);int upperPage = startPage;
int lowerPage = upperPage;int shownCount = 1;int pageCount = 1;
// grow the range of page buttons around the current page until it is full or can grow no more
while(shownCount < maxVisiblePages){if(upperPage + 1 <= lastPage){pageCount++;upperPage++;}if(lowerPage - 1 >= 0){lowerPage--;pageCount++;}if(pageCount == shownCount){break;}shownCount = pageCount;}
// With max 5 and lastPage 2, the left side gets round(1.5) = 2 fillers and the right side gets 3/2
// = 1.
prevButton.setEnabled(startPage > 0);if(wrapAround && lastPage < maxVisiblePages){for(int i = 0; i < Math.round((maxVisiblePages - lastPage) / 2.0f); i++){final Button3 button = new Button3(ViewUtils3.concatWithInt("", i));button.setActive(false);addChild(button);}}
for(;lowerPage < upperPage;lowerPage++){final Button3 button = new Button3(("" + (lowerPage + 1)));button.addListener((new PageSelectAction(this, lowerPage, 2
)));if(lowerPage == startPage){button.setEnabled(false);}
addChild(button);}
if(wrapAround && lastPage < maxVisiblePages){for(int i=0;i < (maxVisiblePages - lastPage) / 2;i++){final Button3 button = new Button3(ViewUtils3.concatWithInt("", i));button.setActive(false);addChild(button);}}addChild(nextButton);
// Next is enabled only before the last page index, lastPage - 1.
nextButton.setEnabled(startPage < lastPage - 1);}}

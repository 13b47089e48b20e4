/*
 * Page bookkeeping for a list loaded page by page. Pages are numbered from 1: nextPage() is the
 * page to load next (callers that send a 0-based index send nextPage() - 1). After a load,
 * setCurrentPage(page, count) records the page and how many items came back; a page with fewer
 * items than the page size is the last one.
 */
package mobi.evvibex.commonlib.util;

public class Pager {
	private final int pageSize;
	private int currentPage;
	private boolean lastPage;

	public Pager(int pageSize) {
		this.pageSize = pageSize;
		setFirstPage();
	}

	/** Starts over: no page loaded yet, so the next page is 1. */
	public void setFirstPage() {
		currentPage = 0;
		lastPage = false;
	}

	/** The 1-based number of the page to load next. */
	public int nextPage() {
		return currentPage + 1;
	}

	/**
	 * Records the page just loaded and the number of items it held.
	 *
	 * @param page  the 1-based page number
	 * @param count the number of items that came back
	 */
	public void setCurrentPage(int page, int count) {
		currentPage = page;
		lastPage = count < pageSize;
	}

	/** True once a loaded page held fewer items than the page size. */
	public boolean isLastPage() {
		return lastPage;
	}
}

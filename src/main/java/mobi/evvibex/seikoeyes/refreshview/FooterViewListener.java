/*
 * Callbacks for a list footer's loading, no-more and error states.
 */
package mobi.evvibex.seikoeyes.refreshview;

/**
 * 加载更多监听
 */

public interface FooterViewListener {
    void onLoadingMore();

    void onNoMore();

    void onError();
}

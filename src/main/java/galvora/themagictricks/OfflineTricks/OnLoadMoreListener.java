/*
 * Declares a single callback, onLoadMore, with no arguments or result.
 */
package galvora.themagictricks.OfflineTricks;

public interface OnLoadMoreListener {

    void onLoadMore();
}

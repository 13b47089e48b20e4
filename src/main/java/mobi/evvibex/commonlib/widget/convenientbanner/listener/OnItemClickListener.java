/*
 * Callback interface that receives the index of a clicked item.
 */
package mobi.evvibex.commonlib.widget.convenientbanner.listener;

public interface OnItemClickListener {
	void onItemClick(int pos);
}

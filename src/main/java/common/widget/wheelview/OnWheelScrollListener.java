package common.widget.wheelview;

/**
 * 滚轮滚动的监听: the wheel reports when the user starts moving it and when it has settled on an item.
 */
public interface OnWheelScrollListener {

	/** The wheel started to move. */
	void onScrollingStarted(WheelView wheel);

	/** The wheel stopped; getCurrentItem() is its settled item. */
	void onScrollingFinished(WheelView wheel);
}

/*
 * Stand-in for the android-wheel library's OnWheelScrollListener, which no registry serves:
 * told when a drag starts to move a WheelView's current item and when that drag ends.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}

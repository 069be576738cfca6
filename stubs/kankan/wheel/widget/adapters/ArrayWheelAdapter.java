/*
 * Stand-in for the android-wheel library's ArrayWheelAdapter, which no registry serves: builds
 * a WheelView's rows from an array, each row from the given layout and text view.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> {

	private final Context context;
	private final T[] items;
	private int itemResource;
	private int itemTextResource;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public int getItemsCount() {
		return items.length;
	}

	/** The row for an index outside the items is empty, so the wheel keeps its height. */
	public View getItem(int index, ViewGroup parent) {
		View row = LayoutInflater.from(context).inflate(itemResource, parent, false);
		TextView text = row.findViewById(itemTextResource);
		text.setText(index >= 0 && index < items.length ? String.valueOf(items[index]) : "");
		return row;
	}
}

package cn.selnorex.ledong.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import apps.utils.PublicData;
import cn.havit.nologo.activity.R;
import cn.selnorex.ledong.activity.TabSportsNewActivity;
import kankan.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerPopTest {

	private final List<Integer> clicks = new ArrayList<Integer>();
	private final View.OnClickListener listener = v -> clicks.add(v.getId());
	private Activity activity;

	@Before
	public void openTab() {
		activity = Robolectric.buildActivity(TabSportsNewActivity.class).setup().get();
	}

	private void show(PopupWindow pop) {
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pop.isShowing());
	}

	private static void touch(View view, int action, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	/** The wheels (ids 1 to 3, as the popup sets them) start at the given indexes. */
	private static WheelView wheel(PopupWindow pop, int id, int expectedIndex) {
		WheelView wheel = pop.getContentView().findViewById(id);
		assertEquals(expectedIndex, wheel.getCurrentItem());
		return wheel;
	}

	/**
	 * Drags the whole-number wheel up two rows and lets go, presses Save and Cancel, then
	 * releases a touch above the panel.
	 */
	private void dragSaveCancelAndCloseAbove(PopupWindow pop, WheelView wheel, String shown,
			int saveId, int cancelId) {
		int row = wheel.getHeight() / 5;
		touch(wheel, MotionEvent.ACTION_DOWN, row * 4 + row / 2);
		touch(wheel, MotionEvent.ACTION_MOVE, row * 2 + row / 2);
		touch(wheel, MotionEvent.ACTION_UP, row * 2 + row / 2);
		assertEquals(shown, ((TextView) wheel.getChildAt(2).findViewById(R.id.text)).getText());

		pop.getContentView().findViewById(saveId).performClick();
		pop.getContentView().findViewById(cancelId).performClick();
		assertEquals(Arrays.asList(saveId, cancelId), clicks);

		View root = pop.getContentView();
		int panelTop = root.findViewById(R.id.pop_layout).getTop();
		touch(root, MotionEvent.ACTION_DOWN, panelTop - 2);
		touch(root, MotionEvent.ACTION_UP, panelTop - 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pop.isShowing());
	}

	@Test
	public void heightPickerStartsWithTheGivenIndexesStored() {
		NewHeightPop pop = new NewHeightPop(activity, PublicData.arrHeight_Int, -5,
				PublicData.arrHeight_Dec, 4, new String[] { "cm" }, 0, 5, listener);
		assertEquals(0, PublicData.heightVal_int);
		assertEquals(4, PublicData.heightVal_dec);
		show(pop);
		WheelView intWheel = wheel(pop, 1, 0);
		wheel(pop, 2, 4);
		wheel(pop, 3, 0);

		dragSaveCancelAndCloseAbove(pop, intWheel, "52", R.id.HeightWheelSave, R.id.HeightWheelCancel);
		assertEquals(2, PublicData.heightVal_int);
		assertEquals(4, PublicData.heightVal_dec);
	}

	@Test
	public void weightPickerStartsWithTheGivenIndexesStored() {
		NewWeightPop pop = new NewWeightPop(activity, PublicData.arrWeight_Int, 60,
				PublicData.arrWeight_Dec, 3, new String[] { "kg" }, 0, 5, listener);
		assertEquals(60, PublicData.weightVal_int);
		assertEquals(3, PublicData.weightVal_dec);
		show(pop);
		WheelView intWheel = wheel(pop, 1, 60);
		wheel(pop, 2, 3);

		dragSaveCancelAndCloseAbove(pop, intWheel, "72", R.id.WeightWheelSave, R.id.WeightWheelCancel);
		assertEquals(62, PublicData.weightVal_int);
		assertEquals(3, PublicData.weightVal_dec);
	}
}

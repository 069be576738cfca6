/*
 * Shows a bottom popup with three wheels, for the whole and decimal parts of a height and a unit
 * wheel that holds only "cm", plus save and cancel buttons that share the caller's click listener.
 * The wheel positions, as indices and not values, are written to PublicData.heightVal_int and
 * heightVal_dec during construction, whenever a value wheel stops scrolling and whenever the unit
 * wheel stops, so the caller reads the choice from PublicData when save is clicked. A release
 * above pop_layout dismisses the popup.
 */
package cn.selnorex.ledong.UI;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import apps.utils.PublicData;

import cn.havit.nologo.activity.R;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class NewHeightPop extends PopupWindow

{
	private Activity context;
	private Button btn_save = null;
	private Button btn_Cancel = null;
	private View mMenuView;
	private WheelView wheelHeightIntView;
	private WheelView wheelHeightDecView;
	private WheelView wheelHeightUnitView;
	private OnWheelScrollListener wheelScrollListener;
	private ArrayWheelAdapter<String> dayAdapter;

	public NewHeightPop(Activity context, String [] ArrHeight_Intval,
			int currentIntValItem, String[] arrHeight_decVal,
			int currentDecValItem, String []arrUnit,
			int currentUnitItem, final int visibleItems,
			View.OnClickListener btnClickListener)

	{
		super(context);
		this.context = context;
		// Negative starting indices become 0; there is no check against the array length.
		final  int intIndex =  (currentIntValItem < 0) ?  0 : currentIntValItem;
		final  int decIndex =  (currentDecValItem < 0) ?  0 : currentDecValItem;
		final  int unitIndex =  (currentUnitItem < 0) ?  0 : currentUnitItem;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so its size comes from the setWidth and setHeight
		// calls below.
		mMenuView = inflater.inflate(R.layout.wheel_height_view, null);

		//Height_Int, Height_Dec, Height_Unit
		wheelScrollListener = new OnWheelScrollListener()
		{
			public void onScrollingStarted(WheelView wheel)
			{

			}

			public void onScrollingFinished(WheelView wheel)
			{
				// Stores the wheels' item indices, not their text.
				PublicData.heightVal_int=wheelHeightIntView.getCurrentItem();
				PublicData.heightVal_dec=wheelHeightDecView.getCurrentItem();

			}
		};

		wheelHeightIntView = mMenuView.findViewById(R.id.Height_Int);
		wheelHeightDecView = mMenuView.findViewById(R.id.Height_Dec);
		wheelHeightUnitView = mMenuView.findViewById(R.id.Height_Unit);

		btn_save = mMenuView.findViewById(R.id.HeightWheelSave);
		btn_Cancel = mMenuView.findViewById(R.id.HeightWheelCancel);

		// 设置监听
		btn_save.setOnClickListener(btnClickListener);
		btn_Cancel.setOnClickListener(btnClickListener);

		//设置最初的美制/英制 Metric unit/ Imperial unit

		SetUnit(1);

		// SetUnit above installed the adapters, so starting positions are set after it and then
		// stored in PublicData.
		wheelHeightIntView.setVisibleItems(visibleItems);
		wheelHeightIntView.setCurrentItem(intIndex);
		wheelHeightIntView.addScrollingListener(wheelScrollListener);
		// setId replaces the layout id, so later lookups by R.id.Height_Int would miss this wheel;
		// the fields keep the references instead.
		wheelHeightIntView.setId(1);


		wheelHeightDecView.setVisibleItems(visibleItems);
		wheelHeightDecView.setCurrentItem(decIndex);
		wheelHeightDecView.addScrollingListener(wheelScrollListener);
		wheelHeightDecView.setId(2);
		// The save inside SetUnit ran before the starting positions were set, so this call writes
		// the real starting indices to PublicData in case the user never scrolls.
		SaveWheelHeightData();


		// The unit wheel is built from a single "cm" entry.
		ArrayWheelAdapter<String> HeightUnitAdapter = new ArrayWheelAdapter<String>(context,new String[]{"cm"});
		HeightUnitAdapter.setItemResource(R.layout.wheel_text_item);
		HeightUnitAdapter.setItemTextResource(R.id.text);
		wheelHeightUnitView.setViewAdapter(HeightUnitAdapter);
		wheelHeightUnitView.setVisibleItems(visibleItems);
		wheelHeightUnitView.setCurrentItem(unitIndex);
		wheelHeightUnitView.addScrollingListener(new OnWheelScrollListener()
        {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Saves the current indices and then rebuilds the value adapters through SetUnit,
				// which saves them again.
				SaveWheelHeightData();
				SetUnit(wheel.getCurrentItem());
			}
        });
		wheelHeightUnitView.setId(3);



		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener()
		{

			// y is relative to mMenuView, and pop_layout's top is where the visible panel starts,
			// so a release above it is treated as a tap outside. Returning true consumes every
			// touch on the root view.
			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)
					{
						dismiss();
					}
				}
				return true;
			}
		});

	}

	/**
	 * Copies both value wheels' current indices into the shared PublicData fields that the caller
	 * reads.
	 */
	private void SaveWheelHeightData()
	{
		PublicData.heightVal_int = wheelHeightIntView.getCurrentItem();
		PublicData.heightVal_dec = wheelHeightDecView.getCurrentItem();
	}

	/**
	 * Builds new adapters for the whole and decimal wheels from PublicData arrays, applies the
	 * shared wheel_text_item layout and its text view, installs them and then saves the current
	 * indices.
	 */
	private void SetUnit(int AUnit)
	{
		ArrayWheelAdapter<String> HeightIntAdapter;
		ArrayWheelAdapter<String>HeightDecAdapter;
		if(1 == 0)
		{
			HeightIntAdapter = new ArrayWheelAdapter<String>(context, PublicData.arrHeightFt_Int);
			HeightDecAdapter=new ArrayWheelAdapter<String>(context,PublicData.arrHeightFt_Dec);
		}
		else
		{
			HeightIntAdapter = new ArrayWheelAdapter<String>(context, PublicData.arrHeight_Int);
			HeightDecAdapter=new ArrayWheelAdapter<String>(context,PublicData.arrHeight_Dec);
		}
		HeightIntAdapter.setItemResource(R.layout.wheel_text_item);
		HeightIntAdapter.setItemTextResource(R.id.text);
		wheelHeightIntView.setViewAdapter(HeightIntAdapter);
		wheelHeightIntView.invalidate();

		HeightDecAdapter.setItemResource(R.layout.wheel_text_item);
		HeightDecAdapter.setItemTextResource(R.id.text);
		wheelHeightDecView.setViewAdapter(HeightDecAdapter);
		wheelHeightDecView.invalidate();

		SaveWheelHeightData();
	}

}

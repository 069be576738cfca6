/*
 * Shows a bottom popup with three wheels, for the whole and decimal parts of a weight and a unit
 * wheel that holds only "kg", plus save and cancel buttons wired to the caller's click listener.
 * The wheel indices are written to PublicData.weightVal_int and weightVal_dec whenever a value
 * wheel stops scrolling, after the unit wheel stops, and through SetUnit during construction, so
 * the caller reads the choice from PublicData when save is clicked. SetUnit runs once before the
 * starting positions are set and once after them. A release above pop_layout dismisses the popup.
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

public class NewWeightPop extends PopupWindow
{
	private Activity context;
	private Button btn_save = null;
	private Button btn_Cancel = null;
	private View mMenuView;
	private WheelView wheelWeightIntView;
	private WheelView wheelWeightDecView;
	private WheelView wheelWeightUnitView;
	private OnWheelScrollListener wheelScrollListener;


	public NewWeightPop(Activity context, String [] ArrWeight_Intval,
			int currentIntValItem, String[] arrHeight_decVal,
			int currentDecValItem, String []arrUnit,
			int currentUnitItem, final int visibleItems,
			View.OnClickListener btnClickListener)
	{
		super(context);
		this.context = context;

		// Only the whole-number index is clamped at 0; the decimal and unit indices go to
		// setCurrentItem as given.
		final  int intIndex =  (currentIntValItem < 0) ?  0 : currentIntValItem;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so the popup's setWidth and setHeight decide its
		// size.
		mMenuView = inflater.inflate(R.layout.wheel_weight_view, null);

		wheelScrollListener = new OnWheelScrollListener()
		{
			public void onScrollingStarted(WheelView wheel)
			{

			}
			public void onScrollingFinished(WheelView wheel)
			{
				// Stores the wheels' item indices, not their text.
				PublicData.weightVal_int=wheelWeightIntView.getCurrentItem();
				PublicData.weightVal_dec=wheelWeightDecView.getCurrentItem();

			}
		};

		wheelWeightIntView = mMenuView.findViewById(R.id.Weight_Int);
		wheelWeightDecView = mMenuView.findViewById(R.id.Weight_Dec);
		wheelWeightUnitView = mMenuView.findViewById(R.id.Weight_Unit);
		btn_save = mMenuView.findViewById(R.id.WeightWheelSave);
		btn_Cancel = mMenuView.findViewById(R.id.WeightWheelCancel);

		// 设置监听
		btn_save.setOnClickListener(btnClickListener);
		btn_Cancel.setOnClickListener(btnClickListener);


		//設置最初的美制/英制 Metric unit/ Imperial unit

		SetUnit(1);

		wheelWeightIntView.setVisibleItems(visibleItems);
		wheelWeightIntView.setCurrentItem(intIndex);
		wheelWeightIntView.addScrollingListener(wheelScrollListener);
		// setId replaces the layout id, so the fields are the only handle on these wheels
		// afterwards.
		wheelWeightIntView.setId(1);

		wheelWeightDecView.setVisibleItems(visibleItems);
		wheelWeightDecView.setCurrentItem(currentDecValItem);
		wheelWeightDecView.addScrollingListener(wheelScrollListener);
		wheelWeightDecView.setId(2);


		// The unit wheel is built from a single "kg" entry.
		ArrayWheelAdapter<String> WeightUnitAdapter = new ArrayWheelAdapter<String>(context,new String[]{"kg"});
		WeightUnitAdapter.setItemResource(R.layout.wheel_text_item);
		WeightUnitAdapter.setItemTextResource(R.id.text);
		wheelWeightUnitView.setViewAdapter(WeightUnitAdapter);
		wheelWeightUnitView.setVisibleItems(visibleItems);
		wheelWeightUnitView.setCurrentItem(currentUnitItem);
		wheelWeightUnitView.addScrollingListener(new OnWheelScrollListener()
        {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Saves the indices and then rebuilds the value adapters through SetUnit, which
				// saves them again.
				SaveWheelWeightData();
				SetUnit(wheel.getCurrentItem());
			}
        });
		wheelWeightUnitView.setId(3);

		// This second SetUnit runs after the starting positions are set, so its save writes those
		// starting indices to PublicData even if the user never scrolls.
		SetUnit(0);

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

			// y is relative to mMenuView and pop_layout's top marks the visible panel, so a
			// release above it dismisses. Returning true consumes every touch on the root view.
			public boolean onTouch(View v, MotionEvent event)
			{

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
	 * Copies both value wheels' current indices into the shared PublicData fields.
	 */
	private void SaveWheelWeightData()
	{
		PublicData.weightVal_int = wheelWeightIntView.getCurrentItem();
		PublicData.weightVal_dec = wheelWeightDecView.getCurrentItem();
	}

	/**
	 * Builds new adapters for the whole and decimal wheels from PublicData weight arrays, applies
	 * wheel_text_item with its text view, installs them and saves the current indices.
	 */
	private void SetUnit(int AUnit)
	{
		ArrayWheelAdapter<String> WeightIntAdapter;
		ArrayWheelAdapter<String> WeightDecAdapter;
		if (1 == 0)
		{
			WeightIntAdapter = new ArrayWheelAdapter<String>(context, PublicData.arrWeightlbs_Int);
			WeightDecAdapter=new ArrayWheelAdapter<String>(context,PublicData.arrWeight_Dec);
		}
		else
		{
			WeightIntAdapter = new ArrayWheelAdapter<String>(context, PublicData.arrWeight_Int);
			WeightDecAdapter=new ArrayWheelAdapter<String>(context,PublicData.arrWeight_Dec);
		}
		WeightIntAdapter.setItemResource(R.layout.wheel_text_item);
		WeightIntAdapter.setItemTextResource(R.id.text);
		wheelWeightIntView.setViewAdapter(WeightIntAdapter);
		wheelWeightIntView.invalidate();

		WeightDecAdapter.setItemResource(R.layout.wheel_text_item);
		WeightDecAdapter.setItemTextResource(R.id.text);
		wheelWeightDecView.setViewAdapter(WeightDecAdapter);
		wheelWeightDecView.invalidate();

		SaveWheelWeightData();
	}

}

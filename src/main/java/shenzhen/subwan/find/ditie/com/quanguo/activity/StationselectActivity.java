/*
 * Lets the user pick a subway station for the city given in the "city_choose" intent extra, then
 * returns it as a route start or end. initData chooses a per-city station table and its line-name
 * array. setAdapterAndListener turns each line name into a radio button, and checking a button
 * fills the list with that line's stations from the same row index. Tapping a station opens a
 * dialog whose buttons set a result code and the station name, then finish the activity.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.data.SubwayStations;
import shenzhen.subwan.find.ditie.com.quanguo.utile.DevicesUtil;

public class StationselectActivity extends Activity {

	protected ImageView iv_back;
	protected ListView lvStation;
	protected ArrayAdapter<String> adaStation;
	protected ArrayAdapter<String> adaXianlu;
	protected String stationBack;
	/**
	 * Rows are indexed the same way as way, with one row of station names per line. The
	 * checked-change listener relies on that match.
	 */
	protected String[][] station;
	protected String[] way;
	/**
	 * These values are sent as the result code rather than the request code, so the caller tells a
	 * start pick from an end pick by the code alone.
	 */
	public static final int START_RESULT_CODE = 300;
	public static final int END_RESULT_CODE = 301;
	private LinearLayout mMainLayout;
	private RadioGroup mLineContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_select);

		initView();
		initData();

		setAdapterAndListener();
	}

	private void setAdapterAndListener() {

		// Buttons are added in way order, so child i of the group is line i. Each button is 90
		// pixels tall with its circle hidden, leaving the background drawable to show which one is
		// selected.
		for (int i = 0; i < way.length; i++) {
			RadioButton radioButton = new RadioButton(this);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 90);
			radioButton.setLayoutParams(layoutParams);
			radioButton.setText(way[i]);
			radioButton.setTextSize(14);
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setTextColor(this.getResources().getColor(R.color.black));
			radioButton.setBackgroundResource(R.drawable.bg_select_line);
			radioButton.setButtonDrawable(android.R.color.transparent);
			mLineContainer.addView(radioButton);
		}

		mLineContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The group reports only the checked id, so scanning the children for that id
				// recovers the index into station. Until a button is checked, the list has no
				// adapter and shows nothing.
				for (int i = 0; i < mLineContainer.getChildCount(); i++) {
					if (checkedId == mLineContainer.getChildAt(i).getId()) {
						adaStation = new ArrayAdapter<String>(
								StationselectActivity.this,
								R.layout.textview_seletct, station[i]);
						lvStation.setAdapter(adaStation);
						adaStation.notifyDataSetChanged();
					}
				}
			}
		});

		lvStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The row view is cast straight to TextView, so textview_seletct must have a
				// TextView as its root.
				stationBack = ((TextView) view).getText().toString();
				// The chosen name is kept in stationBack and also passed to the dialog, whose
				// listeners capture it as final.
				createAlartDialog(stationBack);
			}
		});

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts a new MainActivity for the current city instead of returning a result, so
				// the caller receives no start or end code.
				Intent intent3 = new Intent();
				intent3.setClass(StationselectActivity.this, MainActivity.class);
				intent3.putExtra(MainActivity.CITY_CHOOSE, MainActivity.getCity());
				startActivity(intent3);
				finish();
			}
		});
	}

	private void createAlartDialog(final String name) {

		final Dialog dialog = new Dialog(StationselectActivity.this);
		LayoutInflater inflater = LayoutInflater
				.from(StationselectActivity.this);
		View view = inflater.inflate(R.layout.mapdialog, null);

		RadioButton butS = (RadioButton) view
				.findViewById(R.id.tv_start_mapdialog);
		RadioButton butE = (RadioButton) view
				.findViewById(R.id.tv_end_mapdialog);
		RadioButton butC = (RadioButton) view
				.findViewById(R.id.tv_cancle_mapdialog);

		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		// The dialog takes half the screen in each direction, for example 540 by 960 on a 1080 by
		// 1920 screen.
		layoutParams.height = (int) (DevicesUtil
				.getScreenHeight(StationselectActivity.this) * 0.5);
		layoutParams.width = (int) (DevicesUtil
				.getScreenWidth(StationselectActivity.this) * 0.5);
		dialogWindow.setAttributes(layoutParams);
		dialog.setTitle(name);
		dialog.show();

		// The Start and End buttons differ only in the extra key and the result code. Both dismiss
		// the dialog before finishing, so its window is closed before the activity goes away.
		butS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(StationselectActivity.this, MainActivity.class);
				intent.putExtra("start", name);
				StationselectActivity.this
						.setResult(START_RESULT_CODE, intent);
				dialog.dismiss();
				StationselectActivity.this.finish();
			}
		});
		butE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(StationselectActivity.this, MainActivity.class);
				intent.putExtra("end", name);
				StationselectActivity.this.setResult(END_RESULT_CODE, intent);
				dialog.dismiss();
				StationselectActivity.this.finish();
			}
		});

		// Cancel closes only the dialog and leaves the activity open for another pick.
		butC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back_selection);
		lvStation = (ListView) findViewById(R.id.listview_stationselect2);
		mMainLayout = (LinearLayout) findViewById(R.id.main_layout);
		mLineContainer = (RadioGroup) findViewById(R.id.listview_stationselect1);
	}

	private void initData() {

		Intent intent = getIntent();
		// If the extra is missing or matches none of the cases, station and way stay null. The
		// way.length loop in setAdapterAndListener then throws NullPointerException.
		int city = intent.getIntExtra("city_choose", -1);
		switch (city) {
			case ChooseCityActivity.CITY_BEIJING:
				station = SubwayStations.StationsBJ;
				way = getResources().getStringArray(R.array.xianluBJ);
				break;
			case ChooseCityActivity.CITY_SHANGHAI:
				station = SubwayStations.zhandianSH;
				way = getResources().getStringArray(R.array.xianluSH);
				break;
			case ChooseCityActivity.CITY_GUANGZHOU:
				station = SubwayStations.zhandianGZ;
				way = getResources().getStringArray(R.array.xianluGZ);
				break;
			case ChooseCityActivity.CITY_SHENZHEN:
				station = SubwayStations.zhandianShenZhen;
				way = getResources().getStringArray(R.array.xianluShenZhen);
				break;
			case ChooseCityActivity.CITY_TIANJIN:
				station = SubwayStations.zhandianTianjin;
				way = getResources().getStringArray(R.array.xianluTianjin);
				break;
			case ChooseCityActivity.CITY_WUHAN:
				station = SubwayStations.zhandianWuHan;
				way = getResources().getStringArray(R.array.xianluWuhan);
				break;
			case ChooseCityActivity.CITY_NANJING:
				station = SubwayStations.zhandianNanjing;
				way = getResources().getStringArray(R.array.xianluNanjing);
				break;
			case ChooseCityActivity.CITY_CHONGQING:
				station = SubwayStations.zhandianChongqing;
				way = getResources().getStringArray(R.array.xianluChongqing);
				break;
			case ChooseCityActivity.CITY_CHENGDU:
				station = SubwayStations.zhandianChengdu;
				way = getResources().getStringArray(R.array.xianluChengdu);
				break;
			case ChooseCityActivity.CITY_XIAN:
				station = SubwayStations.zhandianXiAn;
				way = getResources().getStringArray(R.array.xianluXian);
				break;
			case ChooseCityActivity.CITY_HANGZHOU:
				station = SubwayStations.zhandianHangzhou;
				way = getResources().getStringArray(R.array.xianluHangzhou);
				break;
		}

	}

	@Override
	public void onBackPressed() {
		// Backing out without a pick sets no result, so the caller receives RESULT_CANCELED.
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

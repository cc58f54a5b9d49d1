/*
 * Shows the details of one Beijing subway station whose name arrives as the "name" intent extra.
 * onCreate runs four steps in a fixed order. loadStationInfo fills list from the database,
 * initView binds the views, initData writes list into them, and setOnListener wires the back
 * button. Each step reads what the step before it set, so reordering them leaves list or the views
 * null when they are used.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.data.BjStationInfo;
import shenzhen.subwan.find.ditie.com.quanguo.data.SubwayStations;
import shenzhen.subwan.find.ditie.com.quanguo.manager.DbManager;

public class StationInfoActivity extends Activity {

	/**
	 * Holds one entry per table row in which the station name appears. loadStationInfo fills it
	 * and only initData reads it.
	 */
	List<BjStationInfo> list;

	TextView tv_businfo, tv_food, tv_hotel, tv_fangxiang1,
			tv_fangxiang2, tv_first1, tv_first2, tv_last1, tv_last2, tv_title,
			tv_jingdian, tv_ka, tv_washroom, tv_time;
	ImageView iv_back;
	int city;
	String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_info);
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		city = intent.getIntExtra("city", -1);
		loadStationInfo();
		initView();
		initData();
		setOnListener();
	}

	private void loadStationInfo() {
		DbManager dbManager = new DbManager(this);
		// The database is opened once, stays open through every query in the loop below, and is
		// closed only after the loop ends.
		dbManager.openDatabase();
		dbManager.getDatabase(0);
		list = new ArrayList<BjStationInfo>();
		String[][] bjStation = SubwayStations.StationsBJ;
		for (int i = 0; i < bjStation.length; i++) {
			for (int j = 0; j < SubwayStations.StationsBJ[i].length; j++) {
				// A match in row i is queried with the key name + "L" + i. A station found in rows
				// 1 and 4 therefore yields the keys name+"L1" and name+"L4" and two entries in
				// list. A null or unknown name matches nothing, and list stays empty.
				if (SubwayStations.StationsBJ[i][j].equals(name)) {
					BjStationInfo nationinfo = dbManager.queryBJInfo(name + "L"
							+ i);
					list.add(nationinfo);
				}
			}

		}
		dbManager.closeDatabase();
	}

	private void setOnListener() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initData() {
		tv_title.setText(name);

		// Each pass overwrites the direction and time views, so with several entries they show the
		// last one. The card and bus text is appended instead, so it accumulates across all
		// entries.
		for (BjStationInfo info : list) {
			tv_fangxiang1.setText(info.getFangxiang1());
			tv_fangxiang2.setText(info.getFangxiang2());
			tv_first1.setText("首班车：" + info.getFirstTime1());
			tv_first2.setText("首班车：" + info.getFirstTime2());
			tv_last1.setText("末班车：" + info.getLastTime1());
			tv_last2.setText("末班车：" + info.getLastTime2());
			// Null address fields are skipped, so an entry without them adds no label line.
			if (info.getChongzhi_address() != null)
				tv_ka.append("充值卡点：" + info.getChongzhi_address() + "\n");
			if (info.getTuika_address() != null)
				tv_ka.append(" 退卡点：" + info.getTuika_address() + "\n");

			String bus = info.getBusInfo();
			String food = info.getBuildingInfo();
			if (bus != null)
				tv_businfo.append(bus);
			if (food != null)
				tv_businfo.append(food);
		}
	}

	private void initView() {
		tv_businfo = (TextView) findViewById(R.id.tv_bus_station);
		tv_food = (TextView) findViewById(R.id.tv_food_station);
		tv_hotel = (TextView) findViewById(R.id.tv_hotel_station);
		tv_fangxiang1 = (TextView) findViewById(R.id.tv_fangxiang1_station);
		tv_fangxiang2 = (TextView) findViewById(R.id.tv_fangxiang2_station);
		tv_first1 = (TextView) findViewById(R.id.tv_firsttime1_station);
		tv_first2 = (TextView) findViewById(R.id.tv_firsttime2_station);
		tv_last1 = (TextView) findViewById(R.id.tv_lasttime1_station);
		tv_last2 = (TextView) findViewById(R.id.tv_lasttime2_station);
		tv_title = (TextView) findViewById(R.id.tv_titleall_station);
		tv_jingdian = (TextView) findViewById(R.id.tv_jingdian_station);
		tv_ka = (TextView) findViewById(R.id.tv_kaaddress_station);
		tv_washroom = (TextView) findViewById(R.id.tv_washroom_station);
		iv_back = (ImageView) findViewById(R.id.iv_back_station);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

/*
 * Shows the list of stations received in the "stations" extra, passes the "po" position to
 * StationsAdapter, and broadcasts the local action "com.happytime.findsubway" when it opens and
 * when it is closed through doClick. Tapping a station starts MyService with the same list and the
 * tapped position, then closes the screen.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.adapter.StationsAdapter;
import shenzhen.subwan.find.ditie.com.quanguo.service.MyService;

public class NotifyAcitivity extends Activity {
	private ArrayList<String> stations;
	private int po;
	
	private ListView lv;
	private StationsAdapter ada;
	private LocalBroadcastManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify);
		manager = LocalBroadcastManager.getInstance(this);
		stations = getIntent().getStringArrayListExtra("stations");
		// A missing "po" extra gives 0.
		po = getIntent().getIntExtra("po", 0);
		lv = (ListView) findViewById(R.id.lv_stations_notify);
		Log.i("size", po + "");
		ada = new StationsAdapter(this, po);
		lv.setAdapter(ada);
		ada.addAll(stations, true);
		// Sent through LocalBroadcastManager, so only receivers registered in this app's process
		// get it.
		sendBra();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ada.setPo(position);
				Intent in = new Intent();
				in.putStringArrayListExtra("stations", stations);
				in.putExtra("position", position);
				Log.i("zhiix", "" + position);
				// The service receives the list under "stations" and the index under "position",
				// not "po".
				in.setClass(NotifyAcitivity.this, MyService.class);
				startService(in);
				finish();
			}
		});
	}

	protected void sendBra() {
		Intent in = new Intent();
		in.setAction("com.happytime.findsubway");
		manager.sendBroadcast(in);
	}

	public void doClick(View view) {
		sendBra();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}

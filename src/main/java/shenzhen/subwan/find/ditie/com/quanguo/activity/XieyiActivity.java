/*
 * Shows either the user service agreement or the privacy policy on one screen, chosen by the int
 * extra under TYPE, which jumpToXieyiActivity sets.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import shenzhen.subwan.find.ditie.com.quanguo.R;

/**
 * 隐私政策和用户协议
 */

public class XieyiActivity extends Activity {
	public static final String TYPE = "type";
	public static final int TYPE_XIEYI = 0;
	public static final int TYPE_YINSI = 1;
	private TextView mTitleTv, mContentTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xieyi);

		mTitleTv = (TextView) findViewById(R.id.tv_titleall_morenews);
		mContentTv = (TextView) findViewById(R.id.contentTv);

		// A missing extra falls back to the agreement, and any value other than TYPE_XIEYI shows
		// the policy.
		int type = getIntent().getIntExtra(TYPE, TYPE_XIEYI);
		if (type == TYPE_XIEYI) {
			mTitleTv.setText("用户服务协议");
			mContentTv.setText(getString(R.string.yonghuxieyi));
		} else {
			mTitleTv.setText("隐私政策");
			mContentTv.setText(getString(R.string.yinsizhengce));
		}
	}

	public void doClick(View view) {
		onBackPressed();
	}

	/**
	 * Starting from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK, which this
	 * intent does not add.
	 */
	public static void jumpToXieyiActivity(Context context, int type) {
		Intent intent = new Intent(context, XieyiActivity.class);
		intent.putExtra(TYPE, type);
		context.startActivity(intent);
	}
}

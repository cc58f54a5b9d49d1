/*
 * Runs the settings menu: a notification switch stored in its own SharedPreferences file, a
 * checkbox that turns personalized ads off through the ad SDK's GlobalSetting, and links to the
 * about, privacy and agreement screens. inintView reads saved state and binds the views before
 * initLisener attaches the switch's click handler, so the icon shows the stored value when first
 * drawn. Checking the ad box asks for confirmation through showAskDialog.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.comm.managers.setting.GlobalSetting;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.utile.Preferences;

public class MyMenuAcitvity extends Activity {
	TextView tv_login,tv_notify,tv_title;
	ImageView iv_photo,iv_notify,iv_back;
	boolean isNofity;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	protected CheckBox mAdButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		inintView();
		initLisener();
	}

	/**
	 * Confirming turns personalized ads off with state 1. Cancelling, by the button, back or a tap
	 * outside, unchecks the box, which fires the change listener with false; that stores false and
	 * sets state 0.
	 */
	private void showAskDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyMenuAcitvity.this);
		//    设置Title的内容
		builder.setTitle("关闭个性化广告推荐");
		//    设置Content来显示一个信息
		builder.setMessage("关闭后将会降低广告与你的相关度，但你看到的广告数量不会减少");
		//    设置一个PositiveButton
		builder.setPositiveButton("确认关闭", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Only the dialog is dismissed; the box stays checked and the true value the
				// change listener stored remains.
				GlobalSetting.setPersonalizedState(1);
			}
		});
		//    设置一个NegativeButton
		builder.setNegativeButton("暂不关闭", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				mAdButton.setChecked(false);

			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				mAdButton.setChecked(false);
			}
		});
		//    显示出该对话框
		builder.create().show();


	}
	private void initLisener() {
		iv_notify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the flag, writes it synchronously with commit so the file holds the new
				// value before the icon is redrawn, then updates the icon.
				if(isNofity){
					isNofity=false;
					editor=share.edit();
					editor.putBoolean("isNotify", false);
					editor.commit();
					checkNotify();
				}else {
					isNofity=true;
					editor=share.edit();
					editor.putBoolean("isNotify", true);
					editor.commit();
					checkNotify();
				}
			}
		});
	}


	private void inintView() {
		tv_login=(TextView) findViewById(R.id.tv_login_menu);
		tv_notify=(TextView) findViewById(R.id.tv_nitfy_menu);
		tv_title=(TextView) findViewById(R.id.tv_title_menu);
		iv_notify=(ImageView) findViewById(R.id.iv_notify_menu);
		iv_photo=(ImageView) findViewById(R.id.iv_photo_menu);

		// Both the file name and the key are "isNotify".
		share=getSharedPreferences("isNotify", MODE_PRIVATE);
		mAdButton = (CheckBox) findViewById(R.id.closeAdIv);
		// Reads as off when the key has never been written.
		isNofity=share.getBoolean("isNotify", false);
		iv_back=(ImageView) findViewById(R.id.ic_back);

		findViewById(R.id.aboutContainer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutActivity.jumpToAboutActivity(MyMenuAcitvity.this);
			}
		});
		findViewById(R.id.wishlist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wishlist and settings views open the agreement viewer with different type
				// constants: TYPE_YINSI here, TYPE_XIEYI below.
				XieyiActivity.jumpToXieyiActivity(MyMenuAcitvity.this, XieyiActivity.TYPE_YINSI);
			}
		});
		findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XieyiActivity.jumpToXieyiActivity(MyMenuAcitvity.this, XieyiActivity.TYPE_XIEYI);
			}
		});
		checkNotify();
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Restored before the listener is attached, so a saved true value shows the box checked
		// without reopening the dialog or changing the ad state.
		mAdButton.setChecked(Preferences.getBoolean(Constants.IS_CLOSE_GEXING_AD, false));
		mAdButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The preference is saved as soon as the box is checked, before the user answers
				// the dialog. Any answer but the positive button reverts it.
				Preferences.setBoolean(Constants.IS_CLOSE_GEXING_AD, isChecked);
				// Unchecking applies state 0 directly; only checking goes through the dialog,
				// whose positive button applies 1.
				if (isChecked){
					showAskDialog();
				}else {
					GlobalSetting.setPersonalizedState(0);
				}
			}
		});

	}
	/**
	 * 对换图片状态
	 */
	private void checkNotify() {
		// Only maps the flag to an icon and reads no preferences, so callers update isNofity
		// first.
		if(isNofity){
			iv_notify.setImageResource(R.drawable.ic_switch_on);
		}else {
			iv_notify.setImageResource(R.drawable.ic_switch_off);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

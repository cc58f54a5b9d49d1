/*
 * Runs the app's launch screen. On first launch it shows a consent dialog that cannot be
 * cancelled, with links to the agreement pages; only acceptance saves the flag and starts the ad
 * flow, while later launches go straight to it. The ad flow sets up the ad SDK once per process,
 * waits 500 ms, may ask once for the phone-state permission, then fetches a full-screen splash ad
 * into the container with this activity as its listener. Listener callbacks update the skip
 * countdown and, on dismissal or failure, leave through jumpToMain. The canJump flag, toggled by
 * onPause, onResume and next, makes sure the screen is only left while the activity is in the
 * foreground.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.MyApp;
import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.utile.Preferences;

public class SplashActivity extends Activity implements SplashADListener {

    /**
     * Format for the skip button text; %d receives the remaining whole seconds computed in
     * onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    private SplashAD splashAD;

    private ViewGroup container;
  
    private TextView skipView;

    /**
     * Checked in onNoAD and next before opening the next screen; when false, leaving the splash
     * only finishes this activity.
     */
    private boolean needJumpToMain = true;

    /**
     * When true, goAd fetches the ad at once and skips the permission check; being static, the
     * value is shared by every instance of this activity.
     */
    public static boolean mIsTeng;

 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        skipView = (TextView) findViewById(R.id.skip_view);
        container = (ViewGroup) this.findViewById(R.id.splash_container);

        // Skip opens the screen chosen by jumpToMain and finishes this one; getAd installs the
        // same listener again once the ad flow starts.
        skipView.setOnClickListener((v)->{
            jumpToMain();
            finish();
        });
        // The flag defaults to true, so a launch with no stored value shows the consent dialog;
        // only the accept button stores false.
        if(Preferences.getBoolean("is_first_in", true)){
            createYonghuxieyi();
        }else {
            getAd();
        }

    }

    private void createYonghuxieyi() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_yonghu, null);
        TextView desIv = inflate.findViewById(R.id.desIv);
        String desStr ="    欢迎使用"+getString(R.string.app_name)+"App！本软件非常注意保护您的隐私和个人信息。您在使用本软件前，请认真阅读《用户服务协议》及《个人信息保护指引》的全部条款，我们将据此来帮助您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的相关权利。\n" +
                "1、为您提供查询地铁线路信息，提供换乘方案的基本功能，我们会收集、使用必要的信息。\n" +
                "2、基于您明示授权，我们可能调用您的重要设备权限。我们将在首次调用时逐项询问您是否允许此项权限，您有权拒绝或取消授权。具体权限取决于您使用的功能，详情请查看《个人信息保护指引》。 \n" +
                "3、我们会采取业界先进的安全措施保护您的信息安全。\n" +
                "您同意并接受全部条款后再接受我们的服务。";
        // The span offsets below count characters from the very start of desStr, including the
        // leading spaces and the app name, so changing any text before a link shifts what it
        // covers.
        SpannableString spannableString = new SpannableString(desStr);
        // 《用户服务协议》所在的固定位置
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XieyiActivity.jumpToXieyiActivity(SplashActivity.this,XieyiActivity.TYPE_XIEYI);
            }
        },49,57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《个人信息保护指引》所在的固定位置
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XieyiActivity.jumpToXieyiActivity(SplashActivity.this, XieyiActivity.TYPE_YINSI);
            }
        },58,68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        desIv.setText(spannableString);

        View notView = inflate.findViewById(R.id.notView);
        View okView = inflate.findViewById(R.id.okView);
        View look_yinsi = inflate.findViewById(R.id.look_yinsi);
        View look_fuwu = inflate.findViewById(R.id.look_fuwu);
        look_yinsi.setOnClickListener((v)-> jumpToYinsiActivity());
        look_fuwu.setOnClickListener((v)-> jumpToXieyiActivity());
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the text shows
        // but the links do nothing.
        desIv.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setView(inflate);
        // Not cancelable, so back presses and outside taps cannot close it; the user must choose
        // one of the two buttons.
        alertDialog.setCancelable(false);
        AlertDialog dialog = alertDialog.show();

        // Declining finishes the activity without storing the flag, so the dialog appears again on
        // the next launch.
        notView.setOnClickListener((v)->{
            if(dialog!=null){
                dialog.dismiss();
            }
            finish();
        });

        // The flag is stored before the ad flow starts, so the dialog is not shown again even if
        // the app is closed during the ad.
        okView.setOnClickListener((v)->{
            Preferences.setBoolean("is_first_in",false);
            if(dialog!=null){
                dialog.dismiss();
            }
            getAd();
        });

    }

    /**
     * Opens XieyiActivity without a type extra, unlike the spans and jumpToYinsiActivity, which
     * pass a type.
     */
    public void jumpToXieyiActivity() {
        Intent modeIntent = new Intent(this, XieyiActivity.class);
        startActivity(modeIntent);
    }


    public void jumpToYinsiActivity() {
        XieyiActivity.jumpToXieyiActivity(this, XieyiActivity.TYPE_YINSI);
    }

    /**
     * Read by onKeyDown; while it is false, back and home key presses are swallowed and the screen
     * stays.
     */
    boolean needFinish = false;

    /**
     * Guarded by MyApp.mIsInited, so the body runs once per process: it initializes the ad SDK,
     * creates the shared notification MediaPlayer, and passes 1 to setPersonalizedState when the
     * user has stored is_close_gexing_ad as true.
     */
    private void initAdAndBugly() {
        if(!MyApp.mIsInited){
            GDTAdSdk.init(MyApp.context, "YOUR_GDT_APP_ID");
            MyApp.mPlayer = MediaPlayer.create(MyApp.context, R.raw.notify);
            MyApp.mIsInited = true;
            boolean antiClose = Preferences.getBoolean("is_close_gexing_ad", false);
            if (antiClose) {
                GlobalSetting.setPersonalizedState(1);
            }
        }

    }

    public void getAd() {
        initAdAndBugly();
        skipView.setOnClickListener((v)->{
            jumpToMain();
            finish();
        });
        // The Handler binds to the calling thread's looper. The isFinishing check drops the fetch
        // if the user already skipped or declined during the 500 ms wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    goAd();
                }
            }
        },500);
    }
 
 
    /**
     * Below API 23 runtime permissions do not exist, so the ad is fetched directly.
     */
    protected void goAd() {
        if (mIsTeng) {//腾讯
            fetchSplashAD(this, container, skipView, getPosId(), this, 0);
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            } else {
                fetchSplashAD(this, container, skipView, getPosId(), this, 0);
            }
        }
    }
    /**
     * Asks for READ_PHONE_STATE at most once across launches. The is_get_permission_before flag is
     * saved before the request, so later launches with the permission still missing fetch the ad
     * without asking. After a request, the fetch continues in onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, container, skipView, getPosId(), this, 0);
        } else {
            boolean isBefore = Preferences.getBoolean("is_get_permission_before", false);
            if (isBefore) {
                // 如果曾经已经请求过了，这次就不弹框了。
                fetchSplashAD(this, container, skipView, getPosId(), this, 0);
            } else {
                Preferences.setBoolean("is_get_permission_before", true);
                // 请求权限
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                // Request code 1024 is the one onRequestPermissionsResult compares against.
                requestPermissions(requestPermissions, 1024);
            }
        }
    }

    /**
     * An empty result array holds no DENIED entry and therefore yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

 
  
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both branches fetch the ad, so the splash goes on whether or not the permission was
		// granted.
		if (requestCode == 1024&&hasAllPermissionsGranted(grantResults)) {
			fetchSplashAD(this, container, skipView, getPosId(), this, 0);
		} else {
			fetchSplashAD(this, container, skipView, getPosId(), this, 0);
		}
	}

 
    /**
     * Milliseconds when the last fetch started; onNoAD measures the elapsed time from it.
     */
    private long fetchSplashADTime = 0;
    /**
     * 拉取开屏广告并展示在容器中。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String posId, SplashADListener adListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        // Each call builds a new SplashAD, and the field keeps only the latest one; every caller
        // here passes a fetchDelay of 0.
        splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        // One request, which fetches the ad and shows it in the container.
        splashAD.fetchFullScreenAndShowIn(adContainer);
    }
 
	@Override
	public void onADLoaded(long arg0) {
	}

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked clickUrl: ");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     * 通过这个接口，开发者可以自行决定是否显示倒计时提示，或者还剩几秒的时候显示倒计时
     *
     * @param millisUntilFinished 剩余的毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Rounds to the nearest second, for example 4600 ms becomes 4.6f, rounds to 5, and the
            // button shows 点击跳过 5.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }


    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Goes through next rather than jumping directly, so a dismissal while paused (for example
        // on an ad landing page) waits until onResume.
        next();
    }

    // 为防止无广告时造成视觉上类似于"闪退"的情况，设定无广告时页面跳转根据需求延迟一定时间，demo here 设置为2s
    private int minSplashTimeWhenNoAD = 2000;

    /**
     * 拉取广告失败的回调
     */
    @Override
    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg()));
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Example: a failure 500 ms after the fetch waits 1500 ms more, while one after 2500 ms
        // waits 0, so the splash lasts at least minSplashTimeWhenNoAD in total.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;//为防止加载广告失败后立刻跳离开屏可能造成的视觉上类似于"闪退"的情况，根据设置的minSplash 时间，计算还需要延时多少毫秒
        // Posted on the main-looper handler, so onDestroy can remove this runnable if the activity
        // dies before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needJumpToMain) {
                    jumpToMain();
                }
                finish();
            }
        }, shouldDelayMills);
    }

    /**
     * Bound to the main looper; its pending runnables are cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A stored city below 0 (the default -1 means none was chosen) opens ChooseCityActivity;
     * otherwise MainActivity receives the city under the extra city_choose.
     */
    private void jumpToMain() {
        int userCity = Preferences.getInt("user_choose_city", -1);
        if(userCity<0){
            Intent modeIntent = new Intent(this, ChooseCityActivity.class);
            startActivity(modeIntent);
        }else {
            Intent modesIntent = new Intent(this, MainActivity.class);
            modesIntent.putExtra("city_choose",userCity);
            startActivity(modesIntent);
        }

    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，点击会打开一个广告落地页，此时开发者还不能打开自己的App主页。当从广告落地页返回以后，
     * 才可以跳转到开发者自己的App主页；当开屏广告是App类广告时只会下载App。
     */
    public boolean canJump = false;

    /**
     * The first call while canJump is false only arms the flag; a later call, or onResume seeing
     * it true, opens the next screen and finishes.
     */
    private void next() {
        if (canJump) {
            if (needJumpToMain) {
                jumpToMain();
            }
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that a dismissal arriving while another screen (such as an ad page) is in
        // front does not jump immediately.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a dismissal arrived while paused, next has already set canJump, so returning here
        // completes the jump.
        if (canJump) {
            next();
        }
        canJump = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending onNoAD runnable so it cannot start a screen after destruction.
        handler.removeCallbacksAndMessages(null);
    }

 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// These keys are consumed (true is returned) so the splash is not left during the ad
    	// unless needFinish is set.
    	if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			if (needFinish) {
				finish();
			}
			return true;
		}
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Placement id passed to every SplashAD request made by this activity.
     */
    private String getPosId() {
        return "YOUR_GDT_POS_ID";
    }

 
}

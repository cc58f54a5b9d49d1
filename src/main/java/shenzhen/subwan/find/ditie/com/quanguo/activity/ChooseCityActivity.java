/*
 * Lets the user pick one of eleven cities; each city view's click sends that city's code to
 * MainActivity and records it as the user's choice. The codes are consecutive integers from 0x0a
 * to 0x14, and they are the values MainActivity and the map screen read from the CITY_CHOOSE
 * extra. Each choice starts MainActivity, finishes this screen, then stores the code in
 * Preferences under Constants.USER_CHOOSE_CITY.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.utile.Preferences;

/**
 * 选择城市的Activity
 */

public class ChooseCityActivity extends Activity {

    private View mBeijingView;
    private View mGuangzhouView;
    private View mShenzhenView;
    private View mTianjinView;
    private View mShanghaiView;

    public static final String TYPE = "type";

    /**
     * City codes shared with other screens; Beijing is 0x0a (10) and Hangzhou 0x14 (20). Other
     * screens switch on these exact values, so changing one changes which city a passed or stored
     * code means.
     */
    public static final int CITY_BEIJING = 0x0a;
    public static final int CITY_SHANGHAI = 0x0b;
    public static final int CITY_GUANGZHOU = 0x0c;
    public static final int CITY_SHENZHEN = 0x0d;
    public static final int CITY_TIANJIN = 0x0e;



    public static final int CITY_WUHAN = 0x0f;
    public static final int CITY_NANJING = 0x10;
    public static final int CITY_CHONGQING = 0x11;
    public static final int CITY_CHENGDU = 0x12;
    public static final int CITY_XIAN = 0x13;
    public static final int CITY_HANGZHOU = 0x14;


    private View mNanjingView;
    private View mWuhanView;
    private View mChongqingView;
    private View mChengduView;
    private View mXianView;
    private View mHangzhouView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        // Every id must exist in activity_choose, since each looked-up view is used without a null
        // check when its listener is set.
        mBeijingView = findViewById(R.id.city_beijing);
        mShanghaiView = findViewById(R.id.city_shanghai);
        mGuangzhouView = findViewById(R.id.city_guangzhou);
        mShenzhenView = findViewById(R.id.city_shenzhen);
        mNanjingView = findViewById(R.id.city_nanjing);
        mTianjinView = findViewById(R.id.city_tianjin);
        mWuhanView = findViewById(R.id.city_wuhan);
        mChongqingView = findViewById(R.id.city_chongqing);
        mChengduView = findViewById(R.id.city_chengdu);
        mHangzhouView = findViewById(R.id.city_hangzhou);
        mXianView = findViewById(R.id.city_xian);

        // Each listener passes its own constant; picking Shanghai, for instance, sends 0x0b (11)
        // to MainActivity and writes 11 to preferences.
        mBeijingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_BEIJING);
                // finish() inside jumpToMainActivity only schedules this screen's close, so this
                // save still runs in the same click.
                saveUserChoose(CITY_BEIJING);
            }
        });
        mShanghaiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_SHANGHAI);
                saveUserChoose(CITY_SHANGHAI);
            }
        });
        mTianjinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_TIANJIN);
                saveUserChoose(CITY_TIANJIN);
            }
        });
        mGuangzhouView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_GUANGZHOU);
                saveUserChoose(CITY_GUANGZHOU);
            }
        });
        mShenzhenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_SHENZHEN);
                saveUserChoose(CITY_SHENZHEN);
            }
        });
        mChengduView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_CHENGDU);
                saveUserChoose(CITY_CHENGDU);
            }
        });
        mChongqingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_CHONGQING);
                saveUserChoose(CITY_CHONGQING);
            }
        });
        mHangzhouView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_HANGZHOU);
                saveUserChoose(CITY_HANGZHOU);
            }
        });
        mNanjingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_NANJING);
                saveUserChoose(CITY_NANJING);
            }
        });
        mWuhanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_WUHAN);
                saveUserChoose(CITY_WUHAN);
            }
        });
        mXianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity(CITY_XIAN);
                saveUserChoose(CITY_XIAN);
            }
        });


    }

    /**
     * Puts the code under MainActivity.CITY_CHOOSE, which MainActivity reads in onCreate with
     * Beijing as the default, then finishes so that back from MainActivity does not return here.
     */
    private void jumpToMainActivity(int city) {
        Intent intent = new Intent(ChooseCityActivity.this, MainActivity.class);
        intent.putExtra(MainActivity.CITY_CHOOSE, city);
        startActivity(intent);
        finish();
    }

    private void saveUserChoose(int city){
        // Stores the code under the USER_CHOOSE_CITY key through the project's Preferences helper.
        Preferences.setInt(Constants.USER_CHOOSE_CITY, city);
    }

    /**
     * Wired from the layout; back leaves this screen without a choice, so nothing is saved.
     */
    public void doClick(View view) {
        onBackPressed();
    }

    /**
     * Static launcher used by MainActivity's city label; it adds no extras.
     */
    public static void jumpToChooseActivity(Context context){
        Intent intent = new Intent(context, ChooseCityActivity.class);
        context.startActivity(intent);
    }

}

/*
 * Hosts the main screen for one city: onCreate takes the city code from the launching intent,
 * loads that city's subway data through FindwayManager, shows a single FindFragment in a ViewPager
 * and prepares an interstitial ad. The city lives in a static field that getCity exposes, so other
 * code reads the code of the most recently created instance. Changing city goes through
 * ChooseCityActivity, which starts a fresh MainActivity with the new code.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.ad.InterAd;
import shenzhen.subwan.find.ditie.com.quanguo.data.SubwayStations;
import shenzhen.subwan.find.ditie.com.quanguo.fragment.FindFragment;
import shenzhen.subwan.find.ditie.com.quanguo.manager.FindwayManager;

public class MainActivity extends FragmentActivity {

    public static final String CITY_CHOOSE = "city_choose";
    ViewPager vp;
    RadioGroup rg;

    ImageView iv_menu;
    TextView spinnerCity;
    // 定义适配器
    private FragmentPagerAdapter frada;
    private Fragment[] fra;

    /**
     * Static so getCity works without an instance; onCreate overwrites it, so the initial 2 is
     * only seen before any MainActivity has been created.
     */
    static int city = 2;

    private boolean mIsShow;

    private InterAd mInterAD;
    private int showAdTimes;
    /**
     * Public and static; within this class it is only cleared, in onCreate, and read in onResume.
     */
    public static boolean mShouldShoInterAd = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showAdTimes = 0;
        mShouldShoInterAd = false;
        // If the extra is missing, the city is Beijing.
        city = getIntent().getIntExtra(CITY_CHOOSE, ChooseCityActivity.CITY_BEIJING);//设置默认城市北京
        // Order matters: city must be set before initView, which writes the city name into the
        // label.
        initView();
        loadCityData();
        setFragmentAdapter();
        setlistener();
        loadAd();
    }

    private void loadAd() {
        mInterAD = new InterAd();
        mInterAD.init(this);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mShouldShoInterAd) {
            // mInterAD is made in onCreate, which precedes onResume, so it is not null here;
            // showAdTimes counts each call to show.
            mInterAD.showInterAd();
            showAdTimes++;
        }
    }

    private void loadCityData() {
        getdata();
    }

    private void getdata() {//初始化地铁数据
        FindwayManager.InitData(city);
    }

    private void initView() {
        iv_menu = (ImageView) findViewById(R.id.iv_menu_main);
        vp = (ViewPager) findViewById(R.id.vp_main);
        rg = (RadioGroup) findViewById(R.id.rg_bottom);

        spinnerCity = (TextView) findViewById(R.id.sp_choosecity_findfragment);
        spinnerCity.setText(SubwayStations.getCityName(city));
        spinnerCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This instance finishes; the chooser then starts a new MainActivity carrying the
                // new city, so the data and the label are rebuilt from onCreate.
                ChooseCityActivity.jumpToChooseActivity(MainActivity.this);
                finish();
            }
        });
    }


    private void setlistener() {
        iv_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(MainActivity.this, MyMenuAcitvity.class);
                MainActivity.this.startActivity(in);
            }
        });
    }

    /**
     * 设置适配器
     */
    private void setFragmentAdapter() {
        // One page only; getItem returns the same stored FindFragment instance for position 0.
        fra = new Fragment[1];
        fra[0] = new FindFragment();

        // 获取FragmentManager
        FragmentManager fm = getSupportFragmentManager();
        // 初始化适配器
        frada = new FragmentPagerAdapter(fm) {

            @Override
            public int getCount() {
                return fra.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fra[position];
            }
        };
        vp.setAdapter(frada);

    }

    public interface SetInitFragment {
        public void setData(int city);
    }

    public interface StopInitFragment {
        public void stopData();
    }

    public static int getCity() {
        return city;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInterAD != null) mInterAD.clearInterAd();

    }
}

/*
 * Shows a zoomable subway map image for the city code passed in the CITY_CHOOSE extra, with a back
 * view that finishes the screen.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import shenzhen.subwan.find.ditie.com.quanguo.R;

public class MapActivityNew extends Activity {

    private PhotoView mPhotoView;
    private View mBackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_new);

        mPhotoView = (PhotoView) findViewById(R.id.iv_map_map);
        mBackView = findViewById(R.id.ic_back);
        // The back view and system back both just finish this screen.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives -1. Codes without a case, such as -1, CITY_TIANJIN, CITY_NANJING,
        // CITY_CHENGDU or CITY_XIAN, set no image, so the view keeps whatever the layout gave it.
        int city = getIntent().getIntExtra(MainActivity.CITY_CHOOSE, -1);
        switch (city) {
            // Cases match ChooseCityActivity's constants, so a code of 0x0a (10) loads the Beijing
            // drawable.
            case ChooseCityActivity.CITY_BEIJING:
                mPhotoView.setImageResource(R.drawable.beijing);
                break;
            case ChooseCityActivity.CITY_CHONGQING:
                mPhotoView.setImageResource(R.drawable.chongqing);
                break;
            case ChooseCityActivity.CITY_SHANGHAI:
                mPhotoView.setImageResource(R.drawable.shanghai);
                break;
            case ChooseCityActivity.CITY_GUANGZHOU:
                mPhotoView.setImageResource(R.drawable.guangzhou);
                break;
            case ChooseCityActivity.CITY_SHENZHEN:
                mPhotoView.setImageResource(R.drawable.shenzhen);
                break;
            case ChooseCityActivity.CITY_HANGZHOU:
                mPhotoView.setImageResource(R.drawable.hangzhou);
                break;
            case ChooseCityActivity.CITY_WUHAN:
                mPhotoView.setImageResource(R.drawable.wuhan);
                break;
        }
        // The map opens zoomed to 2x instead of fit-to-screen. Setting an image resets PhotoView's
        // zoom, so this comes after the image.
        mPhotoView.setScale(2f);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

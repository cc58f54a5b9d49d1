/*
 * Shows the about screen with a fixed version label; other screens open it through the static
 * launcher, and the layout's back control returns through doClick.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import shenzhen.subwan.find.ditie.com.quanguo.R;

public class AboutActivity extends Activity {

    private TextView mVersionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mVersionName = (TextView) findViewById(R.id.version_name);
        // The version text is written here as a literal rather than read from the package.
        mVersionName.setText("版本号：1.5");
    }

    public void doClick(View view) {
        onBackPressed();
    }

    /**
     * Starts this screen with a plain explicit intent that carries no extras.
     */
    public static void jumpToAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }
}

/*
 * Base for fragment activities that picks its layout by naming convention and offers toast, log,
 * navigation and form-check helpers. onCreate runs in a fixed order: the layout is set first, then
 * the shared Toast is made, then the subclass hook init runs, so init can look up views and call
 * toast.
 */
package shenzhen.subwan.find.ditie.com.quanguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends FragmentActivity {
    View headerView;
    Toast toast;

    /**
     * Activity的创建方法，初始化布局和Toast
     * 接着调用init方法，其余初始化内容实现init方法来编写
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        init();
    }

    public void init() {
    }

    /**
     * Derives the layout name from the class name, so a subclass named LoginActivity maps to
     * activity_login. The class name must contain "Activity", since indexOf would return -1 and
     * substring would throw. When no such layout exists, getIdentifier returns 0 and the subclass
     * supplies its view through setMyContentView.
     */
    private void initLayout() {
        int layoutId;
        String className = getClass().getSimpleName();
        String layoutName = className.substring(0, className.indexOf("Activity"));
        layoutName = "activity_" + layoutName.toLowerCase(Locale.US);//类名去掉“Activity”并且改小写，如果有驼峰命名，在改类名的时候注意
        layoutId = getResources().getIdentifier(layoutName, "layout", getPackageName());
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setMyContentView();
        }

    }

    public abstract void setMyContentView();

    /**
     * 显示Toast
     */
    public void toast(String message) {
        // Null or empty messages are ignored; otherwise one Toast instance is reused, with its
        // text changed before each show.
        if (!TextUtils.isEmpty(message)) {
            toast.setText(message);
            toast.show();
            return;
        }
    }

    /**
     * 打印日志
     */
    public void log(String message) {
        // Logs at error level under a fixed tag; the empty-string concatenation turns a null
        // message into "null".
        Log.e("aaaa", "" + message);
    }

    /**
     * 打印错误信息
     */
    public void log(int error, String message) {
        log("错误信息：" + error + ":" + message);
    }

    /**
     * 弹吐司，并且打印日志
     */
    public void toastAndLog(String message, String logString) {
        toast(message);
        log(logString);
    }

    /**
     * 弹吐司，并且打印错误信息日志
     */
    public void toastAndLog(String message, int error, String logString) {
        toast(message);
        log(error, logString);
    }

    /**
     * 跳转到另外一个Activity
     */
    public void jumpTo(Class<?> clazz, boolean finish) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /**
     * 跳转到另外一个Activity
     */
    public void jumpTo(Intent intent, boolean finish) {
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /**
     * 遍历所有EditText 判断里面的值是否为空。
     */
    public boolean isEmpty(EditText... editTexts) {
        // Stops at the first empty field, marks only that field with an error and returns true;
        // with no arguments, or with every field filled, it returns false.
        for (EditText editText : editTexts) {
            String text = editText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                editText.setError("请输入完整！");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Runs a subway arrival reminder as a foreground service. Each start command registers a local
 * receiver for a fixed action string, reads the route's station names and a start index, and adds
 * up station-to-station distances from DbManager into one leg per interchange, each leg ending at
 * a station marked with a trailing "Z". Each leg's metres become seconds of travel. A background
 * thread sleeps through the legs in order, then plays the player, vibrates and replaces the single
 * foreground notification. The receiver clears the shared volatile flag that the thread polls and
 * removes the notification, so no further alerts fire.
 */
package shenzhen.subwan.find.ditie.com.quanguo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.MyApp;
import shenzhen.subwan.find.ditie.com.quanguo.R;
import shenzhen.subwan.find.ditie.com.quanguo.activity.NotifyAcitivity;
import shenzhen.subwan.find.ditie.com.quanguo.data.BJDistaceStationInfo;
import shenzhen.subwan.find.ditie.com.quanguo.manager.DbManager;

public class MyService extends Service {

    private DbManager manager;
    /**
     * The receiver writes this flag and the countdown thread reads it, so it is volatile; false
     * makes the thread skip every remaining sleep and alert.
     */
    private volatile boolean isrun = true;

    /**
     * Seconds for each leg, at the same index as interchanges.
     */
    private List<Integer> times;

    private Vibrator vibrator;


    /**
     * Route names from the starting intent; an interchange keeps its trailing "Z".
     */
    private ArrayList<String> stations;
    /**
     * Interchange names without the mark, one per leg.
     */
    private List<String> interchanges;
    private Myreviece reviece;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent returns at once, with no receiver or countdown.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Reset so that a countdown started after a stop broadcast can run.
        isrun = true;
        // The receiver of an earlier start command is dropped, so onDestroy, which unregisters the
        // one stored last, leaves none behind.
        if (reviece != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(reviece);
        }
        reviece = new Myreviece();
        //广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.happytime.findsubway");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(reviece, intentFilter);

        stations = intent.getStringArrayListExtra("stations");//线路的
        final int po = intent.getIntExtra("position", 0);//起点
        // With position -1 only the receiver is registered; no distances, notification or thread
        // follow.
        if (po != -1) {
            manager = new DbManager(this);
            manager.openDatabase();
            manager.getDatabase(1);
            List<Integer> distances = new ArrayList<>();
            interchanges = new ArrayList<>();//换乘站名
            times = new ArrayList<>();
            int distance = 0;
            // Each pass measures the leg from station i to i+1; distance holds the metres since
            // the start or since the last interchange.
            for (int i = po; i < stations.size() - 1; i++) {
                String start = stations.get(i);
                String end = stations.get(i + 1);
                if (stations.get(i + 1).endsWith("Z")) {//带Z的为换乘站，去掉标记作为目标站
                    end = stations.get(i + 1).substring(0, stations.get(i + 1).length() - 1);//目标站
                    interchanges.add(end);
                }
                if (stations.get(i).endsWith("Z")) {//从换乘站开始重新累计距离
                    start = stations.get(i).substring(0, stations.get(i).length() - 1);
                    distance = 0;
                }
                // Distance rows are keyed start + "T" + end; when the forward key gives no
                // distance, the reversed pair is queried.
                BJDistaceStationInfo info = manager.queryBJDistaceinfo((start + "T" + end));
                if (info.getDistance() == null) {
                    info = manager.queryBJDistaceinfo((end + "T" + start));
                }

                // This one pair gets a fixed distance of 2552 in either direction, whatever the
                // lookup returned.
                if ((start + "T" + end).equals("广渠门外T九龙山")) {
                    info.setDistance("2552");
                    info.setStart("广渠门外");
                    info.setEnd("九龙山");
                } else if ((start + "T" + end).equals("九龙山T广渠门外")) {
                    info.setDistance("2552");
                    info.setStart("九龙山");
                    info.setEnd("广渠门外");
                    info.setLine("L5");
                }

                // If neither key gave a distance, the fallback value gives parseInt below a
                // number.
                if (info.getDistance() == null) {//异常站点
                    info.setDistance("2000");//默认站距2000米
                    Log.i("异常线路", stations.get(i) + "T" + stations.get(i + 1));
                }

                // A stored distance that is not an integer string makes parseInt throw
                // NumberFormatException.
                distance += Integer.parseInt(info.getDistance());
                if (stations.get(i + 1).endsWith("Z")) {
                    distances.add(distance);//记录到达换乘站时的累计距离
                }
            }
            for (Integer i : distances) {
                Log.i("TAG", i + "");
                // Integer division: a 4552 m leg waits 4552 / 11 = 413 seconds.
                times.add(i / 11);//地铁速度11米/秒
            }
            Log.i("post", po + "");
            //创建通知栏通知
            setNotify(stations, po, "到站通知已开启", "请注意通知提醒，并及时校正所到站点", "到站提醒开启");
            // The countdown keeps this start command's lists; a later start replaces the fields.
            final List<Integer> times = this.times;
            final List<String> interchanges = this.interchanges;
            final ArrayList<String> stations = this.stations;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Legs run back to back, so each alert fires its own leg's seconds after the
                    // previous alert.
                    for (int i = 0; i < times.size(); i++) {
                        try {
                            for (int j = 0; j < times.get(i); j++) {
                                // Once isrun is false the inner loop runs through without
                                // sleeping, so a stopped countdown finishes almost at once.
                                if (isrun) {
                                    Thread.sleep(1000);//1秒
                                    Log.i("倒计时", (times.get(i) - j) + "");
                                }
                            }
                            if (isrun) {//预计到站时间到了
                                String name = interchanges.get(i);
                                String content = "即将到达" + name + "站，请注意及时转车";
                                // The last leg's alert announces the terminal instead of a
                                // transfer.
                                if (i == times.size() - 1) {
                                    content = "您已到达终点站，请及时下车。";
                                }
                                MyApp.mPlayer.start();
                                vibrator = (Vibrator) getSystemService(getApplicationContext().VIBRATOR_SERVICE);
                                long[] pattern = {100, 400, 100, 400}; // 停止 开启 停止 开启
                                vibrator.vibrate(pattern, -1);           //只振动一次，不重复

                                //创建通知
                                // In stations the interchange still carries its "Z" mark.
                                setNotify(stations, stations.indexOf(name + "Z"), content, "即将到站，如通知不准确，请点击通知校正", "注意即将到站");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
            // All queries finish before the thread starts, so closing here does not affect the
            // countdown.
            manager.closeDatabase();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each call posts under id 1 with request code 0 and FLAG_UPDATE_CURRENT, so it replaces the
     * earlier notification and the extras that a tap delivers to NotifyAcitivity.
     */
    private void setNotify(ArrayList<String> stations, int start, String content, String text, String str) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(content);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_dialog_info);

        Intent intent = new Intent(this, NotifyAcitivity.class);

        intent.putStringArrayListExtra("stations", stations);
        // The activity receives the index as "po", not "position".
        intent.putExtra("po", start);
        intent.putExtra("from", "notify");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setTicker(str);
        builder.setContentIntent(pendingIntent);
        //设置前台服务 常驻
        startForeground(1, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(reviece);
    }

    //广播接收器
    class Myreviece extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // stopForeground(true) and cancel(1) both remove the id-1 notification that setNotify
            // posts.
            if (intent.getAction().equals("com.happytime.findsubway")) {
                isrun = false;
                //清除前台服务
                stopForeground(true);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                //清除通知
                manager.cancel(1);
            }
        }
    }


}

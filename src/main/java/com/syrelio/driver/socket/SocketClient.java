/*
 * start registers the client on EventBus, watches popup activities and network and location
 * broadcasts, then runs connect on its own thread. That thread reads lines and hands each to the
 * main thread, where onPush turns it into events or a popup. onSocketEvent runs on an EventBus
 * background thread and writes through the shared mSocket, so send is synchronized against the
 * token write. stop clears mRunning and closes the socket, which ends the blocked read and so the
 * loop.
 */
package com.syrelio.driver.socket;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.qianxx.network.RetrofitRequestTool;
import com.qianxx.utils.SP;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.data.api.ApiRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's push connection: one line of JSON per message, over a socket to the push port that the
 * API config names, the first line being the login token. Pushes become OrderEvent and MsgEvent, a
 * new or assigned order opens the popup when none is showing, the screens' SocketEvents go out as
 * location messages, and the connection (5 lost, 6 back), the network (1, 2) and the location
 * (3, 4) are told as NetworkEvent. A lost connection is tried again every few seconds.
 */
@Singleton
public class SocketClient {
    /**
     * Milliseconds the loop sleeps between a lost connection and the next try.
     */
    private static final int RETRY_DELAY = 3000;
    /** The pushes that are messages; the others are about orders. */
    private static final List<Integer> MESSAGE_TYPES = Arrays.asList(SocketPushType.ORDER_WAIT_SERVICE_NOTICE,
            SocketPushType.OTHER_NOTICE, SocketPushType.SYSTEM_MESSAGE_NOTICE);

    private final Application mContext;
    private final SP mSP;
    private final ApiRepository mApiRepository;
    private final UserRepository mUserRepository;
    /**
     * Pushes and connection events are posted here so EventBus subscribers and startActivity run
     * on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Popups alive now; changed only by mPopupWatcher and read only by onPush, both on the main
     * thread.
     */
    private final Set<Activity> mPopups = new HashSet<>();
    /**
     * volatile because start and stop write it while the push thread's loop reads it.
     */
    private volatile boolean mRunning;
    /**
     * Replaced by each connect pass on the push thread and read by send from EventBus threads and
     * by close.
     */
    private volatile Socket mSocket;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // EXTRA_NO_CONNECTIVITY true gives 1, otherwise 2; a missing extra counts as
                // false.
                EventBus.getDefault().post(new NetworkEvent(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ? 1 : 2));
            } else {
                // Any other action here is PROVIDERS_CHANGED_ACTION, the only other one
                // registered; GPS on gives 4, off gives 3.
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                EventBus.getDefault().post(new NetworkEvent(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 4 : 3));
            }
        }
    };

    private final Application.ActivityLifecycleCallbacks mPopupWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only OrderPopupActivity instances are added; removing an activity not in the set
            // changes nothing.
            if (activity instanceof OrderPopupActivity) mPopups.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mPopups.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    @Inject
    public SocketClient(Context context, SP sp, ApiRepository apiRepository, UserRepository userRepository) {
        mContext = (Application) context;
        mSP = sp;
        mApiRepository = apiRepository;
        mUserRepository = userRepository;
    }

    public void start() {
        // Repeated calls while running return here, so the bus, callbacks and receiver are
        // registered once.
        if (mRunning) return;
        mRunning = true;
        EventBus.getDefault().register(this);
        mContext.registerActivityLifecycleCallbacks(mPopupWatcher);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        mContext.registerReceiver(mReceiver, filter);
        // The connection blocks on reads, so it runs on its own thread named push.
        new Thread(this::connect, "push").start();
    }

    public void stop() {
        // stop without start, or a second stop, returns here; unregistering the receiver twice
        // would throw.
        if (!mRunning) return;
        mRunning = false;
        EventBus.getDefault().unregister(this);
        mContext.unregisterActivityLifecycleCallbacks(mPopupWatcher);
        mContext.unregisterReceiver(mReceiver);
        // Closing the socket makes the blocked readLine throw, so the push thread leaves the loop
        // at its next check of mRunning.
        close();
    }

    private void connect() {
        // Set after the first failure, so event 6 is posted only on reconnects, never on the first
        // connection.
        boolean lost = false;
        while (mRunning) {
            try {
                // The config is fetched again on every try, blocking this thread; its data must be
                // a JSONObject, or the cast throws and the pass counts as lost.
                JSONObject config = (JSONObject) mApiRepository.getApiConfig().toBlocking().first().data;
                // Host from AppConfig.HOST, port from the config's pushPort; getIntValue gives 0
                // if the key is missing.
                mSocket = new Socket(Uri.parse(AppConfig.HOST).getHost(), config.getIntValue("pushPort"));
                // The token must be the first line the server reads, ahead of any location
                // message.
                send(RetrofitRequestTool.getToken(mSP));
                if (lost) post(new NetworkEvent(6));
                // Read as UTF-8, the charset send writes.
                BufferedReader reader = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), StandardCharsets.UTF_8));
                // readLine returns null when the server closes the stream, which ends this loop
                // and counts as a lost connection.
                for (String line; (line = reader.readLine()) != null; ) {
                    String push = line;
                    // Each line is parsed and handled on the main thread; the Handler keeps
                    // arrival order.
                    mMainHandler.post(() -> onPush(JSON.parseObject(push)));
                }
            } catch (Exception e) {
                // told below as a lost connection
            }
            // Reached after both a clean end and an error, so the old socket is closed before the
            // next try opens a new one.
            close();
            if (mRunning) {
                // Posted after every failed pass, retries included, so subscribers may hear 5
                // several times in a row.
                post(new NetworkEvent(5));
                lost = true;
                try {
                    Thread.sleep(RETRY_DELAY);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread for good, even while mRunning is still true.
                    return;
                }
            }
        }
    }

    private void onPush(JSONObject push) {
        int type = push.getIntValue("type");
        // Message pushes carry their payload under data; order pushes map the whole push onto
        // SocketPushContent.
        if (MESSAGE_TYPES.contains(type)) {
            EventBus.getDefault().post(new MsgEvent(type, push.getObject("data", SocketData.class)));
            return;
        }
        EventBus.getDefault().post(new OrderEvent(type, push.toJavaObject(SocketPushContent.class)));
        if (type == SocketPushType.ORDER_PUSH || type == SocketPushType.ORDER_DISTRIBUTE) {
            for (Activity popup : mPopups) {
                // One live popup that isn't finishing is enough to skip opening another.
                if (!popup.isFinishing()) return;
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because mContext is the Application, not an
            // Activity; ASSIGN is true only for ORDER_DISTRIBUTE.
            mContext.startActivity(new Intent(mContext, OrderPopupActivity.class)
                    .putExtra("ORDER_UUID", push.getString("orderUuid"))
                    .putExtra("ASSIGN", type == SocketPushType.ORDER_DISTRIBUTE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Sends the driver's location with the event's business status (obj1), position type (obj2)
     * and order (obj3).
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSocketEvent(SocketEvent event) {
        UploadLocationMessage message = new UploadLocationMessage();
        message.setType(MessageType.UPLOAD_LOCATION);
        // obj1 must be a non-null Integer and obj2 and obj3 Strings or null, or the casts and
        // unboxing throw before anything is sent.
        message.setBizStatus((Integer) event.obj1);
        message.setPositionType((String) event.obj2);
        message.setOrderUuid((String) event.obj3);
        message.setDriverUuid(mUserRepository.getLocalDriverUuid());
        // The current time in milliseconds, as a string, serves as the location's id.
        message.setLocationUuid(System.currentTimeMillis() + "");
        LatLng latLng = mUserRepository.getLatLng();
        // Without a known position lat and lng stay 0.
        if (latLng != null) {
            message.setLat(latLng.latitude);
            message.setLng(latLng.longitude);
        }
        try {
            // Before the first connection mSocket is null, so send throws and the catch below
            // takes it.
            send(JSON.toJSONString(message));
        } catch (Exception e) {
            // not connected: the message is dropped
        }
    }

    /**
     * synchronized so the token from the push thread and location messages from EventBus threads
     * never interleave their bytes.
     */
    private synchronized void send(String line) throws IOException {
        OutputStream out = mSocket.getOutputStream();
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private void post(Object event) {
        // Events from the push thread reach EventBus through the main looper, in the order they
        // were posted.
        mMainHandler.post(() -> EventBus.getDefault().post(event));
    }

    private void close() {
        try {
            // The null check covers a stop before any connection; closing an already closed socket
            // does nothing.
            if (mSocket != null) mSocket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}

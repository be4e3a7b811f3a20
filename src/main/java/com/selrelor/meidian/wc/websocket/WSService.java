/*
 * Keeps one WebSocket connection alive as a foreground service, configured from start intents or
 * saved preferences, and relays each incoming text to in-process listeners as a local broadcast.
 * Each start intent goes through start(): it builds the client, then connects it when the network
 * is up or waits on a connectivity receiver, and publish intents then reach
 * handleMessageAndType(). A Handler tick (MSG_PING) drives the heartbeat: each tick sends "ping",
 * and the same path reconnects or rebuilds the client when the socket is down or too many ticks
 * pass without an incoming message. Socket callbacks re-arm the tick and receiver until onDestroy
 * sets destroyed.
 */
package com.selrelor.meidian.wc.websocket;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.URI;

import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ServerHandshake;

public class WSService extends Service implements Handler.Callback, IWSCallback {

    public static final String TAG = WSService.class.getSimpleName();

    /**
     * Names shared with callers: WS_PUBLISH_MSG_INTENT carries WS_PUBLISH_MSG and
     * WS_PUBLISH_MSG_TYPE in, and each received text goes out as WS_MSG_RECEIVED_INTENT with
     * WS_MSG_RECEIVED_MSG.
     */
    public static final String WS_PUBLISH_MSG_INTENT = "com.jm.android.ws.service.WS.SENDMSG";
    public static final String WS_MSG_RECEIVED_INTENT = "com.jm.android.ws.service.WS.MSGRECVD";
    public static final String WS_MSG_RECEIVED_MSG = "com.jm.android.ws.service.WS.MSGRECVD_MSG";

    public static final String WS_PUBLISH_MSG = "com.jm.android.ws.service.WS.SENDMSG_MSG";
    public static final String WS_PUBLISH_MSG_TYPE = "com.jm.android.ws.service.WS.SENDMSG_MSG_TYPE";
    public static final String WS_COMMAND = "com.jm.android.ws.service.WS.STATUS_COMMAND";

    /**
     * Start-intent extras read by createWebSocketClient(); the interval is a string of decimal
     * digits giving seconds.
     */
    public static final String INTENT_HEART_INTERVAL = "ws.interval";
    public static final String INTENT_URL = "ws.host";
    public static final String INTENT_ACCESS_TOKEN = "ws.access_token";

    /**
     * sendMessage() drops the client once pingCount exceeds this, which happens on the sixth tick
     * with no incoming message.
     */
    public static final int MAX_PING_COUNT = 5;
    public static final int MSG_PING = 100;

    public static final String ACTION_KEEP_LIVE = "action_keep_live";

    private NetworkConnectionReceiver mNetConnReceiver;

    private String mHostUrl = "";
    /**
     * Heartbeat period in seconds, replaced on each start by the intent extra or the saved value.
     */
    private int keepAliveSeconds = 30;
    private String mAccessToken = "";

    private WSClient mWsClient = null;
    /**
     * Handler() binds to the looper of the thread that constructs the service, so ticks and their
     * sends run there, with this service as the callback.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Ticks since the last open or incoming message; reset in onConnectOpen, onMessageArrived and
     * when a new client is built.
     */
    private int pingCount;
    /**
     * Volatile so that onConnectionLost, called from the socket thread, sees the write made in
     * onDestroy.
     */
    private volatile boolean destroyed;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        // Entering the foreground before any connection work lets the service keep running while
        // the app is in the background.
        Notification notification = new NotificationCompat.Builder(this, "wangwang").build();
        startForeground(1, notification);
        changeStatus(ConnectionStatus.INITIAL);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        Log.d(TAG, "onStart() intent=" + intent + ", startId=" + startId);
        start(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand() intent=" + intent + ", flags=" + flags + ", startId=" + startId);

        // A null intent stops the service. A true start result returns START_NOT_STICKY; a false
        // result or an exception returns START_REDELIVER_INTENT. Example: a heartbeat extra too
        // long for an int makes Integer.valueOf throw, so the service stops itself and returns
        // START_REDELIVER_INTENT.
        boolean startResult = false;
        try {
            if (null != intent) {
                startResult = start(intent);
            } else {
                Log.e(TAG, "onStartCommand() intent is null, stopService");
                startResult = true;
                stopSelf();
            }
        } catch (Exception e) {
            Log.e(TAG, "onStartCommand() intent=" + intent + ", flags=" + flags + ", startId=" + startId + ", exception " + e.getMessage() + " , stop service");
            stopSelf();
            startResult = false;
        }

        return startResult ? START_NOT_STICKY : START_REDELIVER_INTENT;
    }

    /**
     * When a connect is attempted, it returns right after connect() without calling handleAction()
     * for this intent. An already open socket goes straight to handleAction(). Without network it
     * registers the receiver, and handleAction() then returns false because the socket is not
     * open. A null intent, as passed by the receiver and sendMessage(), reloads settings from
     * preferences.
     */
    boolean start(Intent intent) {
        Log.d(TAG, "start()");
        boolean result = false;
        createWebSocketClient(intent);
        if (mWsClient == null) {
            Log.d(TAG, "start() WebSocketClient = null , stop service");
            stopSelf();

        } else {
            if (!isConnected()) {
                changeStatus(ConnectionStatus.CONNECTING);

                if (isNetworkConnected()) {
                    Log.d(TAG, "connectWebSocket()");
                    try {
                        // Only for URLs starting with wss:, checked ignoring case, the default TLS
                        // socket factory supplies the socket; ws: URLs use a plain socket.
                        if (mHostUrl.toLowerCase().startsWith("wss:")) {
                            SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
                            mWsClient.setSocket(factory.createSocket());
                        }
                        mWsClient.connect();
                        return true;
                    } catch (Exception e) {
                        Log.e(TAG, "connectWebSocket() exception " + e.getMessage());
                        return false;
                    }
                } else {
                    registerReceiver();
                    changeStatus(ConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET);
                }
            }

            result = handleAction(intent);
        }
        return result;
    }

    /**
     * 注册
     */
    void registerReceiver() {
        Log.d(TAG, "registerReceiver()");
        // The null check keeps it to one registration however often callbacks call this.
        // unregisterReceiver() clears the field so it can register again.
        if (mNetConnReceiver == null) {
            mNetConnReceiver = new NetworkConnectionReceiver();
            registerReceiver(mNetConnReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    boolean handleAction(Intent intent) {
        boolean result = false;
        // Only the publish action, matched ignoring case, is acted on; any other or empty action
        // returns false.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            //过滤
            if (intent.getAction().equalsIgnoreCase(WS_PUBLISH_MSG_INTENT)) {
                Log.d(TAG, "handleAction() action == WS_PUBLISH_MSG_INTENT");
                result = handleMessageAndType(intent);
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();

        // Dropping pending ticks first stops a heartbeat from running start() or
        // handleSocketState() and reviving the client after it is closed.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver();
        // The close callback comes later on the socket thread and must not re-arm anything.
        destroyed = true;
        closeWebSocket();

        stopForeground(true);
    }

    void broadcastMessage(String message) {
        Log.d(TAG, "broadcastMessage() " + message);

        Intent msgIntent = new Intent();
        msgIntent.setAction(WS_MSG_RECEIVED_INTENT);
        // Sent through LocalBroadcastManager, so only receivers registered with it inside this
        // process get the text.
        msgIntent.setPackage(getPackageName());
        msgIntent.putExtra(WS_MSG_RECEIVED_MSG, message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(msgIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; callers reach the service only through start intents.
        return null;
    }

    /**
     * Acts only when the network is up. With no client it runs start(null) to rebuild one from
     * saved settings; otherwise handleSocketState() reconnects a closed or never-opened socket.
     * Exceptions from the reconnect are logged and not rethrown.
     */
    class NetworkConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "NetworkConnectionIntentReceiver onReceive() " + isNetworkConnected());

            if (isNetworkConnected()) {
                if (mWsClient == null) {
                    start(null);
                } else {
                    try {
                        handleSocketState();
                    } catch (Exception e) {
                        Log.d(TAG, "NetworkConnectionIntentReceiver isNetworkConnected = true , connect error " + e.toString());
                    }

                }
            }
        }
    }

    @Override
    public void onConnectOpen(ServerHandshake handshakeData) {
        Log.d(TAG, "onConnectOpen()");

        // Resets the missed-tick count and keeps the receiver registered for later drops. It then
        // queues an immediate heartbeat tick and sends the saved access token; an empty token is
        // dropped by sendMessage().
        pingCount = 0;
        registerReceiver();

        changeStatus(ConnectionStatus.CONNECTED);

        mHandler.sendEmptyMessage(MSG_PING);

        sendMessage(mAccessToken);
    }

    @Override
    public void onMessageArrived(String message) {
        //收到消息，重置ping计数
        pingCount = 0;
        PowerManager.WakeLock wakeLock = null;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (null != pm) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WS");
            if (null != wakeLock) {
                wakeLock.acquire(60000L);
            }
        }
        try {
            broadcastMessage(message);
        } catch (Exception e) {
            Log.e(TAG, "broadcastMessage exception " + e.getMessage());
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onConnectionLost(int code, String reason, boolean remote) {
        Log.d(TAG, "onConnectionLost()");
        if (destroyed) {
            return;
        }

        // Otherwise it cancels pending ticks and schedules one in 10 s. That tick's
        // sendMessage("ping") finds the socket closed and, if there is network, calls
        // handleSocketState() to reconnect; ticks then resume every keepAliveSeconds. pingCount is
        // not reset here, so repeated failures pass MAX_PING_COUNT and the client is discarded and
        // rebuilt.
        registerReceiver();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_PING, 10 * 1000);

        if (!isNetworkConnected()) {
            changeStatus(ConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET);
        } else {
            changeStatus(ConnectionStatus.NOTCONNECTED_UNKNOWNREASON);
        }
    }

    @Override
    public void onConnectError(Throwable cause) {
        Log.e(TAG, "onConnectError() cause:" + cause.getMessage());

        // Same retry as onConnectionLost: one tick in 10 s, which reconnects through sendMessage()
        // when the network is up.
        registerReceiver();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_PING, 10 * 1000);
        changeStatus(ConnectionStatus.NOTCONNECTED_UNKNOWNREASON);
    }


    /**
     * Intent extras override the stored values and are saved. A null intent reads everything from
     * preferences, where the defaults are "" and 30 s. An existing client is kept, so new settings
     * only apply once it is closed. An empty host leaves mWsClient null.
     */
    void createWebSocketClient(Intent intent) {
        Log.d(TAG, "createWebSocketClient()");

        if (null == intent) {
            mHostUrl = getString("host_url");
            keepAliveSeconds = getInt("keep_alive_seconds");
            mAccessToken = getString("access_token");
        } else {
            if (!TextUtils.isEmpty(intent.getStringExtra(INTENT_URL))) {
                mHostUrl = intent.getStringExtra(INTENT_URL);
                putString("host_url", mHostUrl);
            } else {
                mHostUrl = getString("host_url");
            }

            // The interval is used only if the extra is all digits. "45" gives 45 s and is saved,
            // while "4.5" or "-1" falls back to the saved value. A digit string beyond int range
            // makes Integer.valueOf throw.
            if (!TextUtils.isEmpty(intent.getStringExtra(INTENT_HEART_INTERVAL)) && TextUtils.isDigitsOnly(intent.getStringExtra(INTENT_HEART_INTERVAL))) {
                keepAliveSeconds = Integer.valueOf(intent.getStringExtra(INTENT_HEART_INTERVAL));
                putInt("keep_alive_seconds", keepAliveSeconds);
            } else {
                keepAliveSeconds = getInt("keep_alive_seconds");
            }

            // Unlike the host, any non-null token replaces the saved one, even an empty string.
            if (intent.getStringExtra(INTENT_ACCESS_TOKEN) != null) {
                mAccessToken = intent.getStringExtra(INTENT_ACCESS_TOKEN);
                putString("access_token", mAccessToken);
            } else {
                mAccessToken = getString("access_token");
            }
        }
        if (mWsClient == null) {
            Log.d(TAG, "createWebSocketClient() HostUrl : " + mHostUrl + ", interval : " + keepAliveSeconds);
            if (TextUtils.isEmpty(mHostUrl)) {
                Log.e(TAG, "createWebSocketClient() hostUrl is null, init failed!");
                return;
            }

            // A fresh client starts with no missed ticks; otherwise a count left above
            // MAX_PING_COUNT would make the next sendMessage() close it at once.
            pingCount = 0;
            try {
                mWsClient = new WSClient(new URI(mHostUrl), this);
                Log.d(TAG, "createWebSocketClient() create new socket client");
            } catch (Exception e) {
                // A URI that fails to parse is only logged and leaves mWsClient null, so start()
                // then stops the service.
                Log.e(TAG, "createWebSocketClient() exception : " + e.getMessage());
            }
        }
    }

    private void putString(String key, String value) {
        // All settings live in the private "web_socket_sp" file. apply() writes to disk
        // asynchronously, but a read right after already sees the new value.
        SharedPreferences sp = getSharedPreferences("web_socket_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private String getString(String key) {
        SharedPreferences sp = getSharedPreferences("web_socket_sp", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    private void putInt(String key, int value) {
        SharedPreferences sp = getSharedPreferences("web_socket_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private int getInt(String key) {
        SharedPreferences sp = getSharedPreferences("web_socket_sp", Context.MODE_PRIVATE);
        // Every int key defaults to 30, which becomes the heartbeat when nothing was saved.
        return sp.getInt(key, 30);
    }

    void unregisterReceiver() {
        Log.d(TAG, "unregisterReceiver()");
        // If unregistering throws, the exception is logged and the field stays set.
        try {
            if (mNetConnReceiver != null) {
                unregisterReceiver(mNetConnReceiver);
                mNetConnReceiver = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "unregisterReceiver() exception " + e.getMessage());
        }
    }

    boolean isConnected() {
        if (mWsClient != null) {
            WebSocket conn = mWsClient.getConnection();
            // A null connection counts as not connected.
            return conn == null ? false : conn.isOpen();
        }
        return false;
    }

    boolean isNetworkConnected() {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            // Requires an active network that is both available and connected; a missing
            // ConnectivityManager counts as offline.
            result = (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) ? true : false;
        }
        return result;
    }

    void changeStatus(ConnectionStatus newStatus) {
        // Only logs the new status; nothing is stored, so the status cannot be queried.
        Log.d(TAG, "changeStatus() newStatus " + newStatus.toString());
    }

    /**
     * Publish requests are handled only while the network is up and the socket is open; otherwise
     * it returns false and the message is not kept. With type WS_COMMAND the message names a
     * ConnectionCommand. RESET_CONNECTION drops the client, which the next tick rebuilds through
     * start(null). REFRESH_ACCESS_TOKEN resends the saved token. CLOSE_CONNECTION also stops ticks
     * and the service, and is the only case returning true. Any other type sends the message as
     * text.
     */
    boolean handleMessageAndType(Intent intent) {
        boolean result = false;
        Log.d(TAG, "handleMessageAndType() intent=" + intent);
        boolean isNetworkConnected = isNetworkConnected();
        boolean isConnected = isConnected();
        if (!isNetworkConnected || !isConnected) {
            Log.e(TAG, "handleMessageAndType() isNetworkConnected()=" + isNetworkConnected + ", isConnected()=" + isConnected);
            return false;
        }

        String message = (String) intent.getSerializableExtra(WS_PUBLISH_MSG);
        String type = (String) intent.getSerializableExtra(WS_PUBLISH_MSG_TYPE);
        if (!TextUtils.isEmpty(message)) {

            Log.d(TAG, "handleMessageAndType: message=" + message + ", type=" + type);
            if (!TextUtils.isEmpty(type) && type.equals(WS_COMMAND)) {
                // Enum.valueOf throws for a name that is not a ConnectionCommand constant, and the
                // exception reaches the caller; from onStartCommand that stops the service.
                if (ConnectionCommand.valueOf(message) == ConnectionCommand.RESET_CONNECTION) {
                    closeWebSocket();
                } else if (ConnectionCommand.valueOf(message) == ConnectionCommand.REFRESH_ACCESS_TOKEN) {
                    sendMessage(mAccessToken);
                } else if (ConnectionCommand.valueOf(message) == ConnectionCommand.CLOSE_CONNECTION) {
                    mHandler.removeMessages(MSG_PING);
                    closeWebSocket();
                    stopSelf();
                    result = true;
                }
            } else {
                if (mWsClient != null) {
                    Log.d(TAG, "handleMessageAndType() send message " + message);
                    sendMessage(message);
                } else {
                    Log.e(TAG, "handleMessageAndType() send message error, client is null, msg = " + message);
                }
            }
        }

        return result;
    }

    /**
     * Sends only on an open socket; otherwise it repairs the connection and the message is not
     * sent. With no client and with network, it runs start(null); a closed socket with network
     * goes through handleSocketState(). Example at the 30 s default: ticks at 0, 30 … 150 s after
     * open with no reply raise pingCount to 6, the 150 s tick closes the client, and the 180 s
     * tick rebuilds it.
     */
    void sendMessage(String message) {
        // The message is not logged: the bind message carries the access token.
        Log.d(TAG, "sendMessage()");
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (mWsClient == null) {
            Log.d(TAG, "sendMessage() client is null");
            if (isNetworkConnected()) {
                start(null);
            }
        } else if (pingCount > MAX_PING_COUNT) {
            Log.d(TAG, "ping failed over 5 times , create new WebSocket");
            closeWebSocket();
        } else {
            if (isConnected()) {
                try {
                    mWsClient.send(message);
                } catch (Exception e) {
                    Log.e(TAG, "sendMessage() exception " + e.getMessage());
                }
            } else if (isNetworkConnected()) {
                Log.d(TAG, "sendMessage() reconnect");
                try {
                    handleSocketState();
                } catch (Exception e) {
                    Log.d(TAG, "sendMessage() reconnect exception " + e.getMessage());
                }
            }
        }
    }

    /**
     * Forces an immediate heartbeat tick; handleMessage() then schedules the next one.
     */
    public class PingSender extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "PingSender onReceive() isNetworkConnected=" + isNetworkConnected() + ", isConnected=" + isConnected());
            mHandler.sendEmptyMessage(MSG_PING);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PING: {
                // Each tick counts as missed until a message arrives. Removing before re-posting
                // leaves a single pending tick, e.g. 30 s gives a 30000 ms delay.
                pingCount++;
                sendMessage("ping");

                mHandler.removeMessages(MSG_PING);
                mHandler.sendEmptyMessageDelayed(MSG_PING, keepAliveSeconds * 1000);
                break;
            }
        }
        return true;
    }

    void handleSocketState() {
        if (mWsClient != null) {
            WebSocket conn = mWsClient.getConnection();
            if (conn != null) {
                WebSocket.READYSTATE status = conn.getReadyState();
                // CLOSING or CLOSED uses reconnect(), NOT_YET_CONNECTED uses connect(), and an
                // open socket is left alone.
                switch (status) {
                    case CLOSING:
                    case CLOSED: {
                        mWsClient.reconnect();
                        break;
                    }
                    case NOT_YET_CONNECTED: {
                        mWsClient.connect();
                        break;
                    }
                }
            } else {
                mWsClient.connect();
            }
        }
    }

    void closeWebSocket() {
        if (mWsClient != null) {
            try {
                mWsClient.close();
            } catch (Exception e) {
                Log.e(TAG, "closeWebSocket() exception " + e.getMessage());
            }
        }
        // Cleared even when close() throws, so the next start(null) builds a fresh client instead
        // of reusing this one.
        mWsClient = null;
    }
}

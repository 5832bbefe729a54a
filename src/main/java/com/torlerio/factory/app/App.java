/*
 * Sets up the process-wide environment when the app starts. onCreate installs a crash handler
 * first, then configures loading-state pages, utility libraries, one-key login, push,
 * customer-service SDKs, image loaders, the X5 web kernel, analytics, maps and custom chat message
 * types in a fixed sequence. The application object is kept in a static field so that getInstance
 * and getContext can hand it to code that has no Context. A lazily built video cache proxy hangs
 * off that same object. Crash logs become timestamped files in a crash folder on external storage,
 * written either by the default handler, which then ends the process, or on demand by
 * catchException, which lets the process continue.
 */
package com.torlerio.factory.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.utils.Utils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadSir;
import com.torlerio.factory.R;
import com.torlerio.factory.callback.CustomCallback;
import com.torlerio.factory.callback.EmptyCallback;
import com.torlerio.factory.callback.ErrorCallback;
import com.torlerio.factory.callback.ICustomerUnreadMsgCountInput;
import com.torlerio.factory.callback.LoadingCallback;
import com.torlerio.factory.callback.TimeoutCallback;
import com.torlerio.factory.message.CustomSystemConversationProvider;
import com.torlerio.factory.message.CustomerBindingMsg;
import com.torlerio.factory.message.CustomerBindingMsgProvider;
import com.torlerio.factory.message.FactoryRealNameAutherMsg;
import com.torlerio.factory.message.FactoryRealNameAutherMsgProvider;
import com.torlerio.factory.message.MyImageMessageItemProvider;
import com.torlerio.factory.message.OrderConfirmationMsg;
import com.torlerio.factory.message.OrderConfirmationMsgProvider;
import com.torlerio.factory.message.OrderSuccessMsg;
import com.torlerio.factory.message.OrderSuccessMsgProvider;
import com.torlerio.factory.message.OverdueBillMsg;
import com.torlerio.factory.message.OverdueBillMsgProvider;
import com.torlerio.factory.message.PromoteGoodsBuyMsg;
import com.torlerio.factory.message.PromoteGoodsBuyMsgProvider;
import com.torlerio.factory.message.ReimburseBillMsg;
import com.torlerio.factory.message.ReimburseBillMsgProvider;
import com.torlerio.factory.message.ReportMsg;
import com.torlerio.factory.utils.NetworkMgsUtils;
import com.torlerio.factory.utils.glide.GlideImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.vondear.rxtool.RxTool;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class App extends Application {

    /**
     * Set once by setInstance during onCreate, so it stays null until onCreate has run.
     */
    private static App instance;
    /**
     * Holds the same options object that options() builds and passes to Unicorn.init, so other
     * code can reach the live configuration.
     */
    public static YSFOptions ysfOptions;
    /**
     * This class assigns none of these three shared statics, and cachePath starts as an empty
     * string rather than null.
     */
    public static String appDownloadUrl;
    public static String cachePath = "";
    public static ICustomerUnreadMsgCountInput unreadMsgCountInput;

    /**
     * Created on first request rather than at startup, so no cache server exists until something
     * asks for one.
     */
    private HttpProxyCacheServer proxy;
    /**
     * Works from any Context because it casts the application context, which must be this App, and
     * then builds the proxy on the first call and reuses it afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }


    //将崩溃堆栈写入外部存储的crash目录后结束进程
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e2) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e2.printStackTrace(pw);
            // The trace also goes to standard error, so it still shows up if the file cannot be
            // written.
            System.err.println(sw);
            try {
                // The stamp runs from year to milliseconds with no separators, so it is always 17
                // digits (4+2+2+2+2+2+3) and gives each crash within the same second its own file.
                String currentTime = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                        .format(Calendar.getInstance().getTime());
                File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "crash" + File.separator);
                dir.mkdirs();
                final File fileWithinBackup = new File(dir, "lemon-crash" + "@" + currentTime + ".log");

                // Append mode keeps any earlier content if a file with the same name already
                // exists.
                FileOutputStream inStream = new FileOutputStream(fileWithinBackup,true  );
                PrintStream printStream = new PrintStream(inStream);
                e2.printStackTrace(printStream);
                printStream.flush();
                printStream.close();
                inStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Ends the process after logging instead of returning, so the app never keeps running
            // after an uncaught exception.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before any SDK setup, so a crash during the initialisation below is still
        // written to the crash folder.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);

        // Registers the page states that LoadSir can switch between, with SuccessCallback as the
        // default, so a registered view starts by showing its real content.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new CustomCallback())
                .setDefaultCallback(SuccessCallback.class)
                .commit();

        // Has to run before any code calls getInstance or getContext, which return null until this
        // point.
        App.setInstance(this);

        RxTool.init(this);

        //Utils库
        Utils.init(this);

        // Passes the application context to the one-key login SDK. The time that setup takes is
        // recorded in its callback.
        initShanyanSDK(getApplicationContext());

        // Push channels are configured here, before the chat message types are registered further
        // down.
        pushConfig();

        //智齿客服初始化
        SobotBaseUrl.setApi_Host("https://api.sobot.com");
        // 第一个参数是Android上下文，第二个参数是appkey，第三个参数是App的名称
        ZCSobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "");

        //注册富文本消息
        registerMessageType();

        //初始化ImageLoader
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);

        //腾讯X5内核
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // Must come before initX5Environment so the kernel download is also allowed on mobile
        // data.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(),  cb);

        //初始化友盟
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY"
                ,"umeng",UMConfigure.DEVICE_TYPE_PHONE,"");

        //微信登陆
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        /**
         * 设置组件化的Log开关
         */
        UMConfigure.setLogEnabled(true);

        //腾讯bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //百度地图
        SDKInitializer.initialize(this);

        // Set right after the map SDK is initialised, so the map APIs work in BD09LL coordinates.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        //AssGridView
        AssNineGridView.setImageLoader(new GlideImageLoader());

        //百度统计
        StatService.setDebugOn(true);
        // Turns on automatic tracking in the statistics SDK. The debug flag above makes it log as
        // well.
        StatService.autoTrace(this, true, true);

        //七鱼云客服
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), new GlideIUnicornmageLoader(this));

    }

    /**
     * Builds a single push configuration that turns on the Mi, FCM and OPPO channels and hands it
     * to RongPushClient.
     */
    void pushConfig() {
        PushConfig config = new PushConfig.Builder()
                //设置小米推送相关信息
                .enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
                //开启谷歌推送
                .enableFCM(true)
                //设置OPPO推送相关信息
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                .build();
        RongPushClient.setPushConfig(config);
    }

    private void initShanyanSDK(Context context) {
        // Taken before init so that the callback can compute the elapsed time.
        final long time = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // Milliseconds from the start of init until the SDK reported its status, whatever
                // the result code.
                NetworkMgsUtils.INIT_COST_TIME = System.currentTimeMillis() - time;
                Log.e("VVV", "初始化： code==" + code + "   result==" + result);
            }
        });

    }

    /**
     * Builds the customer-service options: a notification icon and a link handler. It also saves
     * them in ysfOptions.
     */
    private YSFOptions options() {

        YSFOptions options = new YSFOptions();

        /**
         * 状态栏通知栏中图标设置
         */
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.mipmap.ic_launcher;

        //设置点击客服中链接后的跳转动作
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                //处理 url
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        };

        ysfOptions = options;
        return options;
    }

    /**
     * Registers each custom message class with the chat library and pairs most of them with a
     * provider that renders them.
     */
    void registerMessageType() {
        RongIM.registerMessageType(OrderConfirmationMsg.class);
        RongIM.getInstance().registerMessageTemplate(new OrderConfirmationMsgProvider());

        RongIM.registerMessageType(OrderSuccessMsg.class);
        RongIM.getInstance().registerMessageTemplate(new OrderSuccessMsgProvider());

        RongIM.registerMessageType(ReimburseBillMsg.class);
        RongIM.getInstance().registerMessageTemplate(new ReimburseBillMsgProvider());

        RongIM.registerMessageType(OverdueBillMsg.class);
        RongIM.getInstance().registerMessageTemplate(new OverdueBillMsgProvider());

        RongIM.registerMessageType(PromoteGoodsBuyMsg.class);
        RongIM.getInstance().registerMessageTemplate(new PromoteGoodsBuyMsgProvider());

        RongIM.registerMessageType(CustomerBindingMsg.class);
        RongIM.getInstance().registerMessageTemplate(new CustomerBindingMsgProvider());

        RongIM.registerMessageType(FactoryRealNameAutherMsg.class);
        RongIM.getInstance().registerMessageTemplate(new FactoryRealNameAutherMsgProvider());

        // Adds an item provider for images without registering a new message type, so it
        // presumably changes how an existing message kind is shown.
        RongIM.getInstance().registerMessageTemplate(new MyImageMessageItemProvider());

        // Adds a conversation-list template rather than a message template.
        RongIM.getInstance().registerConversationTemplate(new CustomSystemConversationProvider());

        // ReportMsg is registered as a message type here with no provider of its own.
        RongIM.registerMessageType(ReportMsg.class);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Keeps the first App it receives and ignores later calls, so the stored instance never
     * changes once set.
     */
    public static void setInstance(App instance) {
        if (App.instance == null) {
            App.instance = instance;
        }
    }

    /**
     * Returns the same object as getInstance, typed as a Context.
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * Writes a crash log in the same way as the default handler but does not end the process, so
     * callers can record caught exceptions and carry on.
     */
    public static final void catchException(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        System.err.println(sw);
        try {
            String currentTime = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                    .format(Calendar.getInstance().getTime());
            // The folder is built with "/" instead of File.separator, but on Android this is the
            // same crash folder the handler writes to.
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/crash/");
            dir.mkdirs();
            final File fileWithinBackup = new File(dir, "lemon-crash" + "@" + currentTime + ".log");

            FileOutputStream inStream = new FileOutputStream(fileWithinBackup, true);
            PrintStream printStream = new PrintStream(inStream);
            e.printStackTrace(printStream);
            printStream.flush();
            printStream.close();
            inStream.close();
        } catch (FileNotFoundException ef) {
            ef.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        }
    }
}

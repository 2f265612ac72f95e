/*
 * Connects a Unity game to Android services. It keeps the player's coins, money, energy cap,
 * double-gold flag, ad-free flag, daily-bonus state and offer timer in a SharedPreferencesHelper
 * named "Gunship", and exposes getters and setters for them. Purchases arrive through the Store's
 * Goods callbacks, which raise the in-memory counters, persist them and report the SKU to the
 * Unity "Purchase" object. Many requests go through internal* wrappers that post a message code to
 * MyHandler, so the matching _internal* method runs on the main thread. Server time reported to a
 * listener registered in onCreate drives the daily bonus, while energy recovery counts 360-second
 * units on the device clocks.
 */
package com.qualatia.gunship_prem;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.flurry.android.FlurryAgent;
import com.tornelor.fast.intercept.RedirectTraffic;
import com.tornelor.fast.utils.SdkHelper;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity the game runs in. It is also the DoodleAdsListener passed to DoodleAds.onCreate, so the
 * ad configuration and ad event callbacks below are answered here.
 */
public class MainActivity extends UnityPlayerActivityNew implements DoodleAdsListener{
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	private long timeLimitedOfferStartTime;
	private boolean mIsAdFree;
	/**
	 * Each callback in store reads this array and COINS_ADD by the same literal index, so entry
	 * order here must match the Goods order and the COINS_ADD order.
	 */
	private final static String[] SKU_ID = {
		"coin_0","coin_1","coin_2","coin_3","coin_4","coin_5",
		"diamond_0","diamond_1","diamond_2","diamond_3","diamond_4","diamond_5",
		"enemgy_add","award_double",
	};
	
	/**
	 * Grant per SKU index: entries 0 to 5 are added to goldAmounts and 6 to 11 to moneyAmounts.
	 * Entries 12 and 13 are not read, because those callbacks set fixed values instead.
	 */
	private static final int[] COINS_ADD = {
		50000,125000,262500,550000,1500000,3250000,
		200,500,1050,2200,6000,13000,
		1,1,
	};
	/**
	 * Rectangles sent to Platform for the feature view. internalShowFeatureView compares
	 * featrueViewRect against these instances by reference, so they must stay shared constants
	 * rather than fresh copies.
	 */
	private static final Rect FEATRURE_VIEW_RECT_MIDDLE = new Rect( 135, 410, 665, 480 );
	private static final Rect FEATRURE_VIEW_RECT_LEFT = new Rect( 10, 420, 500, 480 );
	private static final Rect FEATRURE_VIEW_RECT_RIGHT = new Rect( 200, 394, 800, 480 );
	private static final Rect FEATRURE_VIEW_RECT_MIDDLE_LONG = new Rect( 70, 394, 730, 480 );
	
	public static String ActivityName = "com.qualatia.gunship_prem.MainActivity";
	private long startTime; //开始时间
	private View mainLayout;
	private RelativeLayout fakeLoading;
	
	/**
	 * Assigned in onCreate, and every save method writes through it, so no purchase or save may
	 * run before onCreate.
	 */
	private SharedPreferencesHelper mSph;
	private final String ADFREE_NAME = "AdFree";
	private final String FALSE_STRING = "0";
	private final String TRUE_STRING = "1";
	
	//金币数量
	private final String GOLD_AMOUNTS_NAME = "gold_amounts";
	private int goldAmounts = 0;
	//金钱数量
	private final String MONEY_AMOUNTS_NAME = "money_amounts";
	private int moneyAmounts = 0;
	//金币双倍
	private int goldDouble = 0;
	private final String GOLD_DOUBLE = "goldDouble";
	//体力最大
	private int maxEnemgy = 60;
	private final String MAX_ENEMGY = "maxEnemgy";
	
	/**
	 * Stored as 0 or 1. A value of 1 stops the feature view and the small full-screen ads from
	 * being shown.
	 */
	private int isAdFree = 0;
	private final String IS_AD_FREE = "isAdFree";
	
	/**
	 * Server time, in seconds with the time-zone offset added, at the last daily-bonus save. It
	 * stays 0 until the first save.
	 */
	private long lastSeverTime=0;
	private final String LAST_SEVER_TIME = "lastSeverTime";
	/**
	 * Last value stored by the server-time listener. 0 means no server time, both before the first
	 * report and after a negative one.
	 */
	private long currentSeverTime=0;
	/**
	 * Offer length in seconds (one day). It is multiplied by 1000 wherever it is compared with
	 * wall-clock milliseconds.
	 */
	private final int LIMITED_TIME = 3600*24;
	/**
	 * Position in the five-day bonus cycle. -1 means no bonus day yet, and after the first advance
	 * the value runs from 0 to 4.
	 */
	private int dailyBonusDay=-1; 
	private final String DAILY_BONUS_DAY = "dailyBonusDay";
	private final String TIME_LIMITED_OFFER_START_TIME = "timeLimitedOfferStartTime";
	private int hasGetBonusDay=-1;
	private int mdailyBonusDay=-1; 
	private boolean isSet = false;
	
	private final String LAST_TIME_ENEMY_TIME="enemyTime";
	private final String LAST_TIME_ENEMY_TIME_CLOCK = "clockTime";
	private long lastTimeEnemyTime; //上一次恢复体力的服务器时间  ps:这个时间可能会变化
	private long lastTimeEnemyTime_Clock; //上一次恢复体力的系统时间  ps:这个时间不变化
	/*
	 * Unity相关设置
	 */
	private String unityBillingObjectName = "Purchase";    // IAP回调Unity函数 对应的 GameObjec名
	private String unityPurcaseSuccessFunName = "purchaseSuccess"; //IAP购买成功后 回调Unity的函数名
	
	/*
	 * IAP相关设置
	 */
	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	
	private final String SELECTED_ADS_FLAGS = "selectedAdsFlags";
	private boolean hasGetTodayBonus = false;
	/**
	 * Lets dailyBonusDay advance at most once per activity instance, even when
	 * internalCanShowBonus is called repeatedly on the following day.
	 */
	private boolean hasSetDailybonusDay = false;
	
	/**
	 * Built during field initialization, before onCreate runs. Each Goods callback adds its
	 * COINS_ADD amount, saves the counter and then sends the SKU to Unity. Indexes 1 to 5 and 7 to
	 * 11 also make the game ad-free, while 0 and 6 do not.
	 */
	private Store store = new Store(base64EncodedPublicKey, 
			new  Goods(SKU_ID[0]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					goldAmounts += COINS_ADD[0];
					_internalSaveGoldAmounts();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[0]);
				}
		
			},new Goods(SKU_ID[1]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					goldAmounts += COINS_ADD[1];
					_internalSaveGoldAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[1]);
				}
			},new Goods(SKU_ID[2]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					goldAmounts += COINS_ADD[2];
					_internalSaveGoldAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[2]);
				}
			},new Goods(SKU_ID[3]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					goldAmounts += COINS_ADD[3];
					_internalSaveGoldAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[3]);
				}
			},new Goods(SKU_ID[4]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					goldAmounts += COINS_ADD[4];
					_internalSaveGoldAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[4]);
				}
			},new Goods(SKU_ID[5]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					goldAmounts += COINS_ADD[5];
					_internalSaveGoldAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[5]);
				}
			},new Goods(SKU_ID[6]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					moneyAmounts += COINS_ADD[6];
					_internalSaveMoneyAmounts();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[6]);
				}
			},new Goods(SKU_ID[7]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					moneyAmounts += COINS_ADD[7];
					_internalSaveMoneyAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[7]);
				}
			},new Goods(SKU_ID[8]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					moneyAmounts += COINS_ADD[8];
					_internalSaveMoneyAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[8]);
				}
			},new Goods(SKU_ID[9]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					moneyAmounts += COINS_ADD[9];
					_internalSaveMoneyAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[9]);
				}
			},new Goods(SKU_ID[10]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					moneyAmounts += COINS_ADD[10];
					_internalSaveMoneyAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[10]);
				}
			},new Goods(SKU_ID[11]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					moneyAmounts += COINS_ADD[11];
					_internalSaveMoneyAmounts();
					_internalSetAdFree();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[11]);
				}
			},new Goods(SKU_ID[12]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					// Grants the fixed cap of 90 instead of adding COINS_ADD[12], so buying again
					// does not raise it further.
					_internalSaveEnemgyMax();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[12]);
				}
			},new Goods(SKU_ID[13]){
				@Override
				public void onPurchaseSuccess(Purchase purchase) {
					// Sets goldDouble to 1, so repeated purchases leave the same state.
					_internalSaveGoldDouble();
					UnityPlayer.UnitySendMessage(unityBillingObjectName,
							unityPurcaseSuccessFunName, SKU_ID[13]);
				}
			}
	);
	/**
	 * Billing handler owned by the Store. callBilling posts its argument to it as the message
	 * code.
	 */
	public final Handler billHandler = store.getBillingHandler();
	
	/**
	 * Message codes for MyHandler. Each internal* wrapper sends one, and handleMessage maps it to
	 * the _internal* method that does the work.
	 */
	private final int HANDLER_RATING = 0;
	private final int HANDLER_FEATURE_VIEW_SHOW = 1;
	private final int HANDLER_FEATRUE_VIEW_HIDE = 2;
	private final int HANDLER_FEATURE_SCREEN_DISABLE = 3;
	
	private final int HANDLER_FAKE_LOADING_HIDE = 5;
	private final int HANDLER_MOREGAMES = 6;
	private final int HANDLER_SETADFREE = 7;
	private final int HANDLER_QUITGAME = 8;
	private final int HANDLER_SAVEGOLDAMOUNTS = 9;
	private final int HANDLER_SAVE_DAILY_BONUS = 10;
	private final int HANDLER_SAVE_TIME_LIMITED_OFFER = 11;
	
	private final int IAP_DISPOSE = 17;
	private final int IAP_CREATE_BILLING = 18;
	
	private final int HANDLER_FULL_SCREEN_SMALL_SHOW = 20;
	private final int HANDLER_FULL_SCREEN_SMALLEXIT_SHOW = 21;
	private final int HANDLER_FULL_SCREEN_SMALL_HIDE = 22;
	private final int HANDLER_SAVE_MONEY_AMOUNTS = 23;
	
	private boolean isFirstShowFullScreenSmall = true;
	
	private Rect featrueViewRect;
	/**
	 * Created as a field, so it binds to the looper of the thread that constructs the activity,
	 * the main thread. Posted work therefore runs on the UI thread in posting order, whichever
	 * thread calls the wrapper.
	 */
	private MyHandler myHandler = new MyHandler();
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Codes without a case, such as 4, are dropped without action.
			switch(msg.what) {
			case HANDLER_RATING: {
				_internalDirectToMarket();
				break;
			}
			
			case HANDLER_FEATURE_VIEW_SHOW:{
				_internalShowFeatureView();
				break;
			}
			case HANDLER_FEATRUE_VIEW_HIDE:{
				_internalHideFeatureView();
				break;
			}
			case HANDLER_FEATURE_SCREEN_DISABLE:
				 _interanlDisableFeatureScreen();
				break;
			case HANDLER_FAKE_LOADING_HIDE:
				_internalHideFakeloading();
				break;
			case HANDLER_MOREGAMES:
				_internalMoreGames();
				break;
			case HANDLER_SETADFREE:
				_internalSetAdFree();
				break;
			case HANDLER_QUITGAME:
				_internalQuitGame();
				break;
			case HANDLER_SAVEGOLDAMOUNTS:
				_internalSaveGoldAmounts();
				break;
			case HANDLER_SAVE_DAILY_BONUS:
				_internalSaveDailyBonus();
				break;
			case HANDLER_SAVE_TIME_LIMITED_OFFER:
				_internalSaveTimeLimitedOffer();
				break;
			case IAP_DISPOSE:
				disposeIAP();
				break;
				
			case IAP_CREATE_BILLING:
				creatBilling();
				break;
				
			case HANDLER_FULL_SCREEN_SMALL_SHOW:
				_internalShowFullScreenSmall();
				break;
				
			case HANDLER_FULL_SCREEN_SMALLEXIT_SHOW:
				_internalShowFullScreenSmallExit();
				break;
			case HANDLER_FULL_SCREEN_SMALL_HIDE:
				_internalHideFullScreenSmall();
				break;
			case HANDLER_SAVE_MONEY_AMOUNTS:
				_internalSaveMoneyAmounts();
				break;
			}
		}
	}
	
	//VP
	VideoAds m_oVideoAds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Platform is initialised here, before its listeners are registered further down.
		Platform.onCreate(this, true, true );
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The loading layout is laid over the Unity content. fakeLoading stays visible until
		// internalHideFakeLoading posts HANDLER_FAKE_LOADING_HIDE.
		mainLayout = this.getLayoutInflater().inflate(R.layout.loading, null);
		this.addContentView(mainLayout, params);
		fakeLoading = this.findViewById(R.id.fake_loading);
		
		
		//创建时开始计时
		startTime = System.currentTimeMillis();
		// The helper has to exist before the reads below. The store callbacks also depend on it.
		mSph = new SharedPreferencesHelper(
				this, "Gunship");

		// Restores the saved state. The defaults match the field initializers, so a fresh install
		// starts with zero currency, a cap of 60, no bonus day and an offer start of 0.
		goldAmounts = mSph.getInt(GOLD_AMOUNTS_NAME, 0);
		moneyAmounts = mSph.getInt(MONEY_AMOUNTS_NAME, 0);
		goldDouble = mSph.getInt(GOLD_DOUBLE, 0);
		maxEnemgy = mSph.getInt(MAX_ENEMGY, 60);
		isAdFree = mSph.getInt(IS_AD_FREE, 0);
		lastSeverTime = mSph.getLong(LAST_SEVER_TIME, 0);
		dailyBonusDay = mSph.getInt(DAILY_BONUS_DAY, -1);
		timeLimitedOfferStartTime = mSph.getLong(TIME_LIMITED_OFFER_START_TIME, 0);
		
		
		lastTimeEnemyTime = mSph.getLong(LAST_TIME_ENEMY_TIME, 0);
		lastTimeEnemyTime_Clock = mSph.getLong(LAST_TIME_ENEMY_TIME_CLOCK, 0);

		// get server time
		Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
			@Override
			public void onServerTimeRecived(long currentTime) {
				if(currentTime != -1 && currentTime >= 0){
					currentSeverTime = currentTime + DGlobalPrefences.GetTimeZoneOffsetSecond();
				}else{
					currentSeverTime = 0;
				}
			}
		});
		
		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
			@Override
			public void onFullSCreenClosed() {
				// Tells the Unity StartUI object the full screen closed, with the same call used
				// in onInterstitialAdClosed.
				UnityPlayer.UnitySendMessage("StartUI", "closeScreenView", "");
			}
		});
		
		// Notifies the Unity object named Platform through onAndroidCreate.
		UnityPlayer.UnitySendMessage("Platform", "onAndroidCreate", "1");
		// Keeps the display on while this window is visible.
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		
		Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {
			@Override
			public void onInAppBillingStartConsume(IabHelper iapHelper,
					Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
				// Consume starts only when the helper, the purchase and the listener are all
				// present. An IllegalStateException from consumeAsync is printed rather than
				// thrown, so the activity keeps running and the purchase is left unconsumed.
				if(iapHelper != null  && purchase != null && listener != null){
					try {
						iapHelper.consumeAsync(purchase, listener);
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		// Registers this activity as both the configuration source and the event listener for
		// DoodleAds.
		DoodleAds.onCreate(this, this);
	}
	
	
	@Override
	public DAdsConfig[] getInterstitialConfigs() {
		// A single AdMob interstitial unit.
		return new DAdsConfig[]{
			new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID")
		};
	}
	
	@Override
	public void onInterstitialAdClosed() {
		Log.i("ship","onInterstitialAdClosed");
		// Sends Unity the same signal as the Platform full-screen close listener, so the game
		// reacts the same way whichever source showed the ad.
		UnityPlayer.UnitySendMessage("StartUI", "closeScreenView", "");
	}
	
	@Override
	public void onInterstitialAdLoaded() {
	}


	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		// Returning null supplies no banner configuration.
		return null;
	}


	@Override
	public DAdsConfig[] getVideoAdsConfigs() {
		return new DAdsConfig[]{
			new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_VIDEO_UNIT_ID")
		};
	}


	@Override
	public void onVideoAdsReady(AdsType type) {
		Log.d("DoodleAds", " onVideoAdsReady:" + type );
	}


	@Override
	public void onVideoAdsClosed(AdsType type) {
		// Always reports "complete" to Unity, whether or not the reward condition was met.
		UnityPlayer.UnitySendMessage("Platform", "VideoClosed", "complete");
		Log.d("DoodleAds", " onVideoAdsClosed:" + type );
	}
	
	
	@Override
	public void onVideoAdsSkipped(AdsType type) {
		Log.d("DoodleAds", " onVideoAdsSkiped:" + type );
		UnityPlayer.UnitySendMessage("Platform", "onVideoAdsSkiped", "");
	}


	@Override
	public void onVideoShowStart(AdsType type) {
	}
	
	public boolean isAdReadyToDisplay(){
		// Lets callers check for a loaded video before calling playRewarded.
		return DoodleAds.isVideoAdsReady();
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Runs the custom content hook after the base handling.
		super.onCustomContentChanged();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Custom key handling runs first. Only the result of super.onKeyDown goes back to the
		// system.
		super.onCustomKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
	
	//获取android sdk版本
	public int GetSDKVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}
	
	public void playRewarded() {
		DoodleAds.showVideoAds();
	}
	
	/**
	 * cancelAll removes every notification of the app, not only the one for id. The intent is then
	 * rebuilt with the same component, action and request code id, so the PendingIntent matches
	 * the one SetNotification registered and the alarm is cancelled. Extras play no part in that
	 * match.
	 */
	public void internalCancelNotification(int id) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    notificationManager.cancelAll();
	    
	    // Uses UnityPlayer.currentActivity as the context for the alarm lookup.
	    Activity a = UnityPlayer.currentActivity;
		// 获取alarmmanager
		AlarmManager am = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
		// 创建一个通知
		Intent intent = new Intent(a, MyReceiver.class);
		intent.setAction(MyReceiver.class.getName());
		intent.putExtra("id", id);
		PendingIntent pi = SdkHelper.getPendingBroadcast(a, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		am.cancel(pi);
	}
	public void internalSetNotification(final int id, int hour, final long timeTrigger, final String title, final String message) {
		// Fills in ActivityName as the class name and the literal "type" as the type.
		SetNotification(id, hour, ActivityName, timeTrigger, title, message, "type");
	}
	
	/**
	 * Schedules a one-shot RTC_WAKEUP alarm that broadcasts to MyReceiver, carrying the title,
	 * message, id, class name and type. The id picks the timing rule and also serves as the
	 * PendingIntent request code.
	 */
	public void SetNotification(final int id, int hour, String classNameStr,
            final long timeTrigger, final String title, final String message,
            String type) {
        long firsttime;
        long delta;
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // 创建一个通知
        Intent intent = new Intent(this, MyReceiver.class);
        intent.setAction(MyReceiver.class.getName());
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("id", id);
        intent.putExtra("unityClass", classNameStr);
        intent.putExtra("Type", type);

        if (id == 1) {
            // 每天固定时间提醒, 24小时后重复
            Time ti = new Time();
            ti.setToNow();
            int curHour = ti.hour;
            int curMinute = ti.minute;
            int curSencond = ti.second;
            long setHour = 9;
            if (curHour > 9 || hour == 1) {
                setHour = 33;
            }
            long deltaTime = setHour * 3600 - (curHour * 3600 + curMinute * 60 + curSencond);
            firsttime = deltaTime * 1000 + System.currentTimeMillis();
            delta = AlarmManager.INTERVAL_DAY;
        } else if (id == 2) {
            // Fires timeTrigger ms from now, plus the three days added below.
            firsttime = timeTrigger + System.currentTimeMillis();
            delta = 3 * AlarmManager.INTERVAL_DAY;
        } else {
            // For any other id, delta is timeTrigger, so the alarm fires timeTrigger ms from now.
            firsttime = System.currentTimeMillis();
            delta = timeTrigger;
        }
        // delta is added exactly once. Alarms use set, not a repeating call, so each one fires a
        // single time.
        firsttime = firsttime + delta;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            // Lets the broadcast reach the app even when it is in the stopped state.
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        // Using the same id again updates the extras of the existing PendingIntent.
        // AlarmManager.set with a matching PendingIntent then replaces the earlier alarm for that
        // id.
        PendingIntent pi = SdkHelper.getPendingBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			am.set(AlarmManager.RTC_WAKEUP, firsttime, pi);		// android 6.0 
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			am.set(AlarmManager.RTC_WAKEUP, firsttime, pi);		// android 4.4
		} else {
			am.set(AlarmManager.RTC_WAKEUP, firsttime, pi);
		}
    }
	private void internalSaveDailyBonus() {
		// Posts the message so the save runs on the main thread after any work already queued
		// there.
		myHandler.sendEmptyMessage(HANDLER_SAVE_DAILY_BONUS);
	}
	
	//判断是否可以显示每日礼包
	private boolean internalCanShowBonus(){
		// Requests fresh server time. The check below uses whatever value the listener has stored
		// so far.
		Platform.getServerTime();
		if(currentSeverTime==0 || currentSeverTime==-1 ){
			hasGetTodayBonus = false;
			return false;	//无网络的情况下直接false
		}
		
		// Example: with lastSeverTime on day 19000 and current time on day 19001, nDay is 1.
		// dailyBonusDay moves, for example, from 4 to 5 and wraps to 0, giving the cycle 0..4.
		int nDay = getIntervalDay(lastSeverTime,currentSeverTime);
		if(nDay == 0){
			hasGetTodayBonus = true;
			return true;	//如果 1天内
		}else if (nDay == 1){
			//1天之外
			hasGetTodayBonus = false;
			
			if(!hasSetDailybonusDay){
				dailyBonusDay++;
				
				hasSetDailybonusDay = true;
			}
			if(dailyBonusDay==5){
				dailyBonusDay = 0;
			}
			return true;
		}else{
			// Covers gaps of two or more days, and negative gaps when server time falls before the
			// saved time. Both restart the cycle at day 0.
			hasGetTodayBonus = false;
			dailyBonusDay = 0;
			return true;
		}
	}
	
	private boolean internalReadHasGetTodayBonus(){
		// Same-day test. With no server time, currentSeverTime is 0, so a saved nonzero time gives
		// a negative gap and false. If both values are 0, the gap is 0 and the result is true.
		if(getIntervalDay(lastSeverTime,currentSeverTime) == 0){
			hasGetTodayBonus = true;
			return true;
		}else{
			hasGetTodayBonus = false;
			return false;
		}
	}

	//直接返回dailyBonusDay
	private int internalGetDailyBonusDay(){
		return dailyBonusDay;
	}
	
	private int getIntervalDay(long previousTime,long nextTime){
		// Integer division places both times on whole-day indexes before subtracting. Example:
		// 86399 and 86400 are one second apart but give 1, while 0 and 86399 give 0.
		return (int)((nextTime)/(3600*24)-(previousTime)/(3600*24));
	}
	
	//记录限时优惠开始时间
	private void internalSaveTimeLimitedOffer(int type){
		// Wall-clock milliseconds, unlike the server times, which are in seconds.
		timeLimitedOfferStartTime = System.currentTimeMillis();
		if(1 == type){
			//更新
			timeLimitedOfferStartTime -= (LIMITED_TIME * 1000);
		}
		myHandler.sendEmptyMessage(HANDLER_SAVE_TIME_LIMITED_OFFER);
	}
	
	private int internalGetRemainLimitedTime(){
		// Example: an offer started 3600 s ago leaves 86400 - 3600 = 82800 s. The result goes
		// negative once the day has passed.
		return LIMITED_TIME - (int)((System.currentTimeMillis() - timeLimitedOfferStartTime)/1000);
	}
	
	/*
	 * Android Sdk 生命周期相关函数
	 * (1) onStart、onResume
	 * (2) onPause、onStop、onDestroy
	 * (3) onActivityResult、
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Opens the Flurry session that onStop closes with onEndSession.
		FlurryAgent.onStartSession(this, FLURRY_ID);

		Platform.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		Platform.onPause();
		DoodleAds.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Platform.onResume();
		DoodleAds.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

		Platform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Platform.onDestroy();
		DoodleAds.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Store sees the result first. Only results it does not consume reach the base
		// activity.
		if (!store.onActivityResult( requestCode, resultCode, data )) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/*
	 * IAP相关函数
	 * (1) creatBilling
	 * (2) disposeIAP
	 * (3) callBilling
	 */
	public void creatBilling() {
		// Binds the Store to this activity. It is also reachable through the IAP_CREATE_BILLING
		// message.
		store.onCreate(this);
	}

	private void disposeIAP() {
		store.onDestroy();
	}
	
	public void callBilling(int num) {
		// The number is passed unchanged as the message code of the Store's handler.
		billHandler.sendEmptyMessage(num);
	}
	
	//======普通业务函数=========
	private void _internalDirectToMarket() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(RedirectTraffic.checkConnectionUri("market://details?id=" + this.getPackageName())));
		// If no app handles the market intent, startActivity throws and a toast is shown instead.
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, "Market Not Work", Toast.LENGTH_LONG).show();
		}
	}
	
	private void _internalShowFullScreenSmall(){
		// The first call uses Platform's own small full screen, and every later call shows a
		// DoodleAds interstitial. The flag is cleared even when Platform has no activity, in which
		// case that first attempt shows nothing.
		if(isFirstShowFullScreenSmall) {
			isFirstShowFullScreenSmall = false;
			if(Platform.getActivity() != null )
	        {
	            // The number is a message code handled by Platform's handler.
	            Message msg = Platform.getHandler(this).obtainMessage( 9 );
	            Platform.getHandler(this).sendMessage( msg );
	        }
		}
		else{
			DoodleAds.showInterstitial();
		}
	}
	
	private void _internalShowFullScreenSmallExit(){
		if(Platform.getActivity() != null )
        {
            // Passes true as the message object along with the code.
            Message msg = Platform.getHandler(this).obtainMessage( 17,true );
            Platform.getHandler(this).sendMessage( msg );
        }
	}
	
	private void _internalHideFullScreenSmall(){
		if(Platform.getActivity() != null )
        {
            Platform.getHandler(this).sendEmptyMessage( 16 );
        }
	}
	
	private void _internalShowFeatureView() {
		// Does nothing when no rectangle is chosen, for example after a hide.
		if( featrueViewRect == null ) return;
		if( Platform.getActivity() != null ) {
			Message msg = Message.obtain( Platform.getHandler(this), 5, featrueViewRect );
			Platform.getHandler( this ).sendMessage( msg );
		}
		
	}
	
	private void _internalHideFeatureView() {
		if( Platform.getActivity() != null )
		    Platform.getHandler(this).sendEmptyMessage( 6 );
	}
	
	private void _interanlDisableFeatureScreen() {
		// Skipped while a full screen is showing.
		if( Platform.isFullScreenShowing() ) return;
		if( Platform.getActivity() != null )
		    Platform.getHandler(this).sendEmptyMessage( 1 );
	}
	
	private void _internalHideFakeloading() {
		// Touches a view, so it has to run on the main thread, which MyHandler provides.
		fakeLoading.setVisibility(View.GONE);
	}
	
	private void _internalMoreGames() {
		if(Platform.getActivity() != null )
            Platform.getHandler(this).sendEmptyMessage( 2 );
	}
	
	//直接设置为去广告版本
	private void _internalSetAdFree(){
		// Sets the in-memory and stored flag, then hides any feature view on screen. Later show
		// requests stop at the isAdFree check.
		isAdFree = 1;
		mSph.putInt(IS_AD_FREE, 1);
		internalHideFeatureView();
		
	}
	
	private void _internalSaveGoldAmounts(){
		mSph.putInt(GOLD_AMOUNTS_NAME, goldAmounts);
	}
	
	private void _internalSaveMoneyAmounts(){
		mSph.putInt(MONEY_AMOUNTS_NAME, moneyAmounts);
	}
	
	private void _internalSaveGoldDouble() {
		goldDouble = 1;
		mSph.putInt(GOLD_DOUBLE, goldDouble );
	}
	
	private void _internalSaveEnemgyMax() {
		maxEnemgy = 90;
		mSph.putInt( MAX_ENEMGY, maxEnemgy );
	}
	
	/**
	 * Type 1 picks the left rectangle, 2 the right, 3 the long middle one, and anything else the
	 * middle one. If the chosen rectangle is already current, the method returns without posting,
	 * so repeated calls do not resend the show.
	 */
	private void internalShowFeatureView(int type) {
		//是否是免广告版
		if(isAdFree == 1)return;
		
		if(type == 1){
			if( featrueViewRect == FEATRURE_VIEW_RECT_LEFT){
				return;
			}
			else{
				featrueViewRect = FEATRURE_VIEW_RECT_LEFT;
			}
		}
		else if(type == 2){
			if( featrueViewRect == FEATRURE_VIEW_RECT_RIGHT){
				return;
			}
			else{
				featrueViewRect = FEATRURE_VIEW_RECT_RIGHT;
			}
		}
		else if(type == 3){
			if( featrueViewRect == FEATRURE_VIEW_RECT_MIDDLE_LONG){
				return;
			}
			else{
				featrueViewRect = FEATRURE_VIEW_RECT_MIDDLE_LONG;
			}
		}
		else
		{
			if( featrueViewRect == FEATRURE_VIEW_RECT_MIDDLE){
				return;
			}
			else{
				featrueViewRect = FEATRURE_VIEW_RECT_MIDDLE;
			}
		}
		
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_SHOW);
		
	}
	
	private void internalHideFeatureView() {
		// Clearing the rectangle first lets the next show request of any type post again.
		featrueViewRect = null;
		myHandler.sendEmptyMessage(HANDLER_FEATRUE_VIEW_HIDE);
	}
	
	
	private void internalShowFullScreenSmall(){
		// The ad-free check covers only showing. Hiding is always allowed.
		if(isAdFree == 1)return;
			myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALL_SHOW);
	}
	private void internalShowFullScreenExitSmall(){
		if(isAdFree == 1)return;
		myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALLEXIT_SHOW);
	}
	
	private void internalHideFullScreenSmall(){
		myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALL_HIDE);
	}
	
	private boolean internalIsFullScreenSmallShowing(){
		return Platform.isFullScreenSmallShowing();
	}
	
	private boolean internalIsFulScreenSmallReady(){
		// Uses the same first-call choice as _internalShowFullScreenSmall, so it reports readiness
		// for the source that would actually be shown.
		if(isFirstShowFullScreenSmall) {
			return Platform.isFullScreenSmallIsReady();
		}
		return DoodleAds.hasInterstitialAdsReady();
	}
	
	private void internalDirectToMarket(){
		myHandler.sendEmptyMessage(HANDLER_RATING);
	}
	
	private void internalDisableFeatureScreen() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_SCREEN_DISABLE);
	}
	
	private void internalHideFakeLoading() {
		myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
	}
	
	private void internalMoreGames() {
		myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
	}
	
	private float internalGetLeftTime(){
		// Milliseconds since onCreate set startTime, returned as a float.
		return System.currentTimeMillis() -  startTime;
	}

	
	private void internalSetAdFreeTrue(){
		myHandler.sendEmptyMessage(HANDLER_SETADFREE);
	}
	
	private void internalQuitGame(){
		myHandler.sendEmptyMessage(HANDLER_QUITGAME);
	}
	
	private void _internalQuitGame(){
		finish();
	}
	
	private void _internalSaveDailyBonus(){
		// Records today as claimed by copying the current server time. If no server time has
		// arrived, 0 is stored. The persisted day is the value internalCanShowBonus last computed.
		lastSeverTime = currentSeverTime;
		mSph.putLong(LAST_SEVER_TIME, lastSeverTime);
		mSph.putInt(DAILY_BONUS_DAY, dailyBonusDay);
	}
	
	private void _internalSaveTimeLimitedOffer(){
		mSph.putLong(TIME_LIMITED_OFFER_START_TIME, timeLimitedOfferStartTime);
	}
	
	//------------------save gold-----------------------------
	
	private void internalSaveGoldAmounts(int amounts){
		// The field is set at once, so internalGetGoldAmounts returns the new value before the
		// posted save runs.
		goldAmounts = amounts;
		myHandler.sendEmptyMessage(HANDLER_SAVEGOLDAMOUNTS);
	}
	
	private int internalGetGoldAmounts(){
		return goldAmounts;
	}
	
	//------------------save money-----------------------------
	
		private void internalSaveMoneyAmounts(int amounts){
			// Works like internalSaveGoldAmounts, for the money counter.
			moneyAmounts = amounts;
			myHandler.sendEmptyMessage(HANDLER_SAVE_MONEY_AMOUNTS);
		}
		
		private int internalGetMoneyAmounts(){
			return moneyAmounts;
		}
	//----------------is ad free-----------------------------------
		private int internalGetAdFree(){
			return isAdFree;
		}
	
	private boolean isUnityAndroidConnectSuccess(){
		// Always reports true; nothing is checked.
		return true;
	}
	
	private int internalMaxEnemgy() {
		return maxEnemgy;
	}
	
	private int internalGoldDouble() {
		return goldDouble;
	}
	
	//  Flurry 统计相关函数
	   //IAP
		private void flurryEvent_onPurchase_coin(int curCoinNum,int isBuy){
			// Logs a "BUY_Dollar" event with a single key chosen by isBuy.
			Map<String,String> myEventDic = new HashMap<String, String>();
			//isBuy 1 是购买, 其他是开启
			if(isBuy==1){
				myEventDic.put("purchaseCount", "coin "+curCoinNum);
			}else{
				myEventDic.put("openCount", "coin "+curCoinNum);
			}
			FlurryAgent.logEvent("BUY_Dollar",myEventDic);
		}
		
	   //IAP
		private void flurryEvent_onPurchase_diamond(int curDiamondNum,int isBuy){
			Map<String,String> myEventDic = new HashMap<String, String>();
			//isBuy 1 是购买, 其他是开启
			if(isBuy==1){
				myEventDic.put("purchaseCount", "diamond "+curDiamondNum);
			}else{
				myEventDic.put("openCount", "diamond "+curDiamondNum);
			}
			FlurryAgent.logEvent("BUY_Dollar",myEventDic);
		}
		
		private void flurryEvent_onPurchase_extra(int extra ,int isBuy){
			Map<String,String> myEventDic = new HashMap<String, String>();
			
			if(isBuy==1){
				// extra 0 means the energy item, and any other value means double gold.
				if(extra == 0){
					myEventDic.put("purchaseCount", "enemy add");
				}else{
					myEventDic.put("purchaseCount", "double gold");
				}
				
			}else{
				if(extra == 0){
					myEventDic.put("openCount", "enemy add");
				}else{
					myEventDic.put("openCount", "double gold");
				}
				
			}
			FlurryAgent.logEvent("BUY_Dollar",myEventDic);
		}
		
		
		//"Buy_gem"
		private void flurryEvent_diamond_spendType(int spendType,int num) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			// A spendType outside 0 to 7 logs "Buy_gem" with an empty map.
			if (spendType==0) {
				myEventDic.put("buyEnemy", "one day buy "+num+" times");
			}else if(spendType==1){
				myEventDic.put("dieResume", "one battle resume "+num+" times");
			}else if(spendType == 2){
				//使用体力技能
				myEventDic.put("stage", "health");
			}else if(spendType == 3){
				//使用武器2技能
				myEventDic.put("stage", "weapon");
			}else if(spendType == 4){
				myEventDic.put("slotFree", "slot free");
			}else if(spendType == 5){
				//花钻石抽卡
				myEventDic.put("slot", "spend diamond slot " + num + " times");
			}else if(spendType == 6){
				myEventDic.put("lift","lift buy");
			}else if(spendType == 7){
				if(num == 0){
					myEventDic.put("planeAddWeapon","close");
				}else{
					myEventDic.put("planeAddWeapon","buy");
				}
				
			}
			FlurryAgent.logEvent("Buy_gem",myEventDic);
		}
		
		/** Buy_Gunship: 购买的炮艇编号
		*/
		private void flurryEvent_buyPlane( int num) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			myEventDic.put("buyGunship ", "gunship"+num);
			FlurryAgent.logEvent("Buy_Gunship",myEventDic);
		}
		/** Buy_Weapon: 购买的武器编号
		*/
		private void flurryEvent_buyWeapon(int num) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			myEventDic.put("buyWeapon", ""+num);
			FlurryAgent.logEvent("Buy_Weapon",myEventDic);
		}
		/** Upgrade_Weapon: weapon{编号} -> 等级
		*/
		private void flurryEvent_UpgradeWeapon(int weapon, int level) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			myEventDic.put("weapon"+weapon, ""+level);
			FlurryAgent.logEvent("Upgrade_Weapon",myEventDic);
		}
		/** levelLock: level{Level}
		*/
		private void flurryEvent_lockLevel( int level) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			myEventDic.put("levelLock", "level"+level);
			FlurryAgent.logEvent("Level",myEventDic);
		}
		/** type 0 playLevel, 1 success, 其他 fail
		*/
		private void flurryEvent_LevelDiff(int type, int level) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			// Any type other than 0 or 1 is logged as a fail.
			if(type == 0){
				myEventDic.put("playLevel", "pass level "+level);
			}else if(type == 1){
				myEventDic.put("success", "success level "+level);
			}else{
				myEventDic.put("fail", "fail level "+level);
			}
			
			FlurryAgent.logEvent("Level",myEventDic);
		}
		/**
		 * BossLock{boss diffculty Number lock}
		 */
		private void flurryEvent_lockBoss( int diff) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			myEventDic.put("BossLock", "boss diffculty "+diff+"  lock");
			FlurryAgent.logEvent("Boss",myEventDic);
		}
		/**
		 * BossOver{tank|ship|plane}
		 */
		private void flurryEvent_BossPlay( int type) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			// Any type other than 0 or 1 is logged as "plane".
			if(type == 0){
				myEventDic.put("BossOver", "tank");
			}else if(type == 1){
				myEventDic.put("BossOver", "ship");
			}else{
				myEventDic.put("BossOver", "plane");
			}
			
			FlurryAgent.logEvent("Boss",myEventDic);
		}
		/**
		 * BossPass{tank</br>Number|ship</br>Number|plane</br>Number}
		 */
		private void flurryEvent_BossDiff( int type,int diff) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			if(type == 0){
				myEventDic.put("BossPass", "tank"+diff);
			}else if(type == 1){
				myEventDic.put("BossPass", "ship"+diff);
			}else{
				myEventDic.put("BossPass", "plane"+diff);
			}
			
			FlurryAgent.logEvent("Boss",myEventDic);
		}
		/**
		 * type  0 每日礼包
		 */
		private void flurryEvent_LoginIn(int type ,int day) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			// Any nonzero type is logged under "SignIn".
			if(type == 0){
				myEventDic.put("DialyBounds", "day"+day);
			}else{
				myEventDic.put("SignIn", "day"+day);
			}
			FlurryAgent.logEvent("Other",myEventDic);
		}
		/**
		 * 每日任务
		 * 
		 */
		private void flurryEvent_DialyMission( String mission) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			myEventDic.put("DailyMission", mission);
			
			FlurryAgent.logEvent("Other",myEventDic);
		}
		/**
		 * 点击补充子弹
		 */
		private void flurryEvent_AddClip( int weapon) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			myEventDic.put("AddClip", "weapon"+weapon);
			FlurryAgent.logEvent("Other",myEventDic);
		}
		/**
		 * 使用技能舱
		 * 
		 */
		private void flurryEvent_UseStage( int type) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			if(type == 0){
				myEventDic.put("UseStage", "useHealth");
			}else{
				myEventDic.put("UseStage", "useWeapon");
			}
			
			FlurryAgent.logEvent("Other",myEventDic);
		}
		/**
		 * 对瞄是否打开
		 */
		private void flurryEvent_UseAimOpen( int isOpen) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			// The isOpen value is appended after "level".
			myEventDic.put("openAim", "level"+isOpen);
			FlurryAgent.logEvent("Other",myEventDic);
		}
		
		/**
		 * 抽卡结果
		 */
		private void flurryEvent_slot( int reward,int flag,String slotType) {
			Map<String,String> myEventDic = new HashMap<String, String>();
			// Example: slotType "free", reward 3 and flag 2 give "free_result_3_count_2".
			myEventDic.put("slotResult",slotType+"_result_"+reward+"_count_"+flag);
			FlurryAgent.logEvent("Other",myEventDic);
		}
		
	/**
	 * 一些基础获取操作
	 * 服务器时间获取
	 * 体力恢复差
	 * 体力恢复剩余时间
	 */
	private long GetServerTime(){
		// Returns 0 whenever no server time is known, matching the listener's sentinel.
		Platform.getServerTime();
		if(currentSeverTime==0 || currentSeverTime==-1 ){
			return 0;	//无网络的情况下直接0
		}
		return currentSeverTime;
	}
	private int GetEnemyDiffTime(){
		// elapsedRealtime counts from boot and is not affected by clock changes. After a reboot it
		// is smaller than the saved mark, so the gap turns negative and the wall-clock mark is
		// used instead.
		long elapsedTime = SystemClock.elapsedRealtime()/1000;
		long severTime = System.currentTimeMillis()/1000;
		long timeGap = elapsedTime-lastTimeEnemyTime_Clock;
		
		if(timeGap<0){
			timeGap = severTime-lastTimeEnemyTime;	//用新的lastTime变量来记
		}
		
		// One energy point per 360 s. Example: a gap of 1000 s gives 2 points, and both in-memory
		// marks advance by 720, keeping the remaining 280 s toward the next point. The preferences
		// receive the current readings.
		int recoverEnemyNum = (int)((timeGap)/360);
		if(recoverEnemyNum>=1){
			lastTimeEnemyTime += recoverEnemyNum*360;
			mSph.putLong(LAST_TIME_ENEMY_TIME, severTime);
			lastTimeEnemyTime_Clock += recoverEnemyNum*360;
			mSph.putLong(LAST_TIME_ENEMY_TIME_CLOCK, elapsedTime);
		}else{
			recoverEnemyNum = 0;
		}
		return recoverEnemyNum;
	}
	
	private int GetEnemyLastTime(){
		long elapsedTime = SystemClock.elapsedRealtime()/1000;
		long severTime = System.currentTimeMillis()/1000;
		int timeGap = (int)(elapsedTime-lastTimeEnemyTime_Clock);
		
		if(timeGap<0){
			timeGap = (int)(severTime-lastTimeEnemyTime);	//用新的lastTime变量来记
		}
		// Seconds until the next point. Example: a gap of 1000 s leaves 360 - 280 = 80. An exact
		// multiple of 360 gives 360.
		return 360-timeGap%360;
	}
}

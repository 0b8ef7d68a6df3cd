/*
 * Hosts the libGDX game in an Android activity, lays a hidden code-entry field over it, and routes
 * in-app purchases through the GameInterface billing SDK. onCreate starts Game and adds the
 * CdkeyInput overlay; because free is false, it also keeps the screen on and initializes billing.
 * The static helpers post message codes to a handler, so view changes happen on that handler's
 * thread rather than on the caller's thread. A purchase flows from order through doBilling to
 * payCallback, which credits items in Game.setting through getBillingIndex. The static helpers
 * depend on onCreate having set context, cdkeyInput and sInstance.
 */
package com.rennolia.star;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.rennolia.kaixindianxingxing.R;
import com.rennolia.star.game.PopStar;

public class AndroidLauncher extends AndroidApplication {
	
	// 测试标示
	public static final boolean debug = false;
	/**
	 * When false, onCreate runs initConfig and initSDK; when true, the keep-screen-on flag and
	 * billing setup are both skipped.
	 */
	public static final boolean free = false;
	public String id;
	
	public int money = 0;
	
	/**
	 * Set near the end of onCreate, so getInstance returns null before then.
	 */
	public static AndroidLauncher sInstance;
	public static AndroidLauncher getInstance() {
		return sInstance;
	}
	
	static {
		// Runs once when the class is initialized, before any activity instance exists; if the
		// library cannot be loaded, UnsatisfiedLinkError is thrown.
		System.loadLibrary("smsiap");
	}
	
	/**
	 * Created in onCreate; messages 101 and 102 dereference it, so they must not be posted before
	 * that.
	 */
	public static CdkeyInput cdkeyInput;
	public static Toast toast;
	/**
	 * Built in the static initializer, so it binds to the looper of the thread that loads the
	 * class; 101 shows the overlay, 102 empties and hides it, 103 shows an image toast, and other
	 * codes do nothing.
	 */
	private static Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				cdkeyInput.setVisibility(View.VISIBLE);
				break;
			case 102:
				cdkeyInput.clearText();
				cdkeyInput.setVisibility(View.GONE);
				break;
			case 103:
				// Cancelling the previous toast keeps repeated calls from queueing; only the
				// newest one stays visible.
				if (toast != null)
					toast.cancel();
				toast = new Toast(context);
				
				FrameLayout frameLayout = new FrameLayout(context);
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(R.drawable.success);
				frameLayout.addView(imageView);
				
				// Centered at the bottom and raised 120 pixels from the bottom edge.
				toast.setGravity(Gravity.BOTTOM, 0, 120);
				toast.setView(frameLayout);
				toast.show();
				
				break;
			default:
				break;
			}
		}
	};
	private static Context context;
	private static String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		context = this;

		// The accelerometer and compass are off, and the wakelock keeps the device awake while the
		// game runs.
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useImmersiveMode = false;
		config.useWakelock = true;

		// Game becomes the libGDX listener; its create runs later and builds the screen, player,
		// settings and assets.
		initialize(new Game(), config);

		// The overlay is added after initialize, so it sits above the game view and fills the
		// window; it starts hidden.
		cdkeyInput = new CdkeyInput(this);
		addContentView(cdkeyInput, new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		cdkeyInput.setVisibility(View.GONE);
		
		sInstance = this;

		if (!free) {
			initConfig();
			initSDK();
		}
		
	}

	private void initConfig() {
		setKeepScreenON();
	}

	private void setKeepScreenON() {
		// 手机屏幕保持开启
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void initSDK() {
		GameInterface.initializeApp(this);
	}

	@Override
	public void onBackPressed() {
		// The back key goes to Game instead of finishing the activity, and Game forwards it to the
		// current screen.
		Game.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Game.screen is null before Game.create runs and after dispose, hence the check.
		if (Game.screen != null) {
			Game.screen.pause();
		}
	}

	public static void showCdkeyInput() {
		handler.sendEmptyMessage(101);
	}
	
	public static void fadeCdkeyInput() {
		handler.sendEmptyMessage(102);
	}
	
	/**
	 * Stores the string, then posts 103, which shows the success-image toast.
	 */
	public static void showToast(String obj) {
		text = obj;
		handler.sendEmptyMessage(103);
	}
	
	private ProgressDialog mProgressDialog;

	/**
	 * Creates the dialog lazily on first use and only calls show when it is not already showing.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	/**
	 * The result arrives asynchronously in payCallback.
	 */
	public void order(String oderId) {
		GameInterface.doBilling(this, true, true, oderId, null, payCallback);
	}
	
	/**
	 * Code 1 means success and credits the item through getBillingIndex. Code 2 and any other code
	 * grant nothing, but for item 004 they reset the buy-diamond flag, so a later 004 purchase
	 * adds diamonds instead of calling setTool.
	 */
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			switch (resultCode) {
			case 1: {
				String result = "购买道具：[" + billingIndex + "] 成功！";
				Log.i("PopStar", "money : " + billingIndex);
				getBillingIndex(billingIndex);
			}
				break;
			case 2: {
				String result = "购买道具：[" + billingIndex + "] 失败！";
				
				if (billingIndex.equals("004"))
					Game.setting.setBuyDiamond(false);
				
				break;
			}
			default: {
				String result = "购买道具：[" + billingIndex + "] 取消！";
				
				if (billingIndex.equals("004"))
					Game.setting.setBuyDiamond(false);
				
				break;
			}
			}
		}
	};
	
	Handler sdkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(sInstance, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	};
    
	/**
	 * Maps an item code to its reward and returns a slot number. Codes 002, 003, 005, 006 and 008
	 * add 15, 35, 105, 130 and 5 diamonds, and 009 adds 2 bombs. Codes 011 to 014 only return a
	 * slot, and an unknown code returns -1 with nothing changed.
	 */
	private int getBillingIndex(String oderId) {
		// Every amount is read before any branch runs, so each grant adds to the pre-purchase
		// value: for example, 80 diamonds plus code 003 gives 115.
		long amount1 = Game.setting.getDiamondAmount();
		long amount2 = Game.setting.getBombAmount();
		long amount3 = Game.setting.getPaintAmount();
		long amount4 = Game.setting.getRainbowAmount();
		
		if (oderId.equals("001")) {
			PopStar.active.setTool();
			return 0;
		} else if (oderId.equals("002")) {
			Game.setting.setDiamondAmount(amount1 + 15);
			return 1;
		} else if (oderId.equals("003")) {
			Game.setting.setDiamondAmount(amount1 + 35);
			return 2;
		} else if (oderId.equals("004")) {
			// If the flag is set, diamond.setTool runs and the flag is reset; otherwise 60
			// diamonds are added, so 20 becomes 80.
			if (Game.setting.getBuyDiamond()) {
				PopStar.diamond.setTool();
				Game.setting.setBuyDiamond(false);
			} else {
				Game.setting.setDiamondAmount(amount1 + 60);
			}
			return 3;
		} else if (oderId.equals("005")) {
			Game.setting.setDiamondAmount(amount1 + 105);
			return 4;
		} else if (oderId.equals("006")) {
			Game.setting.setDiamondAmount(amount1 + 130);
			return 5;
		} else if (oderId.equals("007")) {
			// With the menu-gift flag set, the purchase grants 80 diamonds plus 5 each of bomb,
			// paint and rainbow; without it, gift.setTool runs instead.
			if (Game.setting.getMenuGiftClicked()) {
				Game.setting.setDiamondAmount(amount1 + 80);
				Game.setting.setBombAmount(amount2 + 5);
				Game.setting.setPaintAmount(amount3 + 5);
				Game.setting.setRainbowAmount(amount4 + 5);
			} else {
				PopStar.gift.setTool();
			}
			
			return 6;
		} else if (oderId.equals("008")) {
			Game.setting.setDiamondAmount(amount1 + 5);
			return 8;
		} else if (oderId.equals("009")) {
			Game.setting.setBombAmount(amount2 + 2);
			return 9;
		} else if (oderId.equals("011")) {
			return 10;
		} else if (oderId.equals("012")) {
			return 11;
		} else if (oderId.equals("013")) {
			return 12;
		} else if (oderId.equals("014")) {
			return 13;
		}
		return -1;
		
	}
	
	/**
	 * @Function 退出控制
	 */
	public void exitLayer() {
		// The SDK shows its own exit dialog; confirming ends the process, and cancelling leaves
		// the game running.
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			//确认退出
			public void onConfirmExit() {
				System.exit(0);
				Game.app.exit();
			}
			//取消退出
			public void onCancelExit() {
			}
		});

	}
	
	/**
	 * @Function 判断游戏音乐是否开启
	 */
	public int getMusicEnable(){
		if (GameInterface.isMusicEnabled()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * The field's top margin is 42.5% of the display height, so on an 800-pixel-tall screen it
	 * starts 340 pixels down.
	 */
	public class CdkeyInput extends RelativeLayout {
		
		private EditText editText;
		private String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		
		public CdkeyInput(Context context) {
			super(context);
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			editText = new EditText(context);
			editText.setBackgroundColor(Color.TRANSPARENT);
			editText.setSingleLine();
			editText.setTextColor(Color.BLACK);
			editText.setGravity(Gravity.CENTER);
			
			// Only ASCII digits and letters from chars are accepted; other typed characters are
			// dropped, while TYPE_CLASS_TEXT still brings up a text keyboard.
			editText.setKeyListener(new NumberKeyListener() {
				
				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_TEXT;
				}
				
				@Override
				protected char[] getAcceptedChars() {
					return chars.toCharArray();
				}
			});
			
			RelativeLayout.LayoutParams textViewLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			textViewLp.topMargin = (int) (dm.heightPixels * 0.425f);
			editText.setLayoutParams(textViewLp);
			addView(editText);
			
		}
		
		public String getText() {
			return editText.getText().toString();
		}
		
		public void clearText() {
			editText.setText("");
		}
	}
}

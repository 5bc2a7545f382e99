/*
 * Hosts the cocos2d-x game in an Activity and connects it to the GameInterface billing SDK.
 * onCreate stores the instance in static fields and initializes the SDK. Pay and the static
 * helpers use those fields, so they assume onCreate has already run. A purchase goes from Pay,
 * which stores the index and switches to the UI thread, to Purchase, which maps the index to a
 * billing code and reports success back to native code.
 */
package com.pelvonex.tower;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TowerDefend extends Cocos2dxActivity{
	public static final String PAY_JUESE = "001";
	
	public static final String PAY_DUIHUAN1 = "002";
	public static final String PAY_DUIHUAN2 = "003";
	
	public static final String PAY_CHONGZHI = "004";
	public static final String PAY_BINGDONG = "005";
	public static final String PAY_ZHADAN = "006";
	public static final String PAY_HUIFU = "007";
	public static final String PAY_FUHUO = "008";
	public static final String PAY_DALIBAO = "009";

    // Paycode指令编号
    static final String PayCode_1 = "001";
    static final String PayCode_2 = "002";
    static final String PayCode_3 = "003";
    static final String PayCode_4 = "004";
    static final String PayCode_5 = "005";
    static final String PayCode_6 = "006";
    static final String PayCode_7 = "007";
    static final String PayCode_8 = "008";
	public static TowerDefend actInstance;
	public static Context context;

	// 加载cocos2d-x
	static {
		// Loading in the static initializer binds the native methods before any instance calls
		// them.
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		actInstance = this;
		GameInterface.initializeApp(this);		
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// TowerDefend should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	
	
	public void Purchase(int i){
		Log.e("e","Purchase-----------"+i);
		
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex,
					Object obj) {
				String result = "";
				switch (resultCode) {
				// Only code 1 calls back into native code, and it passes PayIndex as last set by
				// Pay, not the billing code; any code other than 1 or 2 is shown as cancelled.
				case 1:
					nativePayResultToCPP(PayIndex);//回调给C++
					result = "购买道具：[" + billingIndex + "] 成功！";
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
				}
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
		};
		String billingIndex = getBillingIndex(i);
		GameInterface.doBilling(context, true, true, billingIndex, null,payCallback);
	}
	
	/**
	 * Maps indices 0 to 8 to "001" through "009", so 4 gives "005"; any other index returns "000".
	 */
	private String getBillingIndex(int i) {
		String index = "000";
		if(i==0)
			index = "001";
		else if(i==1)
		index  = "002";
		else if(i==2)
			index  = "003";
		else if(i==3)
			index  = "004";
		else if(i==4)
			index  = "005";
		else if(i==5)
			index  = "006";
		else if(i==6)
			index  = "007";
		else if(i==7)
			index  = "008";
		else if(i==8)
			index  = "009";
		return index;
	}

	private static int PayIndex = 0;
	public void Pay(int i){
		Log.e("e","Pay-----------"+i);
		// Stored in a static field so the Runnable, and later the billing callback, can read it
		// after Pay returns.
		PayIndex = i;
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Purchase(PayIndex);
			}
		});
	}
	
	public static boolean isMusicEnabled(){
		Log.e("e", "isMusicEnabled-----------");
		return GameInterface.isMusicEnabled();
	}
	
	public static Object rtnActivity(){
		Log.e("e", "rtnActivity-----------");
		return actInstance;
	}
	
	private void exitGame(){
		Log.e("e", "exitGame-----------");
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				// Confirming ends the whole process; cancelling leaves the game running.
				System.exit(0);
			}

			public void onCancelExit() {
			}
		});
	}
	
	public static void MoreGame(){
		Log.e("e", "MoreGame-----------");
		GameInterface.viewMoreGames(actInstance);
	}
	private native void nativeEnd();
	private native void nativePayResultToCPP(int i);
}

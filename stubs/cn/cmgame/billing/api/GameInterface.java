// Stand-in for China Mobile's game billing SDK (the billing service is not rebuilt here), with only
// the members that the game calls. Every purchase is answered unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/**
	 * This body is empty, while the real SDK sets up its billing state on this call.
	 */
	public static void initializeApp(Activity activity) {
	}

	/** Answers result 2 (failed) for the given billing index. */
	public static void doBilling(Context context, boolean isRepeated, boolean useSms,
			String billingIndex, Object cpParam, IPayCallback callback) {
		callback.onResult(2, billingIndex, null);
	}

	public static boolean isMusicEnabled() {
		// This returns a fixed true, while the real SDK reports its own music setting.
		return true;
	}

	/** Asks whether to leave the game; the two buttons call the callback's two methods. */
	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	/** The more-games page is the billing service's own: nothing is shown here. */
	public static void viewMoreGames(Context context) {
	}
}

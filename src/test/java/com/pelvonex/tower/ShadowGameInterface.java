/*
 * Robolectric shadow that stands in for GameInterface, so tests pick the SDK's answers through
 * static fields. doBilling hands `result` straight back to the callback, isMusicEnabled returns
 * `music`, and viewMoreGames stores the context it receives in `moreGames` so a test can read it.
 */
package com.pelvonex.tower;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only billing SDK whose answers the tests set, a paid purchase among them. */
@Implements(GameInterface.class)
public class ShadowGameInterface {
	static int result;
	static boolean music;
	static Context moreGames;

	@Implementation
	protected static void doBilling(Context context, boolean isRepeated, boolean useSms,
			String billingIndex, Object cpParam, GameInterface.IPayCallback callback) {
		// The callback runs before doBilling returns and gets null as its third argument, so the
		// payment outcome is settled by the time the caller's next line runs.
		callback.onResult(result, billingIndex, null);
	}

	@Implementation
	protected static boolean isMusicEnabled() {
		return music;
	}

	@Implementation
	protected static void viewMoreGames(Context context) {
		moreGames = context;
	}
}

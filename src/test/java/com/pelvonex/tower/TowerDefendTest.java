/*
 * Robolectric tests that launch the game activity the way the launcher does and check what reaches
 * the screen, the billing SDK and the native side. ShadowTowerDefend is active in every test and
 * records native payment calls. Tests that need a paid or cancelled answer, or need to watch the
 * SDK, also add ShadowGameInterface and set its static fields first. The others use the stub SDK,
 * which answers every purchase with a failure.
 */
package com.pelvonex.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTowerDefend.class)
public class TowerDefendTest {
	private TowerDefend activity;

	/** Starts the activity that the manifest's launcher entry names, as Android does. */
	@Before
	public void launch() throws Exception {
		// The list is static, so without clearing it, payments from an earlier test would still be
		// in it.
		ShadowTowerDefend.paid.clear();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.calsario.bhsh");
		// asSubclass throws ClassCastException if the launcher names a class that is not a
		// TowerDefend, and setup() takes the activity through create, start and resume before the
		// tests run.
		Class<?> launched = Class.forName(intent.getComponent().getClassName());
		activity = Robolectric.buildActivity(launched.asSubclass(TowerDefend.class), intent)
				.setup().get();
	}

	@Test
	public void startsFromLauncherWithGameView() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Checks that the static accessor returns this very instance, set while the activity was
		// being created.
		assertSame(activity, TowerDefend.rtnActivity());
	}

	@Test
	public void unpaidPurchaseShowsFailureOnly() {
		// With the stub SDK every answer is 2, so each purchase only shows a failure toast and
		// nothing is passed to native code.
		activity.Pay(2);
		assertEquals("购买道具：[003] 失败！", ShadowToast.getTextOfLatestToast());
		activity.Pay(9);
		assertEquals("购买道具：[000] 失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowTowerDefend.paid.isEmpty());
	}

	@Test
	@Config(shadows = ShadowGameInterface.class)
	public void onlyPaidPurchaseReachesNative() {
		// Result 1 shows success and passes index 4 to native code; result 3 shows the cancel
		// toast and passes nothing, so paid ends as exactly [4].
		ShadowGameInterface.result = 1;
		activity.Pay(4);
		assertEquals("购买道具：[005] 成功！", ShadowToast.getTextOfLatestToast());
		ShadowGameInterface.result = 3;
		activity.Pay(0);
		assertEquals("购买道具：[001] 取消！", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(4), ShadowTowerDefend.paid);
	}

	@Test
	@Config(shadows = ShadowGameInterface.class)
	public void musicSettingIsPassedOn() {
		ShadowGameInterface.music = false;
		assertFalse(TowerDefend.isMusicEnabled());
	}

	@Test
	@Config(shadows = ShadowGameInterface.class)
	public void moreGamesOpensForRunningActivity() {
		// MoreGame takes no context, so the one reaching the SDK must be the activity kept from
		// launch.
		TowerDefend.MoreGame();
		assertSame(activity, ShadowGameInterface.moreGames);
	}

	/** Only cancel is clicked: confirm ends the process, and with it the test run. */
	@Test
	public void exitDialogCancelKeepsGameRunning() throws Exception {
		// exitGame is private, so it is reached through reflection.
		Method exitGame = TowerDefend.class.getDeclaredMethod("exitGame");
		exitGame.setAccessible(true);
		exitGame.invoke(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's dismissal is posted to the main looper, so the looper has to be idled
		// before isShowing can turn false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}

/*
 * Replaces TowerDefend's native payment call so that it only appends its argument to the static
 * paid list, which the tests clear before each test and then read.
 */
package com.pelvonex.tower;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Records what the activity hands to the native side. */
@Implements(TowerDefend.class)
public class ShadowTowerDefend extends ShadowActivity {
	static final List<Integer> paid = new ArrayList<>();

	@Implementation
	protected void nativePayResultToCPP(int i) {
		paid.add(i);
	}
}

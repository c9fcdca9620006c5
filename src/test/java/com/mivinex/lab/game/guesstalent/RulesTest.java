/*
 * Plain JUnit checks of two static helpers, run without Robolectric. isPointInRect(px, py, x1, y1,
 * x2, y2) accepts the corners in either order and counts points on an edge as inside.
 * randomInRange(n) returns 0 to n inclusive, or n to 0 when n is negative.
 */
package com.mivinex.lab.game.guesstalent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

public class RulesTest {
	@Test
	public void pointInRectTakesEitherCornerOrderAndCountsEdges() {
		assertTrue(BitmapUtils.isPointInRect(10, 20, 10, 20, 30, 40));
		assertTrue(BitmapUtils.isPointInRect(30, 40, 30, 40, 10, 20));
		// Corners (30, 20) and (10, 40) mix their order, and the point (20, 30) still lies inside.
		assertTrue(BitmapUtils.isPointInRect(20, 30, 30, 20, 10, 40));
		assertFalse(BitmapUtils.isPointInRect(31, 30, 30, 40, 10, 20));
		assertFalse(BitmapUtils.isPointInRect(20, 19, 10, 20, 30, 40));
	}

	@Test
	public void randomStaysWithinInclusiveRange() {
		Set<Integer> positive = new TreeSet<>();
		Set<Integer> negative = new TreeSet<>();
		// With 2000 draws, each of the four values almost surely appears, and the sets must match
		// exactly.
		for (int i = 0; i < 2000; i++) {
			positive.add(RandomUtil.randomInRange(3));
			negative.add(RandomUtil.randomInRange(-3));
		}
		assertEquals(Set.of(0, 1, 2, 3), positive);
		assertEquals(Set.of(-3, -2, -1, 0), negative);
		assertEquals(0, RandomUtil.randomInRange(0));
	}
}

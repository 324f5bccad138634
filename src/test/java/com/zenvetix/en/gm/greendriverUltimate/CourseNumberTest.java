package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CourseNumberTest {
	/** Out-of-range course numbers are clamped into 1..5 and kept (5 is the final menu). */
	@Test
	public void courseNumberIsClampedIntoOneToFive() {
		GreenDriverActivity.setCourse(0);
		assertEquals(1, GreenDriverActivity.getCourse());
		GreenDriverActivity.setCourse(9);
		assertEquals(5, GreenDriverActivity.getCourse());
	}
}

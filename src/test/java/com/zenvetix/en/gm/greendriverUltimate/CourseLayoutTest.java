package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;

import com.zenvetix.en.gm.greendriver.data.config.GameObjectConfig;
import com.zenvetix.en.gm.greendriver.game.spawner.CourseSpawner;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the help courses 3 and 4 put on the road, in the order the player meets it (CourseSpawner
 * with map/GameObject.xml): show distance, id, flag (lane or caution number), then speed, stay time,
 * light or limit where set.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLayoutTest {
	@Test
	public void courseThreeAndFourLayouts() {
		GameDriver.start();
		GreenDriverActivity.setCourse(3);
		CourseSpawner spawner = new CourseSpawner(null, null);
		spawner.start();

		// Course 3: a car in the left lane (flag 1), a jam, a car in the right lane (flag 3); cautions 1-3.
		assertEquals(List.of(
				"2000 NpcCar 1 16.0",
				"2400 ShowAlert 1",
				"8000 NpcCar_4 0 16.0 5.0",
				"10000 ShowAlert 2",
				"15000 NpcCar 3 15.0",
				"15400 ShowAlert 3"), describe(spawner.getCourseObject(3)));
		// Course 4, built in code: one light pair (flag 1) with a crossing, a 220 limit; cautions 4-5.
		assertEquals(List.of(
				"2000 SmallTrafficLight 1 green",
				"4900 ShowAlert 4",
				"5500 SmallLimiter 0 220.0",
				"6000 Banmaxian 0",
				"6300 TrafficLight 1 green",
				"9500 ShowAlert 5",
				"10500 Limiter 0 220.0"), describe(spawner.getCourseObject(4)));
	}

	private static List<String> describe(List<GameObjectConfig> pObjects) {
		return pObjects.stream().map(o -> {
			StringBuilder s = new StringBuilder().append(o.getShowDistance().intValue()).append(' ')
					.append(o.getId()).append(' ').append(o.getFlag());
			if (o.getId().startsWith("NpcCar")) {
				s.append(' ').append(o.getCurrentChangeSpeed());
			}
			if ("NpcCar_4".equals(o.getId())) {
				s.append(' ').append(o.getCurrentStayTime());
			}
			if (o.getId().endsWith("TrafficLight")) {
				s.append(' ').append(o.getLight());
			}
			if (o.getId().endsWith("Limiter")) {
				s.append(' ').append(o.getCurrentLimit());
			}
			return s.toString();
		}).collect(Collectors.toList());
	}
}

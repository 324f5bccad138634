package com.zenvetix.en.gm.greendriver.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.en.gm.greendriver.data.config.GameObject;
import com.zenvetix.en.gm.greendriver.data.config.GameObjectConfig;
import com.zenvetix.en.gm.greendriver.data.config.ObjectConfig;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The endless mode's difficulty levels and the road objects they draw from map/GameObject.xml (plain
 * JUnit).
 */
public class RoadDataTest {

	/** Windows of 1, 2, 3 levels from the cursor, weights adding up to 10, ending at level 8 for good. */
	@Test
	public void difficultyWindowClimbsThroughTheLevelsAndStaysAtEight() {
		RoadObjectDiff diff = new RoadObjectDiff();
		assertEquals("[[1.0, 10.0]]", Arrays.deepToString(diff.getRandomDiff()));
		assertEquals("[[1.0, 7.0], [2.0, 3.0]]", Arrays.deepToString(diff.getRandomDiff()));
		assertEquals("[[1.0, 4.0], [2.0, 3.0], [3.0, 3.0]]", Arrays.deepToString(diff.getRandomDiff()));
		assertEquals("[[2.0, 10.0]]", Arrays.deepToString(diff.getRandomDiff()));
		Float[][] rows = null;
		for (int i = 0; i < 30; i++) {
			rows = diff.getRandomDiff();
			assertEquals(10f, Arrays.stream(rows).map(r -> r[1]).reduce(0f, Float::sum), 0);
		}
		assertEquals("[[8.0, 10.0]]", Arrays.deepToString(rows));
	}

	/**
	 * Every level has picks of its own level, and every pick resolves in the map data to objects
	 * the spawner can make: a height, the lists it reads, limits with a sign, a light it handles.
	 */
	@Test
	public void everyLevelDrawsObjectsTheMapDataCanBuild() throws IOException {
		GameObject map = new GameObject();
		try (InputStream in = new FileInputStream("src/main/assets/map/GameObject.xml")) {
			map.load(in);
		}
		RoadObjectDiff diff = new RoadObjectDiff();
		Set<String> limits = Set.of("180.0", "220.0", "260.0");
		for (float level = 1; level <= 8; level++) {
			List<DifficultyDegree> picks = diff.getDiffByDegree(level);
			assertFalse("level " + level, picks.isEmpty());
			assertEquals(level, diff.getDiffType(diff.getRandomDiff(level).getDiff()), 0);
			for (DifficultyDegree d : picks) {
				ObjectConfig oc = map.getGameObjectById(d.getId());
				assertNotNull(d.getId(), oc);
				for (GameObjectConfig g : oc.getAllGameObject(d)) {
					String what = d.getId() + "/" + g.getId();
					assertNotNull(what, g.getHeight());
					if (g.getId().startsWith("NpcCar")) {
						assertNotNull(what, g.getCurrentChangeSpeed());
					}
					if (g.getId().equals("NpcCar_2")) {
						assertNotNull(what, g.getCurrentChangeSpeed2());
					}
					if (g.getId().equals("NpcCar_3")) {
						assertNotNull(what, g.getCurrentGap());
					}
					if (g.getId().equals("NpcCar_4")) {
						assertNotNull(what, g.getCurrentStayTime());
					}
					if (g.getId().equals("Limiter")) {
						assertTrue(what, limits.contains(String.valueOf(g.getCurrentLimit())));
					}
					if (g.getId().equals("TrafficLight")) {
						assertTrue(what, Set.of("red", "green").contains(g.getLight()));
						assertNotNull(what, g.getCurrentRtog());
						assertNotNull(what, g.getCurrentGtor());
					}
				}
			}
		}
	}

	/** Each list attribute takes the next variable, child by child in document order. */
	@Test
	public void listAttributesTakeOneVariableEachInDocumentOrder() {
		ObjectConfig oc = new ObjectConfig();
		oc.load(new ByteArrayInputStream(("<ObjectConfig id='T'>"
				+ "<GameObjectConfig id='a' height='1' limit='10,11,12,13' gap='0,1,2,3'/>"
				+ "<GameObjectConfig id='b' height='1' stayTime='30,31,32,33' changeSpeed='20,21,22,23'/>"
				+ "</ObjectConfig>").getBytes()));
		DifficultyDegree d = new DifficultyDegree();
		d.setVar1(3);
		d.setVar2(2);
		d.setVar3(1);
		d.setVar4(0);
		List<GameObjectConfig> all = oc.getAllGameObject(d);
		assertEquals(3f, all.get(0).getCurrentGap(), 0);
		assertEquals(12f, all.get(0).getCurrentLimit(), 0);
		assertEquals(21f, all.get(1).getCurrentChangeSpeed(), 0);
		assertEquals(30f, all.get(1).getCurrentStayTime(), 0);
	}
}

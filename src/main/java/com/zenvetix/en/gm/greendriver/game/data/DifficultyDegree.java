package com.zenvetix.en.gm.greendriver.game.data;

/**
 * One difficulty choice of a road object: the object id, its difficulty value and up to four
 * indexes into the object's config lists.
 */
public class DifficultyDegree {

	private String id;

	private float diff;

	private int var1;

	private int var2;

	private int var3;

	private int var4;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getDiff() {
		return diff;
	}

	public void setDiff(float diff) {
		this.diff = diff;
	}

	public void setVar1(int var1) {
		this.var1 = var1;
	}

	public void setVar2(int var2) {
		this.var2 = var2;
	}

	public void setVar3(int var3) {
		this.var3 = var3;
	}

	public void setVar4(int var4) {
		this.var4 = var4;
	}

	/**
	 * Returns var1..var4 for n = 1..4, and 0 for any other n.
	 */
	public int getVar(int n) {
		switch (n) {
		case 1:
			return var1;
		case 2:
			return var2;
		case 3:
			return var3;
		case 4:
			return var4;
		default:
			return 0;
		}
	}

}

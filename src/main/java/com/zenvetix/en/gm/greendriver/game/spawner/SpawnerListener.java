/*
 * Callbacks a spawner uses to place road objects; BaseSpawner forwards its make methods and
 * showAlert here one to one.
 */
package com.zenvetix.en.gm.greendriver.game.spawner;

public interface SpawnerListener {
	
	/**
	 * Sent by BaseSpawner.clear, which both spawners call from stop.
	 */
	public void onEndSpawn();

	public void makeOilStation();

	public void makeSmallOilStation();
	public void showAlert(int type);
	public void makeNpcCar(Float speed);
	/**
	 * CourseSpawner uses this overload, passing an entry's flag.
	 */
	public void makeNpcCar(Float speed,int position);
	public void makeNpcCar2(Float speed, Float speed2);
	public void makeNpcCar3(Float gap, Float speed);
	public void makeNpcCar4(Float speed, Float stayTime);

	public void makeSmallTrafficLight(String light, float rtog, float gtor,int flag);

	public void makeTrafficLight(String light, float rtog, float gtor,int flag);

	public void makeXiansu(boolean isBegin);
	public void makeXiansupai(float limit);

	public void makeSmallXiansu(float limit);
	public void makeAttention();

	public void makeBanmaxian();
}

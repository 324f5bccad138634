/*
 * Draws short ids from a shared pool where each id can be handed out at most a set number of times
 * per round. addPercent registers or updates an id's quota, adds it to both the full list and the
 * still-drawable list, and zeroes its drawn count. Each draw picks an id, bumps its drawn count
 * and drops it from the drawable list once its quota is met. When the drawable list is empty, the
 * next draw refills it from the full list and zeroes every drawn count, starting a new round.
 */
package com.zenvetix.en.gm.greendriver.def;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * 
 * [高级] 百分比随机出现数
 *
 */
public class AdvancedPercentageRandom {

	/**
	 * Returned by both draw methods when the chosen id has already reached its quota, so callers
	 * must check for it before using the result.
	 */
	public static final short INVALID_ID 			= Short.MIN_VALUE;
	/**
	 * Created lazily by getAPR with no locking, so all callers share one pool and its counts.
	 */
	private static AdvancedPercentageRandom instance;

	private ArrayList<Short> _allIds = new ArrayList<Short>(); //所有ID
	private ArrayList<Short> _theIds = new ArrayList<Short>(); //尚可随机的ID

	/**
	 * Quota per id as set by addPercent; _statistics holds, under the same keys, how many times
	 * each id was drawn in the current round.
	 */
	private HashMap<Short, Count> _settings = new HashMap<Short, Count>();
	private HashMap<Short, Count> _statistics = new HashMap<Short, Count>();
	
	/**
	 * Cumulative quotas built on the first getRandomId2 call and then kept, so later addPercent
	 * calls do not change the bands; quotas 30, 50, 20 give 30, 80, 100.
	 */
	private int[] _counts;
	
	/**
	 * Sum of all quotas, kept in step by addPercent adding only the difference when a quota is
	 * replaced.
	 */
	private int		_totalCounts  = 0;
	private Random	_random       = new Random( System.currentTimeMillis( ) );
	
	public static AdvancedPercentageRandom getAPR() {
		if( instance == null ) {
			instance = new AdvancedPercentageRandom( );
		}
		return( instance );
	}
	
	public void addPercent( short pId, int count ) {
		// Replacing a quota adds only the difference to the total, so changing 30 to 50 adds 20;
		// either way the id's drawn count restarts at zero.
		Count quota = _settings.get(pId);
		if(quota==null){
			_settings.put( pId, new Count(count) );
			_totalCounts += count;
		}else{
			_totalCounts += count - quota.count;
			quota.count = count;
		}
		Count drawn = _statistics.get(pId);
		if(drawn==null){
			_statistics.put( pId, new Count(0) );
		}else{
			drawn.count = 0;
		}
		// The contains checks keep each id listed once, however often its quota is changed.
		if(!_theIds.contains(pId))_theIds.add(pId);
		if(!_allIds.contains(pId))_allIds.add(pId);

	}

	/**
	 * Zeroes the drawn count of every id and leaves the quotas and the drawable list as they are.
	 */
	public void resetCounts() {
		Set<Short> keys = _statistics.keySet();
		Iterator<Short> iter = keys.iterator();
		while(iter.hasNext()){	
			short id = iter.next();
			Count count = _statistics.get(id);
			if(count!=null){
				count.count = 0;
			}
		}
	}
	
	/**
	 * Only the sum is cleared and the quotas stay; getRandomId's multi-id branch needs the sum
	 * above zero, since nextInt rejects a bound of zero.
	 */
	public void resetTotalCounts() {
		_totalCounts = 0;
	}	
	
	public short getRandomId() {
		final int POOL_SIZE = _theIds.size();
		int r = 0;
		// An empty pool starts a new round: it is rebuilt from the full list in order, a position
		// is picked uniformly, and drawn counts are zeroed before the count below is bumped.
		if(POOL_SIZE<=0){
			int idCount = _allIds.size();
			_theIds = new ArrayList<Short>();
			for ( int i = 0; i < idCount; i++ ) {
				_theIds.add(_allIds.get(i));
			}
			r = _random.nextInt(_theIds.size());
			resetCounts();
		}else if(1==POOL_SIZE){
			r = 0;
		}else{
			// The position is a random number below the quota total times 1000, taken modulo the
			// pool size; with a total of 10 and 3 ids, a draw of 4567 gives position 1.
			final int valueRnd = _random.nextInt( _totalCounts*1000 );
			r = valueRnd%POOL_SIZE;
		}
		final Short id = _theIds.get(r);
		Count statisticalCount = _statistics.get(id);
		Count settingCount = _settings.get(id);
		if(statisticalCount.count<settingCount.count){
			statisticalCount.count++;
			// Once the quota is reached the id leaves the pool; remove gets a Short object, so it
			// removes that value rather than an index.
			if(statisticalCount.count>=settingCount.count){
				_theIds.remove(id);
			}
			return id;
		}
		return INVALID_ID;
	}
	
	/**
	 * Like getRandomId, but in the multi-id case it picks by weighted bands: with bands 30, 80,
	 * 100, a value of 45 falls in the second band and gives position 1.
	 */
	public short getRandomId2() {
		final int POOL_SIZE = _theIds.size();
		int r = 0;
		if(_counts==null){
			_counts = new int[POOL_SIZE];
			for ( int i = 0; i < POOL_SIZE; i++ ) {
				if(i==0){
					_counts[i] = _settings.get(_allIds.get(i)).count;
				}else{
					_counts[i] = _settings.get(_allIds.get(i)).count+_counts[i-1];
				}
			}
		}
		if(POOL_SIZE<=0){
			int idCount = _allIds.size();
			_theIds = new ArrayList<Short>();
			for ( int i = 0; i < idCount; i++ ) {
				_theIds.add(_allIds.get(i));
			}
			r = _random.nextInt(_theIds.size());
			resetCounts();
		}else if(1==POOL_SIZE){
			r = 0;
		}else{
			// A value above the last band matches nothing and leaves the position at 0.
			final int valueRnd = _random.nextInt( 100 )+1;
			for ( int i = 0; i < _counts.length; i++ ) {
				if(i==0){
					if(valueRnd>=1 && valueRnd<=_counts[0]){
						r = 0;
						break;
					}
				}else{
					if(valueRnd>_counts[i-1] && valueRnd<=_counts[i]){
						r = i;
						break;
					}
				}
			}
		}
		// A band is an index into all ids, so an id drawn after its quota ran out gives INVALID_ID.
		final Short id = POOL_SIZE > 1 ? _allIds.get(r) : _theIds.get(r);
		Count statisticalCount = _statistics.get(id);
		Count settingCount = _settings.get(id);
		if(statisticalCount.count<settingCount.count){
			statisticalCount.count++;
			if(statisticalCount.count>=settingCount.count){
				_theIds.remove(id);
			}
			return id;
		}
		return INVALID_ID;
	}
	
	/**
	 * 重置所有设置
	 */
	public void reset(){
		// Quotas, counts and the drawable list are cleared and the total is zeroed, while the full
		// id list and the cached bands stay.
		_settings.clear();
		_statistics.clear();
		_theIds.clear();
		_totalCounts = 0;
	}
	
	/**
	 * Mutable int holder, so a count stored in the maps can be changed in place without putting a
	 * new entry.
	 */
	private static class Count{
		
        public int count = 0;
		
		public Count(int pCount){
			count = pCount;
		}
	}
	
	
}

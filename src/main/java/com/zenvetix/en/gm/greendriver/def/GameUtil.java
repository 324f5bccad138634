/*
 * Small shared helpers: an inclusive random integer, a name cleaner that falls back to "player",
 * and two number generators. One moves exponentially between bounds on each call; the other maps a
 * position linearly onto a capped amount.
 */
package com.zenvetix.en.gm.greendriver.def;

import java.util.Random;

public class GameUtil {

	/**
	 * The result lies in min..max inclusive, so 150..570 becomes nextInt(421)+150; a max below min
	 * makes the bound non-positive, and nextInt throws.
	 */
	public static int getRandomInteger(int min, int max){
        Random rd = new Random();
        
        return rd.nextInt( (max-min) + 1 ) + min;
    }
	
	
	/**
	 * Removes every colon and semicolon, then trims; null, empty, or text that ends up empty, such
	 * as " ; ", yields "player".
	 */
	public static String replaceStr(String str){
		String s = "player"; 
		if(str != null && !"".equals(str)) {
			s = str.replaceAll(":", "").replaceAll(";", "").trim();
			if("".equals(s))
				s = "player";
		}
		return s;
	}
	
	public static void main(String[] args) {
		int x = GameUtil.getRandomInteger(150, 570);
		int y = GameUtil.getRandomInteger(90, 340);
		
		System.out.println(x + "  " + y );
	}
	
	public static class ExponentialChange {
		
		/**
		 * The only constructor overwrites these field defaults, so they never take effect.
		 */
		private double mBaseExp = 0.0202;
		private double mCurrentExp;
		private double mChangeExp   = 50*1E-3d;
		private double mBase = 100d;
		
		// the bounds of the changed result
		private double mMax = 1000d;
		private double mMin = 100;
		
		public ExponentialChange(double baseExp, double changeExp, double base, double min, double max){
			mBaseExp = baseExp;
			mCurrentExp = baseExp;
			mChangeExp = changeExp;
			mBase = base;
			mMax = max;
			mMin = min;
		}
		
		/**
		 * The step is added before computing, so the first call already uses baseExp plus
		 * changeExp. With base 100, baseExp 0 and step 0.05 it gives 105.13, and the 47th call
		 * passes 1000 and is clamped.
		 */
		public double change(){
			double temp;
			
			mCurrentExp += mChangeExp;
			
			temp = Math.pow(Math.E, mCurrentExp)*mBase;
			
			// min is checked first, so if min exceeds max the result is always max.
			if(temp<mMin){
				temp = mMin;
			}
			
			if(temp>mMax){
				temp = mMax;
			}
			
			return temp;
		}
		
		public void reset(double baseExp, double changeExp, double base, double min, double max){
			mBaseExp = baseExp;
			mCurrentExp = baseExp;
			mChangeExp = changeExp;
			mBase = base;
			
			mMax = max;
			mMin = min;
		}
		
		public void reset(){
			mCurrentExp = mBaseExp;
		}
		
		/**
		 * Negates the base exponent and the step, so later calls shrink toward min; reset
		 * afterwards restarts from the negated exponent, and a second reverse restores both signs.
		 */
		public void reverse(double base){
			mBaseExp = -mBaseExp;
			mCurrentExp = mBaseExp;
			mChangeExp = -mChangeExp;
			mBase = base;
		}
	}
	
	public static class LinearChange {
		
		private double mInitNo;
		private double mMaxNo;
		
		private double mTotalAmount;
		
		public LinearChange(double totalAmount, double maxNo, double initNo){
			mTotalAmount = totalAmount;
			
			mMaxNo = maxNo;
			mInitNo = initNo;
		}
		
		/**
		 * Scales currentNo by total/(maxNo-initNo), floors it and caps it at total: total 100 over
		 * 0..50 maps 20 to 40 and 60 to 100. When maxNo equals initNo, currentNo 0 gives 0 and any
		 * positive currentNo gives the full total.
		 */
		public double getAmount(double currentNo){
			int finalAmount = (int)Math.floor(currentNo/(mMaxNo-mInitNo)*mTotalAmount);
			
			finalAmount = finalAmount>mTotalAmount?((int)mTotalAmount):finalAmount;
					
			return finalAmount;
		}
	}
}

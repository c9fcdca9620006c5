/*
 * Returns uniformly random integers between 0 and a signed bound, both ends included.
 */
package com.mivinex.lab.game.guesstalent;

import java.util.Random;

/** 随机工具类 */
public class RandomUtil {

	public static final String TAG = RandomUtil.class.getName();
	
	
/***************************** 随机数工具类 *********************************************************/
	
	/** 产生一个0到range之间（含两端）的随机数 */
	public static int randomInRange(int range) {
		int result = 0;
		
		if(range>0){// 正数
			// With result 0 the bound is range+1; for example, range 3 gives nextInt(4), which
			// yields 0 to 3.
			result = new Random().nextInt(range - result + result + 1) + result;
		}else if(range<0){// 负数
			// For example, range -3 gives nextInt(4) - 3, which yields -3 to 0.
			result = new Random().nextInt(result - range + 1) + range;
		}else{// 零
			result = 0;
		}
		
		return result;
	}
}

package com.ixbenex.xtimecamera.Util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * Returns a random int from min to max inclusive; for example, min 1 and max 3 gives 1, 2 or
     * 3.
     */
    public static int getRandomNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}

/*
 * Returns a random int from 0 up to, but not including, max.
 */
package com.pro.youyanshe.utils;

import java.util.Random;

public class RandomUtils {

    private static final Random random = new Random();

    public static int getRandomInt(int max) { return random.nextInt(max); }
}

// Stand-in for Minecraft's Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random = new Random();

    public double method_43058() {
        return random.nextDouble();
    }

    public int method_39332(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}

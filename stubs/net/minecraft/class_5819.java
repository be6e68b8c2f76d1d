package net.minecraft;

import java.util.Random;

/** Stand-in for Minecraft's Random (class_5819). */
public class class_5819 {
    private final Random random = new Random();

    public long method_43055() { return random.nextLong(); }
}

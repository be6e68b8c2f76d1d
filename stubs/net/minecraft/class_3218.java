package net.minecraft;

/** Stand-in for Minecraft's ServerWorld (class_3218): only the time of day, which the host sets; particles are not drawn. */
public class class_3218 {
    private volatile long timeOfDay;

    public long method_8532() { return timeOfDay; }

    public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }

    public void method_65096(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }
}

package net.minecraft;

/** Stand-in for Minecraft's ScoreAccess (class_9014): one holder's score on one objective. */
public class class_9014 {
    public int score;
    public class_2561 displayText;
    public class_9022 numberFormat;

    public void method_55410(int score) { this.score = score; }

    public void method_55411(class_2561 text) { this.displayText = text; }

    public void method_55412(class_9022 format) { this.numberFormat = format; }
}

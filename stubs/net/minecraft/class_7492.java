// Stand-in for Minecraft's MessageDecorator.
package net.minecraft;

@FunctionalInterface
public interface class_7492 {
    class_2561 decorate(class_3222 sender, class_2561 message);
}

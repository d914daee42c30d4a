// Stand-in for Minecraft's ContainerListener: told of every change to a SimpleContainer.
package net.minecraft.world;

@FunctionalInterface
public interface ContainerListener {
    void containerChanged(Container container);
}

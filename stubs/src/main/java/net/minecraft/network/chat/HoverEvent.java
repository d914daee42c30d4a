// Stand-in for Minecraft's HoverEvent.
package net.minecraft.network.chat;

public record HoverEvent(Action<?> action, Object value) {
    /**
     * An action here carries no name or serializer, unlike Minecraft's.
     */
    public static final class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>();
    }
}

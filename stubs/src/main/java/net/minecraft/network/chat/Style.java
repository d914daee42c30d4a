// Stand-in for Minecraft's Style: formats (one colour at most), hover and click events.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.EnumSet;
import java.util.Set;

public record Style(Set<ChatFormatting> formats, HoverEvent hoverEvent, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(Set.of(), null, null);

    public Style applyFormat(ChatFormatting formatting) {
        if (formatting == ChatFormatting.RESET) return EMPTY;
        Set<ChatFormatting> set = EnumSet.of(formatting);
        formats.stream().filter(f -> !(f.isColor() && formatting.isColor())).forEach(set::add);
        return new Style(set, hoverEvent, clickEvent);
    }

    public Style m_131144_(HoverEvent event) { return new Style(formats, event, clickEvent); }
    public Style m_131142_(ClickEvent event) { return new Style(formats, hoverEvent, event); }
}

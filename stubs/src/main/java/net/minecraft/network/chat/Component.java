// Stand-in for Minecraft's Component: text with a style and sibling components.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.List;

public interface Component extends Message {
    /** This component's own text, translated where it is a translation. */
    String getContents();

    Style getStyle();

    List<Component> m_7360_();

    MutableComponent m_6881_();

    /** The whole text: this component's own, then each sibling's. */
    default String getString() {
        StringBuilder text = new StringBuilder(getContents());
        m_7360_().forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}

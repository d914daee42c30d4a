// Stand-in for Minecraft's MutableComponent, with the base component's siblings and style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public abstract class MutableComponent implements Component {
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    protected abstract MutableComponent plainCopy();

    public Style getStyle() { return style; }
    public List<Component> m_7360_() { return siblings; }

    public MutableComponent m_6881_() {
        MutableComponent copy = plainCopy();
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> modifier) {
        style = modifier.apply(style);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) { return m_130938_(s -> s.applyFormat(formatting)); }
}

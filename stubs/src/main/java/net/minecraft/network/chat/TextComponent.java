// Stand-in for Minecraft's TextComponent: literal text.
package net.minecraft.network.chat;

public class TextComponent extends MutableComponent {
    public static final Component f_131282_ = new TextComponent("");

    private final String text;

    public TextComponent(String text) { this.text = text; }
    public String getContents() { return text; }

    protected MutableComponent plainCopy() { return new TextComponent(text); }
}

// Stand-in for Minecraft's Font: 6 pixels a character, 9 a line, words wrapped to the width; nothing is drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92714_ = 9;

    public int width(String text) { return text.length() * 6; }

    public int m_92920_(String text, int maxWidth) {
        int lines = 0;
        for (String paragraph : text.split("\n", -1)) {
            lines++;
            int lineWidth = 0;
            for (String word : paragraph.split(" ")) {
                int wordWidth = width((lineWidth > 0 ? " " : "") + word);
                // A word wider than maxWidth stays on one line here; the game's font breaks it
                // across lines.
                if (lineWidth > 0 && lineWidth + wordWidth > maxWidth) {
                    lines++;
                    lineWidth = width(word);
                } else { lineWidth += wordWidth; }
            }
        }
        return lines * f_92714_;
    }

    public void m_92857_(Component text, int x, int y, int maxWidth, int color) {}
}

// Stand-in for Minecraft's TranslatableComponent: a language key whose text takes the arguments at %s or %n$s.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslatableComponent extends MutableComponent {
    /**
     * Conversions other than s and % stay as written here, where Minecraft treats them as a format
     * error.
     */
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getContents() {
        Matcher matcher = FORMAT.matcher(Language.getOrDefault(key));
        StringBuilder text = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String value = matcher.group();
            if (matcher.group(2).equals("%")) {
                value = "%";
            } else {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                if (index < args.length) value = args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]);
            }
            matcher.appendReplacement(text, Matcher.quoteReplacement(value));
        }
        return matcher.appendTail(text).toString();
    }

    protected MutableComponent plainCopy() { return new TranslatableComponent(key, args); }
}

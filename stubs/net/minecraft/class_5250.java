// Stand-in for Minecraft's MutableText: literal or translated content, a style and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    /**
     * The loaded en_us translations, filled by the server from each mod's lang file.
     */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    /**
     * Only %s, %n$s and %% are recognised, so another sequence such as %d stays as written,
     * whereas Minecraft shows a pattern containing one wholly unfilled.
     */
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s|%%");
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_10862(style.method_27703(class_5251.method_27717(formatting.rgb)));
    }

    public class_2583 getStyle() {
        return style;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args).method_10862(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(key == null ? literal : translate());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    /**
     * A key with no translation shows as the key itself; a pattern that asks for more arguments
     * than were given shows unfilled.
     */
    private String translate() {
        String pattern = LANGUAGE.getOrDefault(key, key);
        Matcher matcher = ARGUMENT.matcher(pattern);
        StringBuilder text = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String part = "%";
            if (!matcher.group().equals("%%")) {
                int index = matcher.group(1) == null ? next++ : Integer.parseInt(matcher.group(1)) - 1;
                if (index >= args.length) {
                    return pattern;
                }
                part = args[index] instanceof class_2561 argument ? argument.getString() : String.valueOf(args[index]);
            }
            matcher.appendReplacement(text, Matcher.quoteReplacement(part));
        }
        return matcher.appendTail(text).toString();
    }
}

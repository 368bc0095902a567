// Stand-in for Minecraft's text component: a translation key and its arguments, resolved through assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    private final String key;
    private final Object[] args;
    private ChatFormatting formatting;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component m_237119_() {
        return m_237115_("");
    }

    /**
     * Replaces any earlier formatting, where Minecraft merges each into the style.
     */
    public Component m_130940_(ChatFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    public ChatFormatting formatting() {
        return formatting;
    }

    public String getString() {
        Object[] text = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        // String.format accepts any specifier; Minecraft's translations allow only %s and %n$s.
        return String.format(translate(key), text);
    }

    private static String translate(String key) {
        // Searches only the namespaces named by the key's dotted parts; Minecraft merges all
        // loaded language files.
        for (String namespace : key.split("\\.")) {
            String value = language(namespace).get(key);
            if (value != null) {
                return value;
            }
        }
        return key;
    }

    private static Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, name -> {
            InputStream stream = Component.class.getResourceAsStream("/assets/" + name + "/lang/en_us.json");
            if (stream == null) {
                return Map.of();
            }
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    @Override
    public String toString() {
        return getString();
    }
}

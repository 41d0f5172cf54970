// A stand-in for the Bukkit API (see README.md): only the members this plugin and the console server use.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read by dotted paths; a key it lacks is read from the defaults. */
public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(File file, InputStream defaults) {
        try (InputStream in = file.isFile() ? new FileInputStream(file) : null) {
            this.values = read(in);
            this.defaults = read(defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> read(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }

    private static Object find(Map<String, Object> map, String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        // A value in the file that is not a boolean gives false here, even where the defaults hold
        // true; Bukkit falls back to the default's boolean instead.
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        // Likewise a file value that is not a number gives 0 here, where Bukkit returns the
        // default's number.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /** Writes the values as YAML, first adding each default key they lack when options().copyDefaults is set. */
    public void save(File file) {
        if (options.copyDefaults) {
            copy(defaults, values);
        }
        file.getParentFile().mkdirs();
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(style).dump(values, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = into.get(entry.getKey());
            if (value == null) {
                into.put(entry.getKey(), entry.getValue());
            } else if (value instanceof Map && entry.getValue() instanceof Map) {
                copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
            }
        }
    }
}

// Stand-in for Bukkit's YamlConfiguration, reading and writing YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(Files.readString(file.toPath()));
    }

    @SuppressWarnings("unchecked")
    public void loadFromString(String text) throws InvalidConfigurationException {
        Object root;
        try {
            root = new Yaml().load(text);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (root != null && !(root instanceof Map)) {
            throw new InvalidConfigurationException("The top level is not a map");
        }
        map = (Map<String, Object>) withTextKeys(root == null ? Map.of() : root);
    }

    // Keys are read as text, as Bukkit does, so a key written 1 is found at the path "1".
    private static Object withTextKeys(Object value) {
        if (!(value instanceof Map<?, ?> source)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        source.forEach((key, child) -> copy.put(String.valueOf(key), withTextKeys(child)));
        return copy;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // The parent folder is not created here, unlike Bukkit's save, which makes it first.
        Files.writeString(file.toPath(), new Yaml(options).dump(map));
    }
}

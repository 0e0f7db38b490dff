// 服务器 API 替身: 从 YAML 文件读出的配置
package org.bukkit.configuration.file;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A concrete class that parses YAML itself here, whereas Bukkit's FileConfiguration is abstract
 * and leaves parsing to YamlConfiguration.
 */
public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    public void load(String file) throws FileNotFoundException, IOException, InvalidConfigurationException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Object o = new Yaml().load(in);
            if (o != null && !(o instanceof Map))
                throw new InvalidConfigurationException(file + " 不是键值表");
            map = o == null ? new LinkedHashMap<>() : (Map<?, ?>) o;
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
    }
}

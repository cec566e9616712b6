/*
 * Reads dotted paths through nested maps and falls back on the defaults when a path is missing;
 * with copyDefaults set, save first adds only the top-level default keys.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's FileConfiguration: nested YAML values read by dotted path, falling back
 * on defaults.
 */
public abstract class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<>();
	FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		if (value == null && defaults != null) {
			return defaults.getString(path);
		}
		return value == null ? null : value.toString();
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	// copyDefaults(true) writes the default keys that the file lacks
	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			defaults.values.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(values, out);
		}
	}
}

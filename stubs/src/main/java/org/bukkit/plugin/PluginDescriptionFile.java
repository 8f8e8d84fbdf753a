// Stand-in: what plugin.yml says about a plug-in (name, version, main).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;

    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        try {
            Map<?, ?> map = new Yaml().load(stream);
            // A missing key becomes the text null here; Bukkit throws InvalidDescriptionException
            // instead.
            name = String.valueOf(map.get("name"));
            version = String.valueOf(map.get("version"));
            main = String.valueOf(map.get("main"));
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException(e, "Invalid plugin.yml");
        }
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        name = pluginName;
        version = pluginVersion;
        main = mainClass;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }
}

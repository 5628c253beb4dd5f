// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}

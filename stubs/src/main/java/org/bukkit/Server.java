// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public interface Server {

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();
}

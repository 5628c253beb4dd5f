// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.plugin;

public interface Plugin {

    String getName();
}

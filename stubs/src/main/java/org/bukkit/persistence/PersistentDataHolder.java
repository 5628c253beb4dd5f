// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.persistence;

public interface PersistentDataHolder {

    PersistentDataContainer getPersistentDataContainer();
}

// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.entity;

/** An item lying on the ground. */
public interface Item {
}

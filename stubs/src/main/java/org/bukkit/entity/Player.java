// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

    boolean hasPermission(String name);

    World getWorld();

    Location getLocation();
}

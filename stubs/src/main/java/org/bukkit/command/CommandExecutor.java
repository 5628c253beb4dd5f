// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

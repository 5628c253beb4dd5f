// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {

    void sendMessage(String message);

    Server getServer();
}

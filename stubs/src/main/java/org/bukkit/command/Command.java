// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Bukkit plugin entry point that, when enabled, logs its version, wires a kit GUI up as both event
 * listener and "kits" command handler, then stores itself in a static singleton; when disabled it
 * logs a shutdown line.
 */
package me.selretec.kitPlugin;

import me.selretec.kitPlugin.inventory.KitGuiInventory;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class KitPlugin extends JavaPlugin {

    /**
     * Null until onEnable reaches its last line.
     */
    private static KitPlugin instance;

    public static KitPlugin getInstance(){
        return instance;
    }

    @Override
    public void onEnable() {
        // Plugin startup logic
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN+"[PKP] Enabling Version "+getDescription().getVersion()+" of Quill's Kits Plugin");
        getServer().getPluginManager().registerEvents(new KitGuiInventory(), this);
        // This is a second KitGuiInventory object, so it shares no instance fields with the
        // listener registered above.
        this.getCommand("kits").setExecutor(new KitGuiInventory());

        // Set after registration, so getInstance returns null during the constructor calls above.
        instance = this;
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        getServer().getConsoleSender().sendMessage(ChatColor.RED+"[PKP] Disabling Version "+getDescription().getVersion()+" of Quill's Kits Plugin");
    }
}

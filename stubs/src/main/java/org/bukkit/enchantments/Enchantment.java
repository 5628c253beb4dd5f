// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit.enchantments;

public abstract class Enchantment {

    public static final Enchantment PROTECTION = new Enchantment("protection", 4) {
    };
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking", 3) {
    };
    public static final Enchantment SHARPNESS = new Enchantment("sharpness", 5) {
    };
    public static final Enchantment LOOTING = new Enchantment("looting", 3) {
    };
    public static final Enchantment EFFICIENCY = new Enchantment("efficiency", 5) {
    };
    public static final Enchantment MENDING = new Enchantment("mending", 1) {
    };

    private final String name;
    private final int maxLevel;

    private Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
    }

    /** The normal levels run from 1 to this. */
    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for the Paper server API (org.bukkit), not the real server: see README.md.
package org.bukkit;

/** A place in the world. The stand-in tells places apart by identity: each player stands on one. */
public class Location {
}

// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only one constant here, while Bukkit defines many sounds.
 */
public enum Sound { BLOCK_ANVIL_BREAK }

// Stand-in for the older FML tick types: PLAYER ticks pass the player first in tickData.
package cpw.mods.fml.common;

public enum TickType
{
    PLAYER
}

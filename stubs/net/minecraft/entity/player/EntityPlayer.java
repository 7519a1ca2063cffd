// Stand-in for the game's player, under its readable name.
package net.minecraft.entity.player;

import unnamed.uf;

public class EntityPlayer extends uf
{
}

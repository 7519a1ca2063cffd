// Stand-in for the client's copy of another player, under its readable name.
package net.minecraft.client.entity;

import unnamed.bey;

public class EntityOtherPlayerMP extends bey
{
}

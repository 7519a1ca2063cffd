// Stand-in for the game's base entity class, under its readable name.
package net.minecraft.entity;

import unnamed.nn;

public class Entity extends nn
{
}

// Stand-in for the client's copy of another player, under its obfuscated name.
package unnamed;

import net.minecraft.entity.player.EntityPlayer;

public class bey extends EntityPlayer
{
}

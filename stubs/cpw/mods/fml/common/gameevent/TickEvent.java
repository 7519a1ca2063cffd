// Stand-in for FML's tick events: a PlayerTickEvent is posted on the FML bus each tick of a player.
package cpw.mods.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;

public class TickEvent
{
    /**
     * Posted once per tick here; FML posts it at START and END.
     */
    public static class PlayerTickEvent extends TickEvent
    {
        public EntityPlayer player;

        public PlayerTickEvent(EntityPlayer player)
        {
            this.player = player;
        }
    }
}

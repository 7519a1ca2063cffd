// Stand-in for FML's common handler: the FML event bus and the side of the running thread
// (effectiveSide), set by the host.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler
{
    private static FMLCommonHandler instance = new FMLCommonHandler();

    private EventBus bus = new EventBus();
    /**
     * A plain field here; FML works the side out from the current thread.
     */
    public Side effectiveSide = Side.CLIENT;

    public static FMLCommonHandler instance()
    {
        return instance;
    }

    public EventBus bus()
    {
        return bus;
    }

    public Side getEffectiveSide()
    {
        return effectiveSide;
    }
}

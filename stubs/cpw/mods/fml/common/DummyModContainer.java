// Stand-in for FML's DummyModContainer: holds the mod's metadata; a container that wants the
// lifecycle events overrides registerBus and joins the bus.
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

public class DummyModContainer
{
    private ModMetadata metadata;

    public DummyModContainer(ModMetadata metadata)
    {
        this.metadata = metadata;
    }

    public ModMetadata getMetadata()
    {
        return metadata;
    }

    public boolean registerBus(EventBus bus, LoadController controller)
    {
        return false;
    }
}

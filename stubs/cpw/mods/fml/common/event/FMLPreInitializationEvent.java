// Stand-in for FML's pre-initialization lifecycle event: carries the mod's config file.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent
{
    private File configurationFile;

    public FMLPreInitializationEvent(File configurationFile)
    {
        this.configurationFile = configurationFile;
    }

    public File getSuggestedConfigurationFile()
    {
        return configurationFile;
    }
}

package brad16840.backpackrenderer;

import brad16840.backpackrenderer.asm.ClassTransformer;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

/**
 * Named by the jar's FMLCorePlugin manifest entry: the game creates it, registers the transformer
 * it names and builds the mod container it names.
 */
public class BackpackRendererPlugin implements IFMLLoadingPlugin
{
    @Override
    public String[] getASMTransformerClass()
    {
        // Registered by name; the launcher then runs it over every class it defines afterwards.
        return new String[] { ClassTransformer.class.getName() };
    }

    @Override
    public String getModContainerClass()
    {
        return BackpackRenderer.class.getName();
    }
}

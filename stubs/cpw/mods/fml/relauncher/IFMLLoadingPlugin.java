// Stand-in for FML's coremod loading plugin: the class that a jar's FMLCorePlugin manifest entry
// names, asked for its transformers and its mod container.
package cpw.mods.fml.relauncher;

public interface IFMLLoadingPlugin
{
    public String[] getASMTransformerClass();

    public String getModContainerClass();
}

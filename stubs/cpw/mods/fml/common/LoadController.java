// Stand-in for FML's load controller, which the loader hands to each container's registerBus.
package cpw.mods.fml.common;

public class LoadController
{
}

// Stand-in for FML's mod construction lifecycle event.
package cpw.mods.fml.common.event;

public class FMLConstructionEvent
{
}

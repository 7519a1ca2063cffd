// Stand-in for the game's player, under its obfuscated name: the items it carries, and o(slot) for
// the armour it wears in that slot (2 is the chest).
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class uf extends Entity
{
    public List<Object> items = new ArrayList<Object>();
    public Object[] armour = new Object[4];

    public Object o(int slot)
    {
        return armour[slot];
    }
}

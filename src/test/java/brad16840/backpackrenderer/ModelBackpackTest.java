/*
 * Calls ModelBackpack.renderBackpack directly with a ModelBiped and with players whose backpack
 * type was set through BackpackChecker.update, then reads bcu.drawn and bgl.a.e.bound. An LWJGL
 * display is opened once around all tests. Both lists are emptied before each test so results
 * don't carry over between tests.
 */
package brad16840.backpackrenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import brad16840.backpacks.BackpackChecker;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;

import unnamed.bcu;
import unnamed.bgl;

public class ModelBackpackTest
{
    private ModelBiped biped = new ModelBiped();

    @BeforeClass
    public static void openDisplay() throws Exception
    {
        Display.create();
    }

    @AfterClass
    public static void closeDisplay()
    {
        Display.destroy();
    }

    @Before
    public void clearRecords()
    {
        bcu.drawn.clear();
        bgl.a.e.bound.clear();
    }

    private static EntityPlayer player(int type)
    {
        EntityPlayer player = new EntityPlayer();
        player.items.add(new BackpackChecker.Backpack(type));
        // update stores the type of the last Backpack among the items, so getBackpackType returns
        // this type for this player.
        BackpackChecker.update(player);
        return player;
    }

    /** Where the backpack's body was drawn, for a player wearing chest armour or not. */
    private String bodyOffset(boolean sneaking, boolean chestArmour)
    {
        EntityPlayer player = player(2);
        player.armour[2] = chestArmour ? "chestplate" : null;
        biped.n = sneaking;
        bcu.drawn.clear();
        ModelBackpack.renderBackpack(biped, player, 0.0625F);
        // The greedy pattern drops everything up to the last "offset " in the first drawn entry
        // and leaves just the vector, for example "(0.000, 0.000, 0.274)".
        return bcu.drawn.get(0).replaceAll(".*offset ", "");
    }

    @Test
    public void noBackpackAndNonPlayersDrawNothing()
    {
        ModelBackpack.renderBackpack(biped, new EntityPlayer(), 0.0625F);
        ModelBackpack.renderBackpack(biped, new Entity(), 0.0625F);

        assertTrue(bcu.drawn.isEmpty());
        assertTrue(bgl.a.e.bound.isEmpty());
    }

    @Test
    public void sneakingAndChestArmourMoveTheBackpack()
    {
        assertEquals("(0.000, 0.040, 0.200)", bodyOffset(true, false));
        // Sneaking and armour add up on z, 0.200 + 0.074 = 0.274, but with armour the sneaking y
        // shift of 0.040 becomes 0.
        assertEquals("(0.000, 0.000, 0.274)", bodyOffset(true, true));
        assertEquals("(0.000, 0.000, 0.074)", bodyOffset(false, true));
        assertEquals("(0.000, 0.000, 0.000)", bodyOffset(false, false));
    }

    @Test
    public void eachBipedModelKeepsOneBackpackModel()
    {
        ModelBackpack.renderBackpack(biped, player(1), 0.0625F);
        ModelBackpack first = ModelBackpack.instances.get(biped);
        ModelBackpack.renderBackpack(biped, player(1), 0.0625F);
        ModelBiped other = new ModelBiped();
        ModelBackpack.renderBackpack(other, player(1), 0.0625F);

        // Rendering twice with the same biped reuses the map's entry, and a second biped gets its
        // own backpack model whose biped field points back at it.
        assertSame(first, ModelBackpack.instances.get(biped));
        assertSame(other, ModelBackpack.instances.get(other).biped);
        assertTrue(first != ModelBackpack.instances.get(other));
    }
}

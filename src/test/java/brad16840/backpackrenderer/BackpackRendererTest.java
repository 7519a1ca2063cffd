/*
 * Drives the mod container through its lifecycle and tick events, and counts how often each player
 * was checked through BackpackChecker.checks. One static Guava bus carries the lifecycle events to
 * the single container registered before all tests. Ticks go through the FML handler's bus, and
 * each test flips that handler's effectiveSide to play client or server. The tick counts and
 * BackpackChecker's flag are static, so each test starts from reset values and uses fresh players
 * as map keys.
 */
package brad16840.backpackrenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import brad16840.backpacks.BackpackChecker;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import com.google.common.eventbus.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.EnumSet;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.entity.player.EntityPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.uf;

public class BackpackRendererTest
{
    /**
     * Static so that the container registered in loadContainer and every test post to the same
     * bus.
     */
    private static EventBus lifecycle = new EventBus();
    private FMLCommonHandler handler = FMLCommonHandler.instance();

    @BeforeClass
    public static void loadContainer()
    {
        new BackpackRenderer().registerBus(lifecycle, null);
        lifecycle.post(new FMLPostInitializationEvent());
    }

    @Before
    public void reset()
    {
        // Both tick counts are static and the config test changes BackpackRenderer's, so each test
        // puts them back to 7, the value the timing assertions assume.
        BackpackRenderer.tickCount = 7;
        UpdateTimer.tickCount = 7;
        BackpackChecker.serverCheckingBackpacks = false;
        handler.effectiveSide = Side.CLIENT;
    }

    private static int checks(uf player)
    {
        // A player that was never checked is absent from the map, so it reads 0 rather than null.
        return BackpackChecker.checks.getOrDefault(player, 0);
    }

    private void tick(EntityPlayer player, int times)
    {
        for (int i = 0; i < times; i++)
            handler.bus().post(new TickEvent.PlayerTickEvent(player));
    }

    @Test
    public void configValueIsReadAndMissingFileGetsTheDefault() throws Exception
    {
        File dir = Files.createTempDirectory("config").toFile();
        File file = new File(dir, "backpackrenderer.cfg");
        lifecycle.post(new FMLPreInitializationEvent(file));
        String written = Files.readString(file.toPath());
        assertEquals(7, BackpackRenderer.tickCount);
        assertTrue(written.contains("# How many ticks (1/20th of a second) should this wait between checking for backpacks"));
        assertTrue(written.contains("general.refresh_frequency=7"));

        // Only one property is written, so replacing "=7" changes just general.refresh_frequency,
        // and reloading must then pick up 3.
        Files.writeString(file.toPath(), written.replace("=7", "=3"));
        lifecycle.post(new FMLPreInitializationEvent(file));
        assertEquals(3, BackpackRenderer.tickCount);
    }

    @Test
    public void newPlayerIsCheckedAtOnceThenEveryTickCountPlusOneTicks()
    {
        EntityPlayer player = new EntityPlayer();
        tick(player, 1);
        assertEquals(1, checks(player));
        // With 7 the interval is 8 ticks: tick 1 checks, ticks 2 to 8 don't, and tick 9 checks
        // again.
        tick(player, 7);
        assertEquals(1, checks(player));
        tick(player, 1);
        assertEquals(2, checks(player));
    }

    @Test
    public void clientSkipsOtherPlayersAndKeepsItsCountsApartFromTheServer()
    {
        EntityPlayer other = new EntityOtherPlayerMP();
        tick(other, 9);
        assertEquals(0, checks(other));

        EntityPlayer player = new EntityPlayer();
        tick(player, 1);
        handler.effectiveSide = Side.SERVER; // the integrated server's thread in a client install
        // The server side keeps its own count, so the same player, already checked once on the
        // client, is checked at once again, which gives 2.
        tick(player, 1);
        tick(other, 1);
        assertEquals(2, checks(player));
        assertEquals(1, checks(other));
    }

    @Test
    public void serverStartTurnsOnServerCheckingOnTheServerSideOnly()
    {
        lifecycle.post(new FMLServerStartingEvent());
        assertFalse(BackpackChecker.serverCheckingBackpacks);
        handler.effectiveSide = Side.SERVER;
        lifecycle.post(new FMLServerStartingEvent());
        assertTrue(BackpackChecker.serverCheckingBackpacks);
    }

    @Test
    public void updateTimerThrottlesAndSkipsOtherPlayersOnTheClient()
    {
        UpdateTimer timer = new UpdateTimer();
        EntityPlayer player = new EntityPlayer();
        EntityPlayer other = new EntityOtherPlayerMP();
        // Eight end-of-tick calls check the local player twice under this timer, while the other
        // player stays unchecked on the client.
        for (int i = 0; i < 8; i++)
        {
            timer.tickEnd(EnumSet.of(TickType.PLAYER), player);
            timer.tickEnd(EnumSet.of(TickType.PLAYER), other);
        }
        assertEquals(2, checks(player));
        assertEquals(0, checks(other));

        handler.effectiveSide = Side.SERVER;
        timer.tickEnd(EnumSet.of(TickType.PLAYER), other);
        assertEquals(1, checks(other));
    }
}

/*
 * Registers a mod container that reads a refresh interval from its config and then counts player
 * tick events per player, calling BackpackChecker.update each time a player's count reaches that
 * interval. Lifecycle events arrive through the Guava bus passed to registerBus, which drives
 * preInit (config), postInit and onServerStart. postInit joins FML's game event bus, and only then
 * does onTick start receiving player ticks. The static tickCount is shared by both per-side
 * counter maps, so the configured value applies to client and server alike.
 */
package brad16840.backpackrenderer;

import brad16840.backpacks.BackpackChecker;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import java.util.Arrays;
import java.util.WeakHashMap;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.config.Configuration;

public class BackpackRenderer extends DummyModContainer
{
    /**
     * Per-player counters with weak keys, so entries for players no longer referenced elsewhere
     * can be dropped without explicit removal.
     */
    private WeakHashMap<EntityPlayer, Integer> tickNumbersClient = new WeakHashMap<EntityPlayer, Integer>();
    private WeakHashMap<EntityPlayer, Integer> tickNumbersServer = new WeakHashMap<EntityPlayer, Integer>();
    
    /**
     * Interval between checks, counted in player tick events; 7 is the default that preInit writes
     * into the config when the entry is absent.
     */
    public static int tickCount = 7;
    
    public BackpackRenderer()
    {
        super(new ModMetadata());
        ModMetadata meta = getMetadata();
        meta.modId = "backpackrenderer";
        meta.name = "Backpack Renderer";
        meta.version = "1.7.2 - 2.4";
        meta.authorList = Arrays.asList("PackMaker");
        meta.description = "Allows backpacks to be rendered on players";
        meta.url = "https://mods.example/backpack-renderer";
        meta.credits = "Created by PackMaker";
        meta.parent = "backpacks16840";
    }
    
    public boolean registerBus(EventBus bus, LoadController controller)
    {
        // Puts the @Subscribe lifecycle handlers below on the mod loading bus; returns true.
        bus.register(this);
        return true;
    }
    
    @Subscribe
    public void modConstruction(FMLConstructionEvent evt)
    {
    }

    @Subscribe
    public void init(FMLInitializationEvent evt)
    {
    }
    
    @Subscribe
    public void preInit(FMLPreInitializationEvent event)
    {
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        // Reads refresh_frequency with the current tickCount as its default; save then writes the
        // entry back so the file shows it.
        tickCount = config.get("general", "refresh_frequency", tickCount, "How many ticks (1/20th of a second) should this wait between checking for backpacks").getInt(tickCount);
        config.save();
    }
    
    @Subscribe
    public void postInit(FMLPostInitializationEvent evt)
    {
        // onTick is marked @SubscribeEvent, which this game event bus dispatches, so it receives
        // nothing until this registration.
        FMLCommonHandler.instance().bus().register(this);
    }
    
    @Subscribe
    public void onServerStart(FMLServerStartingEvent event)
    {
        if (FMLCommonHandler.instance().getEffectiveSide() == Side.SERVER)
            BackpackChecker.serverCheckingBackpacks = true;
    }
    
    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event)
    {
        WeakHashMap<EntityPlayer, Integer> tickNumbers = tickNumbersServer;
        // getEffectiveSide is the side of the ticking thread, so the integrated server's ticks use
        // the server map and each map stays on one thread.
        if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT)
        {
            if (event.player instanceof EntityOtherPlayerMP)
                return; // don't check other players on the client
            
            tickNumbers = tickNumbersClient;
        }
        
        Integer count = tickNumbers.get(event.player);
        // A player seen for the first time starts at tickCount, so the check fires on its first
        // event. A tickCount of 0 or less makes the check fire on every event, since -1 + 1 is
        // already at or above it.
        if (count == null)
        {
            count = tickCount;
        }
        else
        {
            count = count + 1;
        }
        
        // With tickCount 7 the counter runs -1..7 and the check fires every 8th tick after the
        // first.
        if (count >= tickCount)
        {
            count = -1;
            BackpackChecker.update(event.player);
        }
        tickNumbers.put(event.player, count);
    }
}

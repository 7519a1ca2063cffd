// Stand-in for FML's loader and the game's client, run by Launch inside its LaunchClassLoader:
// creates each plugin, registers its transformers, posts the lifecycle events to its container
// (server start on the server side), then ticks each PLAYER (a backpack type or "none"; the first
// is the local player) 20 times, renders it and prints what was checked, bound and drawn.
package cpw.mods.fml.common;

import brad16840.backpacks.BackpackChecker;

import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.event.FMLConstructionEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.List;

import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.launchwrapper.LaunchClassLoader;

import org.lwjgl.opengl.Display;

import unnamed.bcu;
import unnamed.bgl;

public class Loader
{
    public static void run(File gameDir, List<String> plugins, String[] players) throws Exception
    {
        LaunchClassLoader loader = (LaunchClassLoader)Loader.class.getClassLoader();
        FMLCommonHandler handler = FMLCommonHandler.instance();
        for (String name : plugins)
        {
            IFMLLoadingPlugin plugin = (IFMLLoadingPlugin)loader.loadClass(name).getDeclaredConstructor().newInstance();
            for (String transformer : plugin.getASMTransformerClass())
                loader.registerTransformer(transformer);
            DummyModContainer container = (DummyModContainer)loader.loadClass(plugin.getModContainerClass()).getDeclaredConstructor().newInstance();
            EventBus bus = new EventBus();
            // Ignores registerBus's result; FML only sends lifecycle events to containers whose
            // registerBus returns true.
            container.registerBus(bus, new LoadController());
            bus.post(new FMLConstructionEvent());
            bus.post(new FMLPreInitializationEvent(new File(gameDir, "config/" + container.getMetadata().modId + ".cfg")));
            bus.post(new FMLInitializationEvent());
            bus.post(new FMLPostInitializationEvent());
            // Posts server start during loading and then switches back to the client side; FML
            // posts this event only when a server actually starts, after loading.
            handler.effectiveSide = Side.SERVER;
            bus.post(new FMLServerStartingEvent());
            handler.effectiveSide = Side.CLIENT;
            System.out.println("Loaded " + container.getMetadata().modId + " " + container.getMetadata().version);
        }
        System.out.println("Server checking backpacks: " + BackpackChecker.serverCheckingBackpacks);

        EntityPlayer[] entities = new EntityPlayer[players.length];
        for (int i = 0; i < players.length; i++)
        {
            entities[i] = i == 0 ? new EntityPlayer() : new EntityOtherPlayerMP();
            if (!players[i].equals("none"))
                entities[i].items.add(new BackpackChecker.Backpack(Integer.parseInt(players[i])));
        }
        for (int tick = 0; tick < 20; tick++)
            for (EntityPlayer player : entities)
                handler.bus().post(new TickEvent.PlayerTickEvent(player));

        Display.create();
        ModelBiped model = new ModelBiped();
        for (int i = 0; i < players.length; i++)
        {
            bcu.drawn.clear();
            bgl.a.e.bound.clear();
            model.render(entities[i], 0, 0, 0, 30, 0, 0.0625F);
            System.out.println("Player " + (i + 1) + " (" + entities[i].getClass().getSimpleName() + ", backpack " + players[i] + "): checked " + BackpackChecker.checks.getOrDefault(entities[i], 0)
                               + " times in 20 ticks; bound " + bgl.a.e.bound + "; drew " + bcu.drawn);
        }
        Display.destroy();
    }
}

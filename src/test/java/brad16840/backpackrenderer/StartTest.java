package brad16840.backpackrenderer;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import net.minecraft.launchwrapper.Launch;

import org.junit.Test;

/**
 * The launcher finds the mod by its manifest, and through the plugin's transformer and container
 * the patched ModelBiped draws the local player's backpack.
 */
public class StartTest
{
    @Test
    public void launchPatchesModelBipedAndDrawsTheBackpack() throws Exception
    {
        // The jar holds only a manifest; the mod's classes come from the class path, which Launch
        // adds after the jars.
        File gameDir = Files.createTempDirectory("game").toFile();
        new File(gameDir, "mods").mkdir();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
        manifest.getMainAttributes().putValue("FMLCorePlugin", BackpackRendererPlugin.class.getName());
        new JarOutputStream(new FileOutputStream(new File(gameDir, "mods/mod.jar")), manifest).close();

        // Loader prints its results with System.out, so the output is captured for the assertions,
        // restored even if the launch throws, and then echoed.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            // The arguments after the game directory are players: the first, with backpack 3, is
            // the local player, and the second, with none, is another player.
            Launch.main(new String[] { gameDir.getPath(), "3", "none" });
        }
        finally
        {
            System.setOut(out);
        }
        String output = printed.toString();
        out.print(output);

        assertTrue(output.contains("Backpack Renderer has successfully patched ModelBiped"));
        // With the default interval of 8 ticks, 20 ticks give checks at ticks 1, 9 and 17, hence
        // 3; the 0.52 yaw matches the 30 degrees Loader passes to render, 30 / (180 / pi) =
        // 0.5236.
        assertTrue(output.contains("Player 1 (EntityPlayer, backpack 3): checked 3 times in 20 ticks; "
                                   + "bound [backpacks:textures/models/backpack-3.png]; drew [part 32,0 rotation (0.00, 0.00, 0.00) "
                                   + "offset (0.000, 0.000, 0.000), part 18,0 rotation (0.00, 0.52, 0.00)"));
        assertTrue(output.contains("Player 2 (EntityOtherPlayerMP, backpack none): checked 0 times in 20 ticks; bound [];"));
    }
}

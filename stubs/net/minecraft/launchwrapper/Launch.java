// Stand-in for the game's launcher. Launch GAMEDIR [PLAYER...] finds the coremod jars in
// GAMEDIR/mods by their FMLCorePlugin manifest entry, puts them before the class path in a
// LaunchClassLoader, and runs the host's part (cpw.mods.fml.common.Loader) inside it.
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class Launch
{
    public static void main(String[] args) throws Exception
    {
        List<URL> urls = new ArrayList<URL>();
        List<String> plugins = new ArrayList<String>();
        // The game directory is the first bare argument here; launchwrapper takes it as --gameDir.
        File[] jars = new File(args[0], "mods").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            try (JarFile file = new JarFile(jar))
            {
                Manifest manifest = file.getManifest();
                String plugin = manifest == null ? null : manifest.getMainAttributes().getValue("FMLCorePlugin");
                if (plugin != null)
                {
                    plugins.add(plugin);
                    urls.add(jar.toURI().toURL());
                }
            }
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(path).toURI().toURL());
        LaunchClassLoader loader = new LaunchClassLoader(urls.toArray(new URL[0]));
        loader.loadClass("cpw.mods.fml.common.Loader").getMethod("run", File.class, List.class, String[].class)
              .invoke(null, new File(args[0]), plugins, Arrays.copyOfRange(args, 1, args.length));
    }
}

// Stand-in for launchwrapper's class loader: loads game and mod classes itself, child-first, each
// through the registered transformers; the JDK, LWJGL, ASM and launchwrapper come from its parent,
// as does whatever its own URLs don't hold.
package net.minecraft.launchwrapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader
{
    private static String[] parentPackages = { "java.", "org.lwjgl.", "org.objectweb.asm.", "net.minecraft.launchwrapper." };

    private List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

    public LaunchClassLoader(URL[] urls)
    {
        super(urls, LaunchClassLoader.class.getClassLoader());
    }

    public void registerTransformer(String name) throws ReflectiveOperationException
    {
        transformers.add((IClassTransformer)loadClass(name).getDeclaredConstructor().newInstance());
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        synchronized (getClassLoadingLock(name))
        {
            Class<?> loaded = findLoadedClass(name);
            URL url = findResource(name.replace('.', '/') + ".class");
            for (String prefix : parentPackages)
                if (name.startsWith(prefix))
                    url = null;
            if (loaded != null || url == null)
                return loaded != null ? loaded : super.loadClass(name, resolve);
            try (InputStream in = url.openStream())
            {
                byte[] bytes = in.readAllBytes();
                // Passes the same name twice, whereas launchwrapper's loader passes the
                // untransformed and the transformed name, which differ once a renaming transformer
                // is registered.
                for (IClassTransformer transformer : transformers)
                    bytes = transformer.transform(name, name, bytes);
                return defineClass(name, bytes, 0, bytes.length);
            }
            catch (IOException e)
            {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}

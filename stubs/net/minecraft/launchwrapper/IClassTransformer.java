// Stand-in for launchwrapper's class transformer: gets each class's bytes as it loads and returns
// the bytes to define.
package net.minecraft.launchwrapper;

public interface IClassTransformer
{
    public byte[] transform(String name, String transformedName, byte[] bytes);
}

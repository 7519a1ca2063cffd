package brad16840.backpackrenderer.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class ClassTransformerTest
{
    private static final String BIPED = "net/minecraft/client/model/ModelBiped";

    private static byte[] bytes(String internalName) throws Exception
    {
        // getResourceAsStream gives null for a missing class, so a wrong name fails here with a
        // NullPointerException.
        try (InputStream in = ClassTransformerTest.class.getResourceAsStream("/" + internalName + ".class"))
        {
            return in.readAllBytes();
        }
    }

    /** The stand-in ModelBiped with some of its names replaced. */
    private static byte[] renamed(Map<String, String> names) throws Exception
    {
        ClassWriter writer = new ClassWriter(0);
        // SimpleRemapper keys are internal class names, owner.field for fields and
        // owner.nameDescriptor for methods, as in the map the first test builds.
        new ClassReader(bytes(BIPED)).accept(new ClassRemapper(writer, new SimpleRemapper(names)), 0);
        return writer.toByteArray();
    }

    private static MethodInsnNode injectedCall(byte[] bytes, String method)
    {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        // Returns the first renderBackpack call in the first method of that name that has one, or
        // null when none does, whatever the call's owner.
        for (MethodNode methodNode : node.methods)
            if (methodNode.name.equals(method))
                for (AbstractInsnNode insn : methodNode.instructions)
                    if (insn instanceof MethodInsnNode && ((MethodInsnNode)insn).name.equals("renderBackpack"))
                        return (MethodInsnNode)insn;
        return null;
    }

    @Test
    public void obfuscatedModelBipedGetsTheObfuscatedCall() throws Exception
    {
        // Renames ModelBiped to bhg, Entity to qn, the headwear field to d and both render methods
        // to a, so the transformer must find the pattern under these names.
        byte[] bhg = renamed(Map.of(BIPED, "bhg", "net/minecraft/entity/Entity", "qn", BIPED + ".bipedHeadwear", "d",
                                    BIPED + ".render(Lnet/minecraft/entity/Entity;FFFFFF)V", "a",
                                    "net/minecraft/client/model/ModelRenderer.render(F)V", "a"));

        // transform gets the short name as name and the readable one as transformedName.
        MethodInsnNode call = injectedCall(new ClassTransformer().transform("bhg", BIPED.replace('/', '.'), bhg), "a");

        assertEquals("brad16840/backpackrenderer/ModelBackpack", call.owner);
        assertEquals("(Lbhg;Lqn;F)V", call.desc);
        // The fourth instruction back is the headwear's render, now named a, which leaves three
        // instructions in between, as many as the descriptor has arguments.
        assertEquals("a", ((MethodInsnNode)call.getPrevious().getPrevious().getPrevious().getPrevious()).name);
    }

    @Test
    public void modelBipedWithoutThePatternIsLeftUnpatchedAndLoads() throws Exception
    {
        // Only the headwear field is renamed, to hat, so the pattern fails while the class stays
        // valid.
        byte[] unmatched = renamed(Map.of(BIPED + ".bipedHeadwear", "hat"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        byte[] result;
        try
        {
            result = new ClassTransformer().transform(BIPED.replace('/', '.'), BIPED.replace('/', '.'), unmatched);
        }
        finally
        {
            System.setOut(out);
        }

        assertTrue(printed.toString().startsWith("Error: Backpack Renderer couldn't patch ModelBiped"));
        assertEquals(null, injectedCall(result, "render"));
        // Defining the result in a fresh child loader, with a null name that is taken from the
        // bytes, and then constructing it shows that the unpatched bytes still verify and run.
        Class<?> loaded = new ClassLoader(getClass().getClassLoader())
        {
            Class<?> define(byte[] bytes)
            {
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.define(result);
        loaded.getDeclaredConstructor().newInstance();
    }

    @Test
    public void otherClassesAreReturnedAsTheyCame() throws Exception
    {
        byte[] other = bytes("unnamed/bcu");
        // assertSame demands the very array passed in, not an equal copy.
        assertSame(other, new ClassTransformer().transform("unnamed.bcu", "unnamed.bcu", other));
    }

    @Test
    public void patternFinderMatchesOnlyUnbrokenRunsAndReturnsTheirLastInstruction()
    {
        // With the flag false the finder matches the first of the two names given to addField,
        // bipedHeadwear, as the expected match shows.
        ObfuscationHelper.Obfuscation.obfuscated = false;
        ObfuscationHelper.PatternFinder finder = new ObfuscationHelper.PatternFinder();
        finder.addVariable(0);
        finder.addField("bipedHeadwear", "d");

        InsnList list = new InsnList();
        FieldInsnNode field = new FieldInsnNode(Opcodes.GETFIELD, BIPED, "bipedHeadwear", "Lunnamed/bcu;");
        list.add(new VarInsnNode(Opcodes.ALOAD, 0));
        list.add(field);
        list.add(new VarInsnNode(Opcodes.ALOAD, 0));
        list.add(new LabelNode());
        list.add(new FieldInsnNode(Opcodes.GETFIELD, BIPED, "bipedHeadwear", "Lunnamed/bcu;"));
        list.add(new VarInsnNode(Opcodes.ALOAD, 0));

        // The first run matches; the label breaks the second; the list's end cuts the third.
        assertEquals(List.of(field), finder.find(list));
    }
}

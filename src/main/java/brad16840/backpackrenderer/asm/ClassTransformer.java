package brad16840.backpackrenderer.asm;

import java.util.ArrayList;
import java.util.Iterator;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class ClassTransformer implements IClassTransformer
{
    public byte[] transform(String name, String transformedName, byte[] bytes)
    {
        if (name.equals("bhg"))
        {
            // patch bhg <-> net.minecraft.client.model.ModelBiped (obfuscated)
            return patchClassASM(name, bytes, true);
        }
        else if (name.equals("net.minecraft.client.model.ModelBiped"))
        {
            // patch net.minecraft.client.model.ModelBiped (standard name)
            return patchClassASM(name, bytes, false);
        }
        
        // Every other class passes through unchanged.
        return bytes;
    }

    public byte[] patchClassASM(String name, byte[] bytes, boolean obfuscated)
    {
        boolean patched = false;
        
        // Must be set before any toString on the name pairs below, since each pair reads this
        // static flag when called, not when built.
        ObfuscationHelper.Obfuscation.obfuscated = obfuscated;
        
        ObfuscationHelper.Obfuscation method = new ObfuscationHelper.Obfuscation("render", "a");
        ObfuscationHelper.Obfuscation methodDesc = new ObfuscationHelper.Obfuscation("(Lnet/minecraft/entity/Entity;FFFFFF)V",
                                                                                     "(Lqn;FFFFFF)V");
        ObfuscationHelper.Obfuscation renderMethodDesc = new ObfuscationHelper.Obfuscation("(Lnet/minecraft/client/model/ModelBiped;Lnet/minecraft/entity/Entity;F)V",
                                                                                           "(Lbhg;Lqn;F)V");
        
        ObfuscationHelper.PatternFinder patternFinder = new ObfuscationHelper.PatternFinder();
        patternFinder.addVariable(0);
        patternFinder.addField("bipedHeadwear", "d");
        // Slot 7 is the sixth float parameter: slot 0 is this, slot 1 the entity, and slots 2 to 7
        // hold the six floats of the descriptor.
        patternFinder.addVariable(7);
        patternFinder.addMethod("render", "a");
        
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(bytes);
        classReader.accept(classNode, 0);
        
        Iterator<MethodNode> methods = classNode.methods.iterator();
        
        while (methods.hasNext())
        {
            MethodNode methodNode = methods.next();
            if (methodNode.name.equals(method.toString()) &&
                                   methodNode.desc.equals(methodDesc.toString()))
            {
                ArrayList<AbstractInsnNode> matches = patternFinder.find(methodNode.instructions);
                for (AbstractInsnNode match : matches)
                {
                    // Found instructions, insert our code directly after these
                    // Load 0 (load this)
                    // Load 1 (load entity)
                    // Load 7 (load the last float argument)
                    // Call ModelBackpack.renderBackpack
                    InsnList toInject = new InsnList();
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 0));
                    toInject.add(new VarInsnNode(Opcodes.ALOAD, 1));
                    toInject.add(new VarInsnNode(Opcodes.FLOAD, 7));
                    toInject.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "brad16840/backpackrenderer/ModelBackpack", "renderBackpack", renderMethodDesc.toString()));
                    // Inserting after the matched render call runs the backpack render right after
                    // the headwear part, with arguments that line up with renderMethodDesc.
                    methodNode.instructions.insert(match, toInject);
                }
                
                if (matches.size() > 0)
                {
                    patched = true;
                }

                // Only the first method with this name and descriptor is examined.
                break;
            }
        }
        
        if (!patched)
        {
            System.out.println("Error: Backpack Renderer couldn't patch ModelBiped to allow backpacks to be rendered");
        }
        else
        {
            System.out.println("Backpack Renderer has successfully patched ModelBiped to allow backpacks to be rendered");
        }
        
        // COMPUTE_MAXS and COMPUTE_FRAMES make ASM recalculate stack sizes and frames, which the
        // injected instructions change. The class is rewritten even when nothing was patched.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        
        return writer.toByteArray();
    }
    
}

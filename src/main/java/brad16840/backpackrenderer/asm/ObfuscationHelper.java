package brad16840.backpackrenderer.asm;

import java.util.ArrayList;
import java.util.Iterator;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public class ObfuscationHelper
{
    public static class Obfuscation
    {
        /**
         * Global to all instances, so changing it switches the result of every existing pair at
         * once.
         */
        public static boolean obfuscated = false;
        
        private String original;
        private String obfuscation;
        
        public Obfuscation(String original, String obfuscation)
        {
            this.original = original;
            this.obfuscation = obfuscation;
        }
        
        @Override
        public String toString()
        {
            if (obfuscated)
            {
                return obfuscation;
            }
            
            return original;
        }
    }
    
    public interface Pattern
    {
        public boolean matches(AbstractInsnNode instruction);
    }
    
    public static class PatternFinder
    {
        /**
         * Checked in insertion order, each against the next consecutive instruction.
         */
        public ArrayList<Pattern> patterns = new ArrayList<Pattern>();
        
        public void addVariable(int number)
        {
            patterns.add(new VariablePattern(number));
        }
        
        public void addField(String original, String obfuscation)
        {
            patterns.add(new FieldPattern(new Obfuscation(original, obfuscation)));
        }
        
        public void addMethod(String original, String obfuscation)
        {
            patterns.add(new MethodPattern(new Obfuscation(original, obfuscation)));
        }
        
        public ArrayList<AbstractInsnNode> find(InsnList list)
        {
            ArrayList<AbstractInsnNode> matches = new ArrayList<AbstractInsnNode>();
            
            Iterator<AbstractInsnNode> iterator = list.iterator();
            
            // Every instruction is tried as a start, so overlapping runs are each reported.
            // getNext in ASM's tree API also returns labels, line numbers and frames, so such a
            // node inside a sequence stops the match.
            while (iterator.hasNext())
            {
                AbstractInsnNode last;
                AbstractInsnNode current = last = iterator.next();
                
                boolean match = true;
                
                for (int i = 0; i < patterns.size(); i++)
                {
                    // Running past the end of the list gives null and fails the match. With no
                    // patterns the loop never runs, so every instruction is returned as a match.
                    if (current == null || !patterns.get(i).matches(current))
                    {
                        match = false;
                        break;
                    }
                    
                    // last ends up as the last matched instruction, which is what's returned for
                    // injection.
                    last = current;
                    current = current.getNext();
                }
                
                if (match)
                {
                    matches.add(last);
                }
            }
            
            return matches;
        }
    }
    
    public static class VariablePattern implements Pattern
    {
        public int variableNumber;
        
        public VariablePattern(int variableNumber)
        {
            this.variableNumber = variableNumber;
        }

        @Override
        public boolean matches(AbstractInsnNode instruction)
        {
            // Matches any of the five load opcodes reading the given local slot; stores to that
            // slot do not match.
            if (instruction != null && instruction instanceof VarInsnNode)
            {
                switch (instruction.getOpcode())
                {
                case Opcodes.ALOAD:
                case Opcodes.DLOAD:
                case Opcodes.ILOAD:
                case Opcodes.FLOAD:
                case Opcodes.LLOAD:
                    
                    return ((VarInsnNode)instruction).var == variableNumber;
                }
            }
            
            return false;
        }
    }
    
    public static class FieldPattern implements Pattern
    {
        public Obfuscation field;
        
        public FieldPattern(Obfuscation field)
        {
            this.field = field;
        }

        @Override
        public boolean matches(AbstractInsnNode instruction)
        {
            if (instruction != null && instruction instanceof FieldInsnNode)
            {
                switch (instruction.getOpcode())
                {
                case Opcodes.GETFIELD:
                    
                    // Only GETFIELD is accepted, and only the field name is compared, not its
                    // owner or descriptor.
                    return ((FieldInsnNode)instruction).name.equals(field.toString());
                }
            }
            
            return false;
        }
    }
    
    public static class MethodPattern implements Pattern
    {
        public Obfuscation method;
        
        public MethodPattern(Obfuscation method)
        {
            this.method = method;
        }
        
        @Override
        public boolean matches(AbstractInsnNode instruction)
        {
            if (instruction != null && instruction instanceof MethodInsnNode)
            {
                switch (instruction.getOpcode())
                {
                case Opcodes.INVOKEINTERFACE:
                case Opcodes.INVOKESTATIC:
                case Opcodes.INVOKEVIRTUAL:
                    
                    // Compares the name alone, ignoring owner and descriptor; INVOKESPECIAL calls
                    // are not matched.
                    return ((MethodInsnNode)instruction).name.equals(method.toString());
                }
            }
            
            return false;
        }
    }
}

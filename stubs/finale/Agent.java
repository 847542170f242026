// A plain stand-in for the host program (see Host), not the host: it only lets the code run.
package finale;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * A plain stand-in for the host program, not the host: the Java agent that serves Pdk's natives.
 * <p>
 * Run a command with {@code -javaagent:target/doletfinale-1.0-host.jar=DOCUMENT}. As
 * {@code com.talvovia.finaletools.Pdk} loads, every native method gets a body that calls the
 * same-named static method of {@link Host} with the same arguments (without the Pdk instance).
 * The program's own record types are package-private, so they pass as {@code Object}. DOCUMENT
 * names the stand-in document open when the command starts (a new empty one if the file does not
 * exist); the document current when the command ends is written back to it. Without DOCUMENT
 * the command runs on a new empty document that is not written anywhere.
 */
public final class Agent {

    private static final String PDK = "com/talvovia/finaletools/Pdk";
    private static final String HOST = "finale/Host";

    private Agent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                    ProtectionDomain domain, byte[] classfile) {
                return PDK.equals(className) ? serveNatives(classfile) : null;
            }
        });
        Host.start(args == null || args.isEmpty() ? null : args);
    }

    /**
     * Gives each native method of the class a body that calls Host.
     */
    static byte[] serveNatives(byte[] classfile) {
        ClassReader reader = new ClassReader(classfile);
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor,
                    String signature, String[] exceptions) {
                if ((access & Opcodes.ACC_NATIVE) == 0)
                    return super.visitMethod(access, name, descriptor, signature, exceptions);
                MethodVisitor mv = super.visitMethod(access & ~Opcodes.ACC_NATIVE, name,
                        descriptor, signature, exceptions);
                mv.visitCode();
                int slot = (access & Opcodes.ACC_STATIC) != 0 ? 0 : 1;
                StringBuilder hostDescriptor = new StringBuilder("(");
                for (Type t : Type.getArgumentTypes(descriptor)) {
                    mv.visitVarInsn(t.getOpcode(Opcodes.ILOAD), slot);
                    slot += t.getSize();
                    hostDescriptor.append(hostType(t));
                }
                Type result = Type.getReturnType(descriptor);
                hostDescriptor.append(')').append(hostType(result));
                mv.visitMethodInsn(Opcodes.INVOKESTATIC, HOST, name, hostDescriptor.toString(), false);
                mv.visitInsn(result.getOpcode(Opcodes.IRETURN));
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null;
            }
        }, 0);
        return writer.toByteArray();
    }

    /**
     * The program's types (package-private) are handed on as Object, their arrays as Object[].
     */
    private static String hostType(Type t) {
        if (t.getSort() == Type.OBJECT && t.getInternalName().startsWith("com/talvovia/"))
            return "Ljava/lang/Object;";
        if (t.getSort() == Type.ARRAY && t.getElementType().getSort() == Type.OBJECT
                && t.getElementType().getInternalName().startsWith("com/talvovia/"))
            return "[".repeat(t.getDimensions()) + "Ljava/lang/Object;";
        return t.getDescriptor();
    }
}

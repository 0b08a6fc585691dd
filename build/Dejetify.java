/*
 * Runs the jetifier processor from IN into a temporary archive beside OUT, then copies that
 * archive entry by entry into OUT. Only classes.jar is changed on the way: remapJar rebuilds it
 * and passes every .class inside through an ASM ClassRemapper. The temporary file links the two
 * passes and is deleted once the copy has finished.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step: converts an AndroidX AAR back to the support library (jetifier in reverse), then maps
 * the one type jetifier has no mapping for, androidx/savedstate/SavedStateRegistryOwner, to
 * android/arch/lifecycle/LifecycleOwner. Usage: java Dejetify.java IN.aar OUT.aar
 */
public class Dejetify {
    public static void main(String[] args) throws Exception {
        // The temporary name is the second argument plus ".tmp", so it is created in the same
        // directory as OUT.
        File in = new File(args[0]), tmp = new File(args[1] + ".tmp"), out = new File(args[1]);
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                true, false, true, false, false, null);
        p.transform(Collections.singleton(new FileMapping(in, tmp)), false);
        // SimpleRemapper maps just this one internal name, and every other type name passes
        // through unchanged.
        Remapper m = new SimpleRemapper("androidx/savedstate/SavedStateRegistryOwner", "android/arch/lifecycle/LifecycleOwner");
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(tmp));
             ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(out))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Each entry is read whole into memory so that classes.jar can be handed to
                // remapJar as a byte array.
                byte[] b = zin.readAllBytes();
                if (e.getName().equals("classes.jar")) b = remapJar(b, m);
                // The new ZipEntry carries only the name, so the source entry's sizes, CRC and
                // times are not copied.
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(b);
            }
        }
        tmp.delete();
    }

    /**
     * Does the same entry-by-entry copy as main, on the inner jar held in memory, and returns the
     * rebuilt jar bytes.
     */
    static byte[] remapJar(byte[] jar, Remapper m) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar));
             ZipOutputStream zout = new ZipOutputStream(bo)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] b = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0 the writer keeps the frames and max values it reads instead of
                    // recomputing them, which works because the remap changes names only.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(w, m), 0);
                    b = w.toByteArray();
                }
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(b);
            }
        }
        // This is read only after the try block has closed zout, so the zip's central directory
        // has already been written.
        return bo.toByteArray();
    }
}

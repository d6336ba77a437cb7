import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites AARs built on the old support library to androidx with Google's jetifier
 * (com.android.tools.build.jetifier:jetifier-processor, default config): the classes.jar bytecode and the class
 * names in res and AndroidManifest.xml. The app hands these libraries androidx types.
 *
 * Usage: java -cp JETIFIER_CLASSPATH tools/Jetify.java OUT_DIR AAR... (each AAR is written to OUT_DIR under its own name)
 */
public class Jetify {

    public static void main(String[] args) {
        File outDir = new File(args[0]);
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (int i = 1; i < args.length; i++) {
            File aar = new File(args[i]);
            mappings.add(new FileMapping(aar, new File(outDir, aar.getName())));
        }
        // support -> androidx (not reversed), not the support library itself, fall back for unmapped types,
        // no ambiguous packages, keep signatures, no data binding, entry times kept
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(mappings, true, false); // unchanged ones copied too, none skipped
        System.out.println("Jetify: " + mappings.size() + " AARs rewritten to androidx");
    }
}

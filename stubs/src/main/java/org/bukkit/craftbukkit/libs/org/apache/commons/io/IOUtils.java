// Stand-in for the Minecraft server: CraftBukkit's relocated copy of commons-io's IOUtils, handing on to commons-io.
package org.bukkit.craftbukkit.libs.org.apache.commons.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {
    private IOUtils() {
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        return org.apache.commons.io.IOUtils.copy(input, output);
    }
}

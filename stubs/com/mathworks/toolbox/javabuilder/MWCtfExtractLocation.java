// Stand-in for javabuilder's MWCtfExtractLocation: the folder a CTF archive is extracted under.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfExtractLocation
{
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir"));

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /** The folder, named after the component id, that the archive is extracted to. */
    public File getDirectory(String componentId)
    {
        return new File(fPath, componentId);
    }
}

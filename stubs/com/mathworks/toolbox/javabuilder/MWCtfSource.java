// Stand-in for javabuilder's CTF source type: where a component's CTF archive is read from.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public interface MWCtfSource
{
    /** Opens <code>componentName.ctf</code>; a missing archive throws an IOException naming it. */
    InputStream open(String componentName) throws IOException;
}

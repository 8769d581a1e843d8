package GarroNex;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * <i>INTERNAL USE ONLY</i>
 */
public class GarroNexMCRFactory
{
    // Unique identifier of the component
    private static final String sComponentId = "WaveReq_F11E5EB8679C935E9F5D54DB5C0D5536";

    // Component name
    private static final String sComponentName = "GarroNex";

    /**
     * Component's default options -- extract component to the cache location
     * and look for CTF archive relative to this class.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            new Object[] {
                         MWCtfExtractLocation.EXTRACT_TO_CACHE, 
                         new MWCtfClassLoaderSource(GarroNexMCRFactory.class)
            });
    
    private GarroNexMCRFactory() {}
    
    /**
     * Create an instance of a MCR that can run the GarroNex 
     * component with the specified options.
     *
     * @param compOptions Component options (not null).  If no CTF source is
     *                    set, the CTF archive is looked up relative to the
     *                    GarroNexMCRFactory class.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions compOptions) throws MWException
    {
        // A null compOptions throws NullPointerException here. Without a CTF source, a new
        // MWComponentOptions is built from the caller's and the default class-loader source is set
        // on it, so the passed-in object is not the one modified.
        if (null == compOptions.getCtfSource()) {
            compOptions = 
                new MWComponentOptions(compOptions);
            compOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            compOptions, GarroNexMCRFactory.class, 
                sComponentName, sComponentId, new int[]{9,0,1});
    }

    /**
     * Create an instance of a MCR that can run the GarroNex 
     * component with the default options.
     *
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance() throws MWException {
        // The shared default options are passed in, and setCtfSource is only ever called on a new
        // object, so they are never altered.
        return newInstance(sDefaultComponentOptions);
    }
}

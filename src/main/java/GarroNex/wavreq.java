package GarroNex;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>wavreq</code> class provides a Java interface to the MATLAB
 * function <code>GarroNex</code>.
 */
public class wavreq extends MWComponentInstance<wavreq>
{
    /**
     * Tracks all live instances of this class so that
     * {@link #disposeAllInstances()} can release them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Signature of the <code>GarroNex</code> function: the number of return
     * arguments and the number of input arguments.
     */
    private static final MWFunctionSignature sGarroNexSignature =
        new MWFunctionSignature(/* max 2 outputs */ 2,
                            /* has varargout */ false,
                            /* function name */ "GarroNex",
                            /* max 15 inputs */ 15,
                            /* has varargin  */ false);


    /**
     * Initializes this instance with the given MCR.  All other constructors
     * delegate to this one.
     *
     * @param mcr An instance of {@link com.mathworks.toolbox.javabuilder.internal.MWMCR}
     * @throws MWException An error has occurred during the function call.
     */
    private wavreq(final MWMCR mcr) throws MWException
    {
        super(mcr);

        // Add this to the static list of instances
        synchronized(wavreq.class) {
            // Reached only after super(mcr) has returned, so a failing MCR setup leaves nothing
            // tracked. The set holds strong references until dispose() or disposeAllInstances().
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>wavreq</code> class.
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
     */
    public wavreq() throws MWException
    {
        // Uses the factory defaults, extracting to the cache and finding the CTF archive relative
        // to GarroNexMCRFactory.
        this(GarroNexMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same path serves as both the extraction location and the CTF directory source.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the <code>wavreq</code>
     * class using the specified path to the CTF archive.
     * @param path Path to the CTF archive.
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
     */
    public wavreq(final String path) throws MWException
    {
        this(GarroNexMCRFactory.newInstance(getPathToComponentOptions(path)));
    }

    /**
     * Constructs a new instance of the <code>wavreq</code>
     * class using the specified options.
     * @param compOptions MWComponentOptions representing options for this MWComponent sharing the same CTF archive
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
     */
    public wavreq(MWComponentOptions compOptions) throws MWException
    {
        // Options without a CTF source get the class-loader default from the factory; null options
        // throw NullPointerException there.
        this(GarroNexMCRFactory.newInstance(compOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        // The finally removes this object from sInstances even if super.dispose() throws, so it
        // never stays tracked after dispose().
        try {
            super.dispose();
        } finally {
            synchronized(wavreq.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs the <code>GarroNex</code> function as a stand-alone program,
     * passing the command-line arguments to it.  Errors are printed.
     *
     * @param argv The arguments to be passed to the function
     */
    public static void main(String argv[])
    {
        try {
            MWMCR mcr = GarroNexMCRFactory.newInstance();
            // If runMain throws, the dispose() below is skipped; the Throwable is printed and main
            // returns normally.
            mcr.runMain( sGarroNexSignature, argv);
            mcr.dispose();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Disposes all instances of this class that are still tracked.
     */
    public static void disposeAllInstances() {
        synchronized(wavreq.class) {
            // Iterate over a copy, since dispose() removes from sInstances
            for (Disposable disposable : new ArrayList<Disposable>(sInstances)) {
                // Each dispose() takes the wavreq.class lock again, which Java allows for the
                // thread already holding it. If one dispose() throws, the loop ends and clear() is
                // skipped, so the remaining instances stay tracked.
                disposable.dispose();
            }
            sInstances.clear();
        }
    }

    /*
     * The following methods provide a Java interface to the MATLAB
     * function contained in the CTF archive.  Each method invokes the MATLAB
     * function using the <code>invoke</code> method of the
     * {@link com.mathworks.toolbox.javabuilder.internal.MWMCR} class.
     */
 
    /**
     * Provides the standard interface to call the <code>GarroNex</code> MATLAB function.
     * @param lhs List into which to put the return arguments of the MATLAB function
     * @param rhs List of Java objects corresponding to the input arguments to the MATLAB function
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
     */
    public void GarroNex(
                        List lhs,
                        List rhs
                        ) throws MWException
    {
        fMCR.invoke(lhs, 
                    rhs, 
                    sGarroNexSignature);
    }    
    /**
     * Provides the interface to call the <code>GarroNex</code> MATLAB function
     * where the caller provides the return arguments in the <code>Object[] lhs</code>
     * and the input arguments in the <code>Object[] rhs</code>.
     * @param lhs Array of Java objects into which to put the return arguments of the MATLAB function
     * @param rhs Array of Java objects corresponding to the input arguments to the MATLAB function
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
     */
    public void GarroNex(
                        Object[] lhs,
                        Object[] rhs
                        ) throws MWException
    {
        // Arrays.asList wraps the arrays without copying: elements set on the lhs list land in the
        // caller's array, and neither list can grow or shrink.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sGarroNexSignature);
    }

    /**
     * Provides the interface to call the <code>GarroNex</code> MATLAB function
     * with the caller specifying only the number of output arguments and the
     * input arguments.
     * @param nargout Number of output arguments to return
     * @param rhs Java objects corresponding to the input arguments to the MATLAB function
     * @return An array of length "nargout" containing the function return 
     *         arguments from the MATLAB function.
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
     */
    public Object[] GarroNex(
                            int nargout,
                            Object... rhs
                            ) throws MWException
    {
        // nargout sets the result length: 2 gives two slots, 0 an empty array, and a negative
        // value throws NegativeArraySizeException before invoke.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sGarroNexSignature),
                    sGarroNexSignature);
        // This is the same array the backed list wrote into, not a copy.
        return lhs;
    }

}

package GarroNex;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * RMI remote interface to provide Java clients a remote interface to the
 * MATLAB function <code>GarroNex</code>.
 */
public interface wavreqRemote extends Poolable
{

    /**
     * Disposes the remote object.
     */
    public abstract void dispose() throws RemoteException;

    /**
     * Provides the standard interface to call the <code>GarroNex</code> MATLAB function.
     * @param nargout Number of output arguments to return
     * @param rhs Java objects corresponding to the input arguments to the MATLAB function
     * @throws java.rmi.RemoteException An error has occurred during the function call.
     */
    public abstract Object[] GarroNex(
                int nargout,
                Object... rhs
                ) throws RemoteException;

}

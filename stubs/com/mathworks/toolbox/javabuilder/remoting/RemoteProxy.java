// Stand-in for javabuilder's RemoteProxy: serves a component object over RMI.
package com.mathworks.toolbox.javabuilder.remoting;

import com.mathworks.toolbox.javabuilder.MWException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteProxy
{
    /** Exports a proxy that calls impl's method of the same name and parameter types. It is returned
     *  itself, so that it can be unexported; RMI sends its stub wherever it is passed. */
    public static <T extends Remote> T newProxyFor(Object impl, Class<T> remoteInterface) throws RemoteException
    {
        InvocationHandler handler = (self, method, args) -> {
            try {
                return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof MWException) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
                throw e.getCause();
            }
        };
        T proxy = remoteInterface.cast(Proxy.newProxyInstance(remoteInterface.getClassLoader(),
                                                              new Class<?>[] {remoteInterface}, handler));
        UnicastRemoteObject.exportObject(proxy, 0);
        return proxy;
    }
}

/*
 * Serves a wavreq over RMI through RemoteProxy and calls GarroNex on the RMI stub. It checks the
 * returned outputs, that a component error arrives as a RemoteException with its message, and that
 * calls made after dispose through the stub fail.
 */
package GarroNex;

import static org.junit.jupiter.api.Assertions.*;

import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;

import org.junit.jupiter.api.Test;

class wavreqRemoteTest
{
    @Test
    void clientCallsGarroNexThroughTheStub() throws Exception
    {
        // Makes the exported stub carry localhost as its endpoint, so the call does not depend on
        // how the machine's host name resolves.
        System.setProperty("java.rmi.server.hostname", "localhost");
        wavreqRemote proxy = RemoteProxy.newProxyFor(new wavreq(), wavreqRemote.class);
        // Calls on the stub go through RMI to the exported proxy instead of straight into it.
        wavreqRemote stub = (wavreqRemote) RemoteObject.toStub(proxy);
        assertArrayEquals(new Object[] {2.0, 9.0}, stub.GarroNex(2, 4, new double[] {2, 3}));
        RemoteException e = assertThrows(RemoteException.class, () -> stub.GarroNex(3));
        assertTrue(e.getMessage().contains("Too many outputs"), e.getMessage());
        stub.dispose();
        assertThrows(RemoteException.class, () -> stub.GarroNex(1));
        // Force-unexports the proxy so its RMI export does not outlive the test.
        UnicastRemoteObject.unexportObject(proxy, true);
    }
}

// Stand-in for javabuilder's Poolable: the base of a component's RMI remote interface.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote
{
}

// Stand-in for javabuilder's Disposable: an object that holds runtime resources.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
